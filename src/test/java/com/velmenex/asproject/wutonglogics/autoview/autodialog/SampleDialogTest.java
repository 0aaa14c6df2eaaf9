/*
 * Builds each dialog on a bare Activity, shows it, idles the main looper and then finds rows by
 * their ids in the shared layout. SampleDialog built with 1 should show its title and message but
 * hide the content line and the middle button. SampleSingleButtonDialog should hide the left and
 * middle buttons and the content line, and put its one label on the right button. Each test ends
 * by clicking the right button and checking that the listener ran.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's two dialogs on dialog_single_button: only their own rows show (no empty content line
 * or extra button), and the buttons report the taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleDialogTest {

    @Test
    public void twoButtonDialogShowsMessageAndReportsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments are the title, the message and 1; the assertions below show what 1 produces.
        SampleDialog dialog = new SampleDialog(activity, "提示", "确定删除吗？", 1);
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; the element records the tap.
        final boolean[] positive = {false};
        dialog.setOnClickListener(new SampleDialog.OnClickListener() {
            @Override
            public void onPositive() {
                positive[0] = true;
            }

            @Override
            public void onNegative() {
            }
        });
        // Left label first, then right, so the right button should read 删除.
        dialog.setButtonText("取消", "删除");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_content).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_button).getVisibility());
        Button right = dialog.findViewById(R.id.btn_dialog_right);
        assertEquals("删除", right.getText().toString());
        // The right button is the positive one, so clicking it must reach onPositive.
        right.performClick();
        assertTrue(positive[0]);
    }

    @Test
    public void singleButtonDialogShowsOnlyItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments are the title, the message and the label of the only button.
        SampleSingleButtonDialog dialog = new SampleSingleButtonDialog(activity, "提示", "网络不给力，请检查网络", "好的");
        final boolean[] clicked = {false};
        // This listener has a single method, so a lambda fits where the two-button dialog needs an
        // anonymous class.
        dialog.setOnClickListener(() -> clicked[0] = true);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_left).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_content).getVisibility());
        // The single label sits on btn_dialog_right, not on btn_dialog_button.
        Button right = dialog.findViewById(R.id.btn_dialog_right);
        assertEquals("好的", right.getText().toString());
        right.performClick();
        assertTrue(clicked[0]);
    }
}
