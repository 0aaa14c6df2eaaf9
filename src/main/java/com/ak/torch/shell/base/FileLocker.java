/*
 * Holds an exclusive lock on a file so that processes can take turns. The constructor opens the
 * file for writing. tryLock polls the channel until it gets a lock or the time budget runs out.
 * unlock releases the lock and closes the channel and the stream. Both methods are synchronized on
 * the instance.
 */
package com.ak.torch.shell.base;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 文件锁类
 *
 */
public final class FileLocker {
    private FileOutputStream fileOutputStream;
    private FileChannel channel;
    private FileLock lock;

    /**
     * Opening the stream creates or truncates the file. If this fails, channel stays null and
     * every tryLock returns false.
     */
    public FileLocker(String fileSrc) {
        try {
            fileOutputStream = new FileOutputStream(fileSrc);
            channel = fileOutputStream.getChannel();
            if (channel == null) {
                Logger.logInfo("channel is null");
            }
        } catch (Throwable e) {
            Logger.logThrowable(e.getMessage(), e);
        }
    }

    public final synchronized boolean tryLock(long timeOut, long timeSplit) {
        if (channel == null) {
            Logger.logInfo("try lock time wait file channel null");
            return false;
        }
        int wait = 0;
        while (wait < timeOut) {
            try {
                try {
                    lock = channel.tryLock();
                } catch (IOException e) {
                    // ignored, retried until the timeout
                }
                if (lock != null) {
                    Logger.logInfo("lock suc: " + wait + "/" + timeOut);
                    break;
                }
                Thread.sleep(timeSplit, 0);
            } catch (Throwable e) {
                Logger.logThrowable("try lock time wait err", e);
                return false;
            }
            // Elapsed time is counted from the sleeps, not from the clock. With timeOut 1000 and
            // timeSplit 100 there are at most ten attempts. A lock taken on the fourth attempt
            // stops with wait at 300, which is below 1000, so the method returns true. A timeOut
            // of 0 never tries.
            wait = (int) (wait + timeSplit);
        }
        return wait < timeOut;
    }

    public final synchronized void unlock() {
        if (lock != null) {
            try {
                lock.release();
            } catch (Throwable e) {
                Logger.logThrowable(e.getMessage(), e);
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (Throwable e) {
                Logger.logThrowable(e.getMessage(), e);
            }
        }
        if (fileOutputStream!=null) {
            try {
                fileOutputStream.close();
            } catch (Throwable e) {
                Logger.logThrowable(e.getMessage(), e);
            }
        }
    }
}
