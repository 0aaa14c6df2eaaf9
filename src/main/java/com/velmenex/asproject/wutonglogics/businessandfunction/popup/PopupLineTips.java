/*
 * Shows a full-screen, three-page guide to the line-title feature in a carousel, with one button
 * that either moves to the next page or closes the guide. The pages are built once in the private
 * constructor and reused each time create builds a new window. The page listener keeps the
 * indicator icon and the button label in step with the current page, and onClick decides what to
 * do from that label. Closing the window stores false through ActivityUtils.setPopLineTips and
 * restores the background alpha.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 线路标题新功能
 */
public class PopupLineTips extends BasePopup {

    private static PopupLineTips instance;
    private Activity mContext;
    private ImageView iv_num;
    private TextView tv_next;
    private Banner<HashMap<String, Object>, MyPopLineTipsAdapter> banner;
    /**
     * Three maps with title, msg and pic keys, in display order; the position mapping in
     * onPageSelected assumes exactly these three.
     */
    private final List<HashMap<String, Object>> bannerData;

    public static PopupLineTips getInstance() {
        if (instance == null) instance = new PopupLineTips();
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the popup, and the page data is built just
     * once.
     */
    private PopupLineTips() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "新功能「线路标题」介绍");
        map.put("msg", "放大服务优势，提升在同行中的竞争力，吸引更多货主联系发货");
        map.put("pic", R.mipmap.linetitle_guide_img_01);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("title", "如何填写线路标题？");
        map1.put("msg", "「发布线路、修改线路」页面支持填写线路标题");
        map1.put("pic", R.mipmap.linetitle_guide_img_02);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("title", "线路标题可以填写哪些内容？");
        map2.put("msg", "建议填写货主更希望了解的车辆信息、打包费用、提送货政策、发车时间、发车频次、运输时效等内容");
        map2.put("pic", R.mipmap.linetitle_guide_img_03);
        bannerData = new ArrayList<>();
        bannerData.add(map);
        bannerData.add(map1);
        bannerData.add(map2);
    }

    public PopupLineTips create(Activity mContext) {
        this.dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_line_tips, null);
        banner = view.findViewById(R.id.banner);
        tv_next = view.findViewById(R.id.tv_next);
        iv_num = view.findViewById(R.id.iv_num);
        tv_next.setOnClickListener(this);

        //创建Banner
        banner.setAdapter(new MyPopLineTipsAdapter(mContext, bannerData), false).isAutoLoop(false).start();
        // Page 0 shows icon 01, page 1 icon 02, and any other page icon 03. Only page 2 switches
        // the label to 我知道了, which turns the button into a close button.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                iv_num.setImageResource(position == 0 ? R.mipmap.linetitle_guide_icon_carousel_01 : (position == 1 ? R.mipmap.linetitle_guide_icon_carousel_02 : R.mipmap.linetitle_guide_icon_carousel_03));
                tv_next.setText(position == 2 ? "我知道了" : "下一步");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true); //设置外部可点击
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every close, whether by the button or by an outside touch.
                ActivityUtils.setPopLineTips(false);
                backgroundAlpha(mContext, 1.0f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // The dim pairs with the 1.0 restored by the dismiss listener.
            backgroundAlpha(mContext, 0.5f);
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // Driven by the label, so from page 0 the button moves to page 1. On the last page the
            // label reads 我知道了 and the guide closes instead.
            if ("下一步".equals(tv_next.getText().toString())) {
                banner.setCurrentItem(banner.getCurrentItem() + 1);
            } else {
                dismiss();
            }
        }
    }
}
