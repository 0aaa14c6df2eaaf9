/*
 * Builds a DialogCommon with the given texts and style and folds its two button callbacks into one
 * callback with a flag. It then applies cancelable and shows the dialog before returning it, so
 * the caller can dismiss it later.
 */
package io.dcloud.uniplugin.utils;

import android.content.Context;

import com.example.baselibrary.dialog.DialogCommon;

/**
 * The video screens' confirm dialog, shown with the app's DialogCommon. The callback says which
 * button was tapped: true for the left one, false for the right one.
 */
public class DialogUtils {

    public interface CallBack {
        void onClickListener(boolean isLeft);
    }

    public static DialogCommon showDialog(Context context, String title, String content, String left, String right,
                                          boolean cancelable, int style, final CallBack cb) {
        DialogCommon dialog = new DialogCommon(context, title, content, left, right, style, new DialogCommon.ButtonDialogListener() {
            @Override
            public void clickLeftButton() {
                // The callback may be null; a tap is then not reported to the caller at all.
                if (cb != null) {
                    cb.onClickListener(true);
                }
            }

            @Override
            public void clickRightButton() {
                if (cb != null) {
                    cb.onClickListener(false);
                }
            }
        });
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
