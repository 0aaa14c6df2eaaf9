/*
 * Shows one page of an intro sequence: setType picks which of five GIF resources plays once in the
 * page's ImageView. Only type 4 posts a delayed message to the Handler. After 3000 ms that message
 * adds a start-button image near the bottom of the screen, and tapping the button calls
 * OnPageFinishListener so the host can leave the sequence. setType must be called before
 * onCreateView, because initGif reads type only there.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;

public class NavigationFragment extends BaseFragment {
    private ImageView imageView;
    /**
     * Selects the page, 0 to 4; any other value leaves the image empty.
     */
    private int type;

    /**
     * Created in onCreateView; it handles only what 0, which the type-4 load sends to add the
     * start button.
     */
    private Handler handler;

    public void setType(int type) {
        this.type = type;
    }


    private ViewGroup view;

    /**
     * Screen size in pixels, filled by getScreenSize and read by showView for padding and
     * position.
     */
    private int width, height;

    private OnPageFinishListener onPageFinishListener;

    public void setOnPageFinishListener(OnPageFinishListener onPageFinishListener) {
        this.onPageFinishListener = onPageFinishListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.layout_navigation, container, false);
        initView();

        // After showView, imageView refers to the new button, so the listener set here replaces
        // the identical one showView already attached to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    showView();
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onPageFinishListener != null) {
                                onPageFinishListener.onPageFinish();
                            }

                        }
                    });


                }
            }
        };

        initData();
        initGif();
        // getScreenSize runs after initGif, but width and height are read only when the delayed
        // message is handled, after onCreateView has returned.
        getScreenSize();


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;


    }

    /**
     * Each case loads a different drawable into imageView and sets its loop count to 1 when ready,
     * so the animation plays once; the cast expects each resource to decode as a GIF. Returning
     * false from both listener methods lets Glide go on to display the result itself.
     */
    private void initGif() {
        switch (type) {
            case 0:
                Glide.with(this).load(R.drawable.navigation_publish_good).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((GifDrawable) drawable).setLoopCount(1);

                        return false;
                    }
                }).into(imageView);
                break;
            case 1:
                Glide.with(this).load(R.drawable.navigation_publish_website).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((GifDrawable) drawable).setLoopCount(1);

                        return false;
                    }
                }).into(imageView);

                break;
            case 2:
                Glide.with(this).load(R.drawable.navigation_publish_line).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((GifDrawable) drawable).setLoopCount(1);

                        return false;
                    }
                }).into(imageView);
                break;
            case 3:
                Glide.with(this).load(R.drawable.navigation_find_car).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((GifDrawable) drawable).setLoopCount(1);

                        return false;
                    }
                }).into(imageView);

                break;
            case 4:
                Glide.with(this).load(R.drawable.navigation_fast_good).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((GifDrawable) drawable).setLoopCount(1);
                        // show the start button once the last page's animation has had time to play
                        handler.sendEmptyMessageDelayed(0, 3000);

                        return false;
                    }
                }).into(imageView);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        imageView = (ImageView) view.findViewById(R.id.img_navigation);

    }

    @Override
    protected void initData() {

    }


    /**
     * Builds the start button in code and adds it to the page's root ViewGroup. Horizontal padding
     * is 30% of the screen width on each side, and vertical padding is 2% of the height: on a
     * 1080×1920 screen that is 324 px and 38 px. The Y offset puts the button's bottom edge 10% of
     * the screen height above the bottom, so its top is 1920 − h − 192, where h is the measured
     * height.
     */
    private void showView() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        imageView=new ImageView(mActivity);
        imageView.setImageResource(R.mipmap.navigation_start_business);
        imageView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setPadding((int) (width * 0.3), (int) (height * 0.02), (int) (width * 0.3), (int) (height * 0.02));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setY(dm.heightPixels - imageView.getMeasuredHeight()-(int) (height*0.1) );
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPageFinishListener != null) {
                    onPageFinishListener.onPageFinish();
                }
            }
        });
        // view is the inflated root, cast to ViewGroup in onCreateView, so the button can be added
        // to it directly.
        view.addView(imageView);
    }


    /**
     * Implemented by the host to leave the intro when the start button is tapped.
     */
    public interface OnPageFinishListener {
        void onPageFinish();

    }
    int duration=0;
}
