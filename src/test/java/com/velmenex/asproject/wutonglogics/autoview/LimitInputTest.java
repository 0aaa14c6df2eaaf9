/*
 * Checks LimitInputFilter and LimitInputTextWatcher on plain views built from the test
 * Application, with no activity. isEdit is a static flag shared by every watcher, so setUp clears
 * it before each test. The tests that expect a cut idle the main looper before checking the text
 * and the toast.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The input limits of the app's forms (company and contact names, poster texts, bid price): what
 * may be typed, how long it may be, and the counter / clear button beside the field.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitInputTest {
    private EditText edit;

    @Before
    public void setUp() {
        edit = new EditText(RuntimeEnvironment.getApplication());
        // Reset here because the flag is shared: left set by an earlier test, it would make the
        // assertFalse below fail.
        LimitInputTextWatcher.isEdit = false;
    }

    @Test
    public void filterKeepsOnlyTheAllowedCharacters() {
        // The contact name of PopupWangDian: digits, letters and Chinese only.
        edit.setFilters(new InputFilter[]{new LimitInputFilter("[0-9a-zA-Z\\u4E00-\\u9FA5]+")});
        // The space, parentheses and exclamation mark fall outside the allowed class and are
        // dropped. The Chinese characters and the digits are kept.
        edit.setText("张三 (13800000000)!");
        assertEquals("张三13800000000", edit.getText().toString());
    }

    @Test
    public void watcherCutsTheTextAtTheLimitAndSaysWhy() {
        // Built with no second view, from the field, a maximum length of 5 and the message shown
        // when text is cut.
        edit.addTextChangedListener(new LimitInputTextWatcher(edit, 5, "联系人最多5个字"));
        // Adding the watcher alone does not count as an edit.
        assertFalse(LimitInputTextWatcher.isEdit);

        edit.setText("欧阳东方明月");
        shadowOf(Looper.getMainLooper()).idle();

        // Six characters against a limit of 5, so the sixth is dropped.
        assertEquals("欧阳东方明", edit.getText().toString());
        assertEquals("联系人最多5个字", ShadowToast.getTextOfLatestToast());
        // Any change marks the form as edited, so leaving it asks whether to save.
        assertTrue(LimitInputTextWatcher.isEdit);
    }

    @Test
    public void secondViewIsACounterOrAClearButton() {
        TextView counter = new TextView(RuntimeEnvironment.getApplication());
        EditText intro = new EditText(RuntimeEnvironment.getApplication());
        // With a TextView as the second view, the watcher writes "typed/limit" into it. It is
        // filled as soon as the watcher is added, before any text.
        intro.addTextChangedListener(new LimitInputTextWatcher(intro, counter, 90, "公司介绍最多90个字"));
        assertEquals("0/90", counter.getText().toString());
        intro.setText("专业零担物流");
        // Six characters give 6/90; nothing is cut below the limit.
        assertEquals("6/90", counter.getText().toString());

        // The bid price field: no message, a clear button shown only while there is text.
        ImageView clear = new ImageView(RuntimeEnvironment.getApplication());
        // With an ImageView as the second view, the watcher treats it as a clear button. The empty
        // message means a cut shows no toast.
        edit.addTextChangedListener(new LimitInputTextWatcher(edit, clear, 6, ""));
        assertEquals(View.GONE, clear.getVisibility());
        // Eight digits against a limit of 6 are cut to the first six.
        edit.setText("12345678");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", edit.getText().toString());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The click empties the field, and the empty text hides the button again.
        clear.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
