/*
 * Shows two publishing pages in a ViewPager and keeps them in step with a two-button RadioGroup.
 * initView builds the fragment list once, and the inner Adapter serves pages straight from that
 * list. The list order fixes each page index: page 0 is goodLibraryFragment and page 1 is
 * betterLibraryFragment. Tapping a radio button moves the pager through onClick, and swiping fires
 * onPageSelected, which checks the matching button, so both controls show the same index.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.fragments.PublishBetterLibraryFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.fragments.PublishGoodLibraryFragment;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 发布货源
 */
public class PublishGoodLibraryActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imbBack;
    private RadioGroup rgPublishLibraryNavigation;
    private RadioButton rbPublishLibraryCommon;
    private RadioButton rbPublishLibraryGood;
    private ViewPager flPublishLibraryFragment;

    private Adapter adapter;
    private PublishGoodLibraryFragment goodLibraryFragment;
    private PublishBetterLibraryFragment betterLibraryFragment;
    /**
     * Shared with the inner Adapter, which reads it for both page count and page content; its
     * order must match the indexes used in onClick and onPageSelected.
     */
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window pixel format is set before the base onCreate and before setContentView, so it
        // is already in place when the content is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_good_library);

        initView();

    }

    private void initView(){
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rgPublishLibraryNavigation = (RadioGroup) getView(R.id.rg_publish_library_navigation);
        rbPublishLibraryCommon = (RadioButton) getView(R.id.rb_publish_library_common);
        rbPublishLibraryGood = (RadioButton) getView(R.id.rb_publish_library_good);
        flPublishLibraryFragment = (ViewPager) getView(R.id.fl_publish_library_fragment);

        rbPublishLibraryCommon.setOnClickListener(this);
        rbPublishLibraryGood.setOnClickListener(this);

        // Page 0 pairs with the "common" button and page 1 with the "good" button; adding or
        // reordering fragments here puts both switch statements out of line with the pages.
        fragments = new ArrayList<Fragment>();
        goodLibraryFragment = new PublishGoodLibraryFragment();
        betterLibraryFragment = new PublishBetterLibraryFragment();

        fragments.add(goodLibraryFragment);
        fragments.add(betterLibraryFragment);

        adapter = new Adapter(getSupportFragmentManager());

        flPublishLibraryFragment.setAdapter(adapter);

        flPublishLibraryFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 arrive because getCount is 2; RadioGroup.check does not
                // fire the buttons' click listeners, so this does not loop back into onClick.
                switch (position) {
                    case 0:
                        rgPublishLibraryNavigation.check(R.id.rb_publish_library_common);
                        break;
                    case 1:
                        rgPublishLibraryNavigation.check(R.id.rb_publish_library_good);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_publish_library_common:
                boolean checked1 = ((RadioButton) v).isChecked();
                // setCurrentItem triggers onPageSelected, which re-checks the button that is
                // already checked; the isChecked guard skips the move if the button is not checked
                // after the click.
                if (checked1){
                    flPublishLibraryFragment.setCurrentItem(0);
                }

                break;
            case R.id.rb_publish_library_good:
                boolean checked2 = ((RadioButton) v).isChecked();
                if (checked2){
                    flPublishLibraryFragment.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * Inner (non-static) so it can read the activity's fragments list; with two entries, getCount
     * returns 2 and getItem(1) returns betterLibraryFragment.
     */
    class Adapter extends FragmentPagerAdapter{
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
