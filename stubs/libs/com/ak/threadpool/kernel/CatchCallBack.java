// Stand-in for the ad SDK's thread pool library (com.ak.threadpool): the handler of exceptions
// thrown by pool tasks.
package com.ak.threadpool.kernel;

public interface CatchCallBack {
    void onExceptionCatched(Throwable e);
}
