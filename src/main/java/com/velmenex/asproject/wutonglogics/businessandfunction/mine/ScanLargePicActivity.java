/*
 * Shows a full-screen pager of large images that starts at a given index and shows a one-based
 * "n/total" counter; two controls close the screen. getData reads the start index and the
 * ImageShowInfo list from the intent extras. createImageViewList then wraps each entry in a
 * PicDragFragment, whose arguments carry the entry under show_info_pic, and gives those fragments
 * to PicAdapter. A page listener keeps the counter in step with the selected page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.ViewPagerFixed;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;

import java.util.ArrayList;

public class ScanLargePicActivity extends BaseActivity {

    /**
     * Extra keys that callers use to pass the start index and the image list.
     */
    public static String CURRENT_POSITION = "current_position"; //显示图片的坐标
    public static String LARGE_PIC_PATH_LIST = "large_pic_path_list"; // 大图数据列表
    private ViewPagerFixed viewPager;
    private TextView tvIndex; //查看是第几幅图
    private TextView tvCancel;
    private ImageButton imgBack;//返回键
    private ArrayList<ImageShowInfo> imageShowInfos; //大图数据源
    private int currentPosition = 0; // 当前显示的图片
    private ArrayList<PicDragFragment> picDragFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_large_pic);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        // The pager is built after recreation from saved state too; its adapter then finds the
        // restored page fragments by their tags.
        getData();
        createImageViewList();
    }

    private void initView() {
        tvIndex = getView(R.id.tv_large_pic_index);
        tvCancel = getView(R.id.tv_large_pic_cancel);
        imgBack = getView(R.id.im_back);
        imgBack.setOnClickListener(v -> finish());
        tvCancel.setOnClickListener(v -> finish());
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // A missing index reads as 0, the first image.
        currentPosition = bundle.getInt(CURRENT_POSITION);
        imageShowInfos = bundle.getParcelableArrayList(LARGE_PIC_PATH_LIST);
    }

    private void createImageViewList() {
        viewPager = getView(R.id.vp_large_pic);
        picDragFragments = new ArrayList<>();
        // One fragment per image, in list order, so pager page i shows image i.
        for (int i = 0; i < imageShowInfos.size(); i++) {
            PicDragFragment picDragFragment = new PicDragFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("show_info_pic", imageShowInfos.get(i));
            picDragFragment.setArguments(bundle);
            picDragFragments.add(picDragFragment);
        }

        PicAdapter pagerAdapter = new PicAdapter(getSupportFragmentManager(), picDragFragments);
        viewPager.setAdapter(pagerAdapter);
        // The page is selected before the listener is added, so no callback fires here and the
        // counter is set by hand below; for example, index 2 of 5 images shows 3/5.
        viewPager.setCurrentItem(currentPosition);
        tvIndex.setText((currentPosition + 1) + "/" + imageShowInfos.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, hence the +1.
                tvIndex.setText((position + 1) + "/" + imageShowInfos.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * getItem returns the prebuilt fragment for a position, and the page count equals the size of
     * the fragment list.
     */
    private class PicAdapter extends FragmentPagerAdapter {
        private ArrayList<PicDragFragment> picDragFragments;

        public PicAdapter(FragmentManager fm, ArrayList<PicDragFragment> picDragFragments) {
            super(fm);
            this.picDragFragments = picDragFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return picDragFragments.get(position);
        }

        @Override
        public int getCount() {
            return picDragFragments.size();
        }
    }
}
