/*
 * Shows three kinds of two-button dialog and reduces each dialog's left and right button callbacks
 * to one CallBack, passing false for left and true for right. A null CallBack means clicks are
 * simply not reported. showDialog and showDialogUpdate return the visible dialog so the caller can
 * keep and close it, while showDialogClose keeps no reference. showOtherApp shows a separate
 * dialog that hands clicks straight to the caller's listener.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;

import com.example.baselibrary.dialog.DialogCommon;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.DialogCommonClose;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.DialogCommonUpdate;

public class DialogUtils {

  public static DialogCommon showDialog(Context _context, String _title, String _content,
      String _cancel, String _confirm, int _button, final CallBack cb) {

    // _button is passed to DialogCommon unchanged, and DialogCommon decides what it means.
    DialogCommon commonDialog = new DialogCommon(_context, _title, _content, _cancel, _confirm,
        _button, new DialogCommon.ButtonDialogListener() {
      @Override public void clickLeftButton() {
        if (cb != null) {
          cb.onClickListener(false);
        }
      }

      @Override public void clickRightButton() {
        if (cb != null) {
          cb.onClickListener(true);
        }
      }
    });
    // show() runs before the return, so the caller always gets a dialog that is already on screen.
    commonDialog.show();
    return commonDialog;
  }

  public static void showDialogClose(Context _context, String _title, String _content,
      String _cancel, String _confirm, int _button, final CallBack cb) {
    // The dialog is neither stored nor returned, so the caller cannot close it from outside.
    new DialogCommonClose(_context, _title, _content, _cancel, _confirm, _button,
        new DialogCommonClose.ButtonDialogListener() {
          @Override public void clickLeftButton() {
            if (cb != null) {
              cb.onClickListener(false);
            }
          }

          @Override public void clickRightButton() {
            if (cb != null) {
              cb.onClickListener(true);
            }
          }
        }).show();
  }

  public static DialogCommonUpdate showDialogUpdate(Context _context, String _title,
      String _content, String _cancel, String _confirm, int _button, final CallBack cb) {
    DialogCommonUpdate commonDialog = new DialogCommonUpdate(_context, _title, _content, _cancel,
        _confirm, _button, new DialogCommonUpdate.ButtonDialogListener() {
      @Override public void clickLeftButton() {
        if (cb != null) {
          cb.onClickListener(false);
        }
      }

      @Override public void clickRightButton() {
        if (cb != null) {
          cb.onClickListener(true);
        }
      }
    });
    commonDialog.show();
    return commonDialog;
  }

  public static void showOtherApp(Context _context, String title, String content, String btnText, SampleNewDialog.OnClickListener listener) {
    SampleNewDialog dialog = new SampleNewDialog(_context, title, content, btnText);
    dialog.setOnClickListener(listener);
    // Together with the next line, this stops the back key and outside taps from cancelling the
    // dialog.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * btnClick is true for the right button and false for the left in every dialog built here.
   */
  public interface CallBack {
    void onClickListener(boolean btnClick);
  }

}
