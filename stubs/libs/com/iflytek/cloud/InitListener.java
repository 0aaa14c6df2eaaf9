// Stand-in for iFlytek MSC speech recognition (com.iflytek.cloud): the engine start-up callback.
// A type only: the app stores one and never calls it.
package com.iflytek.cloud;

public interface InitListener {
}
