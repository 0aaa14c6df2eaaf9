/*
 * A Fragment hosting a ViewPager and a row of dot ImageViews. setData copies the list; if the view
 * exists, showPictures rebuilds the padded page list, the adapter and the dots, and otherwise
 * onCreateView does it later. A main-thread Handler reposts autoRun every interval ms while
 * resumed and cycling; onPause removes it and onResume restarts it. A page-change listener maps
 * pager positions back to picture indices for the dots and, at the padded ends, jumps to the
 * matching real page.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel (banner) of the home and detail pages. With two or more pictures it cycles
 * endlessly, moving on every interval ms; the pages are then laid out as last, 1..n, first, so the
 * position given to the click listener is 1-based. A picture is a URL or the id of a drawable
 * written as digits.
 */
public class PicturesAutoRun extends Fragment {

    private ViewPager viewPager;
    private LinearLayout llPoints;
    /**
     * Backs the adapter: the pictures as given, or, while cycling, padded with a copy of the last
     * in front and of the first behind, so A,B,C becomes C,A,B,C,A.
     */
    private final List<String> pages = new ArrayList<>();
    /**
     * One dot per picture, built only while cycling; with a single picture it stays empty, so
     * showPoint then changes nothing.
     */
    private final List<ImageView> points = new ArrayList<>();
    private List<String> pictures;
    private ImageCycViewListener listener;
    /**
     * Delay in ms between automatic page moves; setData replaces it.
     */
    private int interval = 2000;
    private boolean cycle;
    /**
     * -1 means unset, and applyBottomPoint then leaves the layout's own margin.
     */
    private int bottomPoint = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances one page with animation and reposts itself, so a single post keeps the carousel
     * moving until the callback is removed or cycle turns false. Stepping onto the trailing copy
     * then triggers the jump in onPageScrollStateChanged.
     */
    private final Runnable autoRun = new Runnable() {
        @Override
        public void run() {
            if (cycle && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pictures_auto_run, container, false);
        viewPager = view.findViewById(R.id.vp_pictures);
        llPoints = view.findViewById(R.id.ll_points);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On the copies at both ends the pager jumps, without animation, to the page it copies.
                if (state == ViewPager.SCROLL_STATE_IDLE && cycle) {
                    // With 3 pictures there are 5 pages: settling on page 0 jumps to page 3, and
                    // settling on page 4 jumps to page 1.
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(pages.size() - 2, false);
                    } else if (current == pages.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        // Applied here too because setBottomPoint may have been called before the views existed.
        applyBottomPoint();
        // pictures stays null until setData runs; when setData came before the view, the pages are
        // built here.
        if (pictures != null) {
            showPictures();
        }
        return view;
    }

    /**
     * Distance in px between the page dots and the bottom edge.
     */
    public void setBottomPoint(int bottomPoint) {
        this.bottomPoint = bottomPoint;
        applyBottomPoint();
    }

    public void setData(List<String> pictures, int interval, ImageCycViewListener listener) {
        // Copied, so later changes to the caller's list don't reach the pager; null becomes an
        // empty list, which gives no pages and no dots.
        this.pictures = pictures == null ? new ArrayList<>() : new ArrayList<>(pictures);
        this.interval = interval;
        this.listener = listener;
        // Before onCreateView there is no pager, and onCreateView calls showPictures instead.
        if (viewPager != null) {
            showPictures();
        }
    }

    /**
     * Whether the carousel is cycling, i.e. has two or more pictures.
     */
    public boolean isCycle() {
        return cycle;
    }

    @Override
    public void onResume() {
        super.onResume();
        startRun();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending post is removed; cycle and the current page stay, so onResume carries
        // on from the same page.
        handler.removeCallbacks(autoRun);
    }

    private void showPictures() {
        // Stopped first so a post scheduled for the old list can't move the new one.
        handler.removeCallbacks(autoRun);
        cycle = pictures.size() > 1;
        pages.clear();
        if (cycle) {
            pages.add(pictures.get(pictures.size() - 1));
            pages.addAll(pictures);
            pages.add(pictures.get(0));
        } else {
            pages.addAll(pictures);
        }
        // A fresh adapter each time, so the pager drops every page of the old list.
        viewPager.setAdapter(new PicturesAdapter());
        points.clear();
        llPoints.removeAllViews();
        if (cycle) {
            for (int i = 0; i < pictures.size(); i++) {
                ImageView point = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Raw px, not dp.
                lp.leftMargin = lp.rightMargin = 6;
                llPoints.addView(point, lp);
                points.add(point);
            }
            // Starts on page 1, the first real picture, rather than on the leading copy.
            viewPager.setCurrentItem(1, false);
        }
        showPoint(0);
        // When not yet resumed, onResume starts the run instead.
        if (isResumed()) {
            startRun();
        }
    }

    private void startRun() {
        // Removing first keeps a single pending post however often this runs.
        handler.removeCallbacks(autoRun);
        if (cycle) {
            handler.postDelayed(autoRun, interval);
        }
    }

    private int realIndex(int position) {
        if (!cycle) {
            return position;
        }
        int size = pictures.size();
        // Steps past the leading copy and wraps both ends: with 3 pictures, position 0 gives 2,
        // positions 1 to 3 give 0 to 2, and position 4 gives 0. Adding size before the second
        // modulo turns the -1 from position 0 into a valid index.
        return ((position - 1) % size + size) % size;
    }

    private void showPoint(int index) {
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == index ? R.drawable.shape_point_selected : R.drawable.shape_point_normal);
        }
    }

    private void applyBottomPoint() {
        // Skipped until the view exists and while bottomPoint is -1; the cast needs llPoints to
        // sit in a parent whose layout params carry margins.
        if (llPoints != null && bottomPoint >= 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llPoints.getLayoutParams();
            lp.bottomMargin = bottomPoint;
            llPoints.setLayoutParams(lp);
        }
    }

    private void loadPicture(String picture, ImageView imageView) {
        Object model = picture;
        // A digits-only string is loaded as an Integer resource id; anything else, including an
        // empty string, goes to Glide as a string.
        if (!TextUtils.isEmpty(picture) && TextUtils.isDigitsOnly(picture)) {
            model = Integer.valueOf(picture);
        }
        // Glide is bound to this Fragment, so loads follow its lifecycle.
        Glide.with(this).load(model)
                .placeholder(R.mipmap.pictures_auto_icon_stub)
                .error(R.mipmap.pictures_auto_icon_error)
                .into(imageView);
    }

    private class PicturesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView that instantiateItem adds and returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadPicture(pages.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position indexes the padded list, so while cycling real pictures report
                        // 1 to n and the end copies report 0 or n+1.
                        listener.onImageClick(pages.get(position), position, v);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycViewListener {
        /**
         * @param info     the picture tapped
         * @param position its page, 1-based while cycling
         */
        void onImageClick(String info, int position, View imageView);
    }
}
