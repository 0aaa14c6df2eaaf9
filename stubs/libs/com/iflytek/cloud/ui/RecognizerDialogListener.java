// Stand-in for iFlytek MSC speech recognition (com.iflytek.cloud.ui): the recogniser dialog's
// result callback. A type only: the app stores one and never calls it.
package com.iflytek.cloud.ui;

public interface RecognizerDialogListener {
}
