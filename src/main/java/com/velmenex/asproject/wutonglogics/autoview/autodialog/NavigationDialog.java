/*
 * Creates the NavigationView in the constructor, fills the whole window with it and places the
 * guide at once, so show() only displays it. setListener can be called at any time after
 * construction.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;

/**
 * Guide step shown as a full-screen dialog: a NavigationView placing the tip picture and its
 * button. position holds button x, button y, picture x, picture y, as NavigationView reads them.
 */
public class NavigationDialog extends Dialog {
    private final NavigationView navigationView;

    public NavigationDialog(Activity activity, int themeResId, int imgId, String btnText, float[] position) {
        super(activity, themeResId);
        navigationView = new NavigationView(activity);
        setContentView(navigationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Content MATCH_PARENT only fills the window, so the window itself is also set to match
        // the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The back key and outside touches do not close it; only the caller can, for example from
        // the guide button's callback.
        setCancelable(false);
        // The view already has this dialog as parent, so show() only places the picture and button.
        navigationView.show(activity, 0, imgId, btnText, position);
    }

    public void setListener(final NavigationClickListener listener) {
        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                if (listener != null) {
                    listener.navigationClick();
                }
            }
        });
    }

    public interface NavigationClickListener {
        void navigationClick();
    }
}
