/*
 * Shows a guide overlay on top of an Activity. The constructor inflates one tip image and one
 * button into this FrameLayout. show() stores the caller's anchor coordinates and adds the overlay
 * to the window's root view so it covers the screen. The tip image's resource id is the switch key
 * that picks a placement formula for both views, and placement runs in posted Runnables so the
 * views' sizes are known. The button only forwards to the registered NavigationClickListener; the
 * overlay stays until removeSelf() is called.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;

/**
 * 引导层：在 Activity 的 DecorView 上叠加提示图片和按钮，按图片资源定位
 */
public class NavigationView extends FrameLayout {

    /**
     * Views found in the inflated layout; the constructor sets them and show() and the placement
     * Runnables reuse them.
     */
    RelativeLayout parentView;
    ImageView imgNavigation;
    Button btnNavigation;

    Context context;
    private Activity activity;
    /**
     * Anchor coordinates copied from the location array in show(); the posted Runnables read them
     * later, so a second show() before they run changes what they use.
     */
    float imgY;
    float btnY;
    float imgX;
    float btnX;
    /**
     * Tip drawable id, also the switch key in both placement methods; an id not listed there
     * leaves both views where the layout put them.
     */
    int imgId;
    /**
     * Shared by every image case and never reset, so a case that reads dy without setting it uses
     * the last value stored, or 0 on a fresh instance.
     */
    int dy = 0;//位置偏移量
    NavigationClickListener mListener;

