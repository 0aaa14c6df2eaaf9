/*
 * Holds only two nested callback interfaces and no state or behaviour: implementers get a
 * no-argument notice when the picker closes and, separately, the chosen Area with its originating
 * view.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.view.View;

import com.velmenex.asproject.wutonglogics.db.Area;

/**
 * The listener types of the area pickers (Area3LSelectionDialog and the screens that open it):
 * the picker closing, and an area being chosen.
 */
public class AreaPopUpWindow {

    public interface onClickListener {
        void dismiss();
    }

    public interface SelectAreaListener {
        /**
         * @param view the view the picker was opened from
         */
        void selectAreaOk(Area area, View view);
    }
}