    String btnText;
    private ViewGroup decorView;
    private View view;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views exist before show() or setListener() can be
     * called.
     */
    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with a null root, so the layout's own root params are dropped; the addView
        // below supplies MATCH_PARENT so the overlay fills this view.
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_navigation_layout, null);
        parentView = (RelativeLayout) view.findViewById(R.id.rl_dialog_navigation);
        imgNavigation = (ImageView) view.findViewById(R.id.img_dialog_navigation);
        btnNavigation = (Button) view.findViewById(R.id.btn_dialog_navigation);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * location must hold at least four values: button x and y at indices 0 and 1, image x and y at
     * 2 and 3. A shorter array throws before anything is added to the window.
     */
    public void show(Activity activity, int code, int imgId, String btnText, float[] location) {
        this.activity = activity;
        this.imgId = imgId;
        this.btnText = btnText;
        btnX = location[0];
        btnY = location[1];
        imgX = location[2];
        imgY = location[3];
        // Setting the image before placement matters because the image cases subtract the image's
        // width or height, which depend on this drawable.
        imgNavigation.setImageDrawable(context.getResources().getDrawable(imgId));
        // activity is assigned above before this call, because setImgPosition reads the status bar
        // height through it.
        setImgPosition(imgNavigation);
        // The empty listener makes the full-screen layout clickable, so taps on the overlay are
        // consumed instead of reaching the Activity beneath.
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The click does not hide the overlay; the listener is looked up at click time, so
        // setListener may be called after show().
        btnNavigation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.navigationClick();
                }
            }
        });
        btnNavigation.setText(btnText);
        setBtnPosition(btnNavigation);

        // Walks up to the topmost view of the window, so the overlay is drawn above the Activity's
        // content.
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView = (ViewGroup) decorView.getRootView();
        decorView.setFitsSystemWindows(true);
        // Adding a view that already has a parent throws IllegalStateException, so a repeated
        // show() only updates content and positions.
        if (getParent() == null) {
            decorView.addView(this);
        }
    }

    /**
     * Does nothing before the first show(), because decorView is still null; it removes the
     * overlay only if it is a direct child of that root view.
     */
    public void removeSelf() {
        if (decorView == null) {
            return;
        }
        for (int i = 0; i < decorView.getChildCount(); i++) {
            if (this == decorView.getChildAt(i)) {
                decorView.removeView(this);
            }
        }
    }

    private void applyCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
    }

    /**
     * Replaces any earlier listener; passing null makes the button do nothing.
     */
    public void setListener(NavigationClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Horizontal nudge in pixels; like dy it keeps its value between cases.
     */
    int dx = 0;
    /**
     * The status bar height is read here, before posting, while placement waits for the Runnable.
     */
    protected void setImgPosition(final ImageView imgNavigation) {
        final int statusHeight = getStatusBarHeight();
        // Posting defers the reads of getWidth() and getHeight(). Read at once in show(), they
        // would be 0, because the overlay has not yet been attached and laid out.
        imgNavigation.post(new Runnable() {
            @Override
            public void run() {
                switch (imgId) {
                    case R.drawable.tip_home_order:
                        dy = DensityUtil.dp2px(context, 5);
                        // Centres the image at five eighths of imgX. Example: imgX 800 and width
                        // 200 give 800/8*5 - 100 = 400.
                        imgNavigation.setX(imgX / 8 * 5 - imgNavigation.getWidth() / 2);
                        // The image's bottom edge is set on imgY, then moved down by 5 dp.
                        imgNavigation.setY(imgY - imgNavigation.getHeight() + dy); //先测量出imageview高度;
                        break;
                    case R.drawable.tip_home_locate:
                        dx = DensityUtil.dp2px(context,7);
                        imgNavigation.setX(imgX - dx);
                        // Pins the image directly under the status bar, ignoring imgY.
                        imgNavigation.setY(statusHeight);
                        break;
                    case R.drawable.tip_search_company:
                        // Right-aligns the image to imgX: with imgX 900 and width 300, its left
                        // edge lands at 600.
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        imgNavigation.setY(imgY);
                        break;
                    case R.drawable.tip_search_good:
                        dy = DensityUtil.dp2px(context, 13);
                        // Centres the image on imgX/2 and places its bottom edge 13 dp above imgY.
                        imgNavigation.setX(imgX / 2 - imgNavigation.getWidth() / 2);
                        imgNavigation.setY(imgY - imgNavigation.getHeight() - dy);
                        break;
                    case R.drawable.tip_good_plate_1:
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        // dy is not set in this case, so the previous value is subtracted.
                        imgNavigation.setY(imgY - dy);
                        break;
                    case R.drawable.tip_good_plate_2:
                        dx = DensityUtil.dp2px(context,4);
                        imgNavigation.setX(imgX - imgNavigation.getWidth() - dx);
                        imgNavigation.setY(imgY - dy);
                        break;
                    case R.drawable.tip_bid_setup:
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        imgNavigation.setY(imgY);
                        break;
                    case R.drawable.tip_invite:
                        imgNavigation.setX(0);
                        // Offsets by the button's height, not the image's, so the image rises by
                        // one button height above imgY.
                        imgNavigation.setY(imgY - btnNavigation.getHeight());
                        break;
                    case R.drawable.tip_more_consignee:
                        imgNavigation.setX(0);
                        imgNavigation.setY(imgY - btnNavigation.getHeight());
                        break;
                    case R.drawable.tip_image_show:
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        imgNavigation.setY(imgY);
                        break;
                    case R.drawable.tip_search_allot:
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        imgNavigation.setY(imgY);
                        break;
                    case R.drawable.tip_map_for_car:
                        dy = DensityUtil.dp2px(context, 5);
                        imgNavigation.setX(imgX / 8 * 3 - imgNavigation.getWidth() / 2);
                        imgNavigation.setY(imgY - imgNavigation.getHeight() + dy);
                        break;
                    case R.drawable.tip_map_for_car_source:
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        imgNavigation.setY(imgY);
                        break;
                    case R.drawable.tip_publish_line_step_one:
                        dy = DensityUtil.dp2px(context, 15);
                        imgNavigation.setX(0);
                        imgNavigation.setY(imgY - dy);
                        break;
                    case R.drawable.tip_publish_line_step_two:
                        dy = DensityUtil.dp2px(context, 15);
                        imgNavigation.setX(0);
                        imgNavigation.setY(imgY - dy);
                        break;
                    case R.drawable.tip_publish_good:
                        imgNavigation.setX(imgX - imgNavigation.getWidth());
                        imgNavigation.setY(imgY);
                        break;
                }
            }
        });
    }

    /**
     * Uses the same imgId switch as setImgPosition, so the image and button for one tip are placed
     * by matching cases.
     */
    protected void setBtnPosition(final Button btnNavigation) {
        btnNavigation.post(new Runnable() {
            @Override
            public void run() {
                switch (imgId) {
                    case R.drawable.tip_home_order:
                        // Centres the button on half of each anchor value. Example: btnX 1080,
                        // btnY 1920, button 300 by 100 gives x = 540 - 150 = 390 and y = 960 - 50
                        // = 910.
                        btnNavigation.setX(btnX / 2 - btnNavigation.getWidth() / 2);
                        btnNavigation.setY(btnY / 2 - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_home_locate:
                        btnNavigation.setX(btnX - btnNavigation.getWidth() / 2);
                        btnNavigation.setY(btnY - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_search_company:
                        btnNavigation.setX(btnX / 2 - btnNavigation.getWidth() / 2);
                        btnNavigation.setY(btnY / 2 - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_search_good:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_good_plate_1:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_good_plate_2:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_bid_setup:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_invite:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        // Puts the button's top edge two button heights above btnY, leaving a gap
                        // equal to one height below it.
                        btnNavigation.setY((btnY) - btnNavigation.getHeight() * 2);
                        break;
                    case R.drawable.tip_more_consignee:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY) - btnNavigation.getHeight() * 2);
                        break;
                    case R.drawable.tip_image_show:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_search_allot:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_map_for_car:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_map_for_car_source:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        // Centres the button vertically at three quarters of btnY. Example: btnY
                        // 1920 and height 100 give 1440 - 50 = 1390.
                        btnNavigation.setY((btnY / 4) * 3 - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_publish_line_step_one:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 4) * 3 - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_publish_line_step_two:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 4) * 3 - btnNavigation.getHeight() / 2);
                        break;
                    case R.drawable.tip_publish_good:
                        btnNavigation.setX((btnX / 2) - btnNavigation.getWidth() / 2);
                        btnNavigation.setY((btnY / 2) - btnNavigation.getHeight() / 2);
                        break;
                }
            }
        });
    }

    /**
     * Returns the platform's status bar height in pixels, or 0 when the system dimension is not
     * found. Its only caller is setImgPosition, reached through show() after activity is set.
     */
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the name does not resolve, and the check below keeps that
        // case at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Called each time the overlay's button is clicked; hiding the overlay with removeSelf() is
     * left to the implementer.
     */
    public interface NavigationClickListener {
        void navigationClick();
    }
}
