/*
 * Hosts an upload fragment and a manager fragment in one container and switches between them. A
 * title-bar menu turns manage mode on and off in the manager fragment. On first creation both
 * fragments are added; after recreation the existing ones are found by their class-name tags,
 * which keeps the references valid without adding duplicates.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

// 图片展示
public class ImageShowActivity extends BaseActivity {
    private TextView menuTitle;

    private ImageShowManagerFragment managerFragment;
    private ImageShowUploadFragment uploadFragment;

    private FragmentManager fragmentManager;

    // 0: 非管理状态, 1: 管理状态
    private int manageState = 0;

    /**
     * initTitleBar runs in both branches because the title views are set up by this activity
     * rather than restored with the fragments. manageState is not saved, so it starts again at 0
     * after recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        initTitleBar();
        if (savedInstanceState == null) {
            initFragments();
        } else {
            fragmentManager = getSupportFragmentManager();
            managerFragment = (ImageShowManagerFragment) fragmentManager
                    .findFragmentByTag(ImageShowManagerFragment.class.getName());
            uploadFragment = (ImageShowUploadFragment) fragmentManager
                    .findFragmentByTag(ImageShowUploadFragment.class.getName());
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    private void initTitleBar() {
        ImageView goBack = (ImageView) findView(R.id.im_back);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = (TextView) findView(R.id.tv_title);
        title.setText(R.string.image_show);

        menuTitle = (TextView) findView(R.id.tv_menu_title_menu);
        menuTitle.setText(R.string.manage);
        menuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleManage();
            }
        });
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        managerFragment = new ImageShowManagerFragment();
        uploadFragment = new ImageShowUploadFragment();

        // Each fragment is added with its class name as the tag, which is the key onCreate uses to
        // find it after recreation.
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, uploadFragment, ImageShowUploadFragment.class.getName())
                .commit();
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, managerFragment, ImageShowManagerFragment.class.getName())
                .commit();
    }

    /**
     * Changes the menu text and the manager fragment's manage bar together. The manager fragment
     * also calls this after a successful delete to leave manage mode.
     */
    public void toggleManage() {
        if (manageState == 0) {
            menuTitle.setText(R.string.cancel);
            managerFragment.showManageBar();
            manageState = 1;
        } else if (manageState == 1) {
            menuTitle.setText(R.string.manage);
            managerFragment.hideManageBar();
            manageState = 0;
        }
    }

    /**
     * Reloads the manager fragment's images, then hides the upload fragment, shows the manager
     * fragment and brings the menu back.
     */
    public void showUploadFragment() {
        managerFragment.refreshImages();
        fragmentManager.beginTransaction()
                .hide(uploadFragment)
                .show(managerFragment)
                .commit();
        menuTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the manager fragment's upload tile. It hides the manager fragment, shows the
     * upload fragment, hides the menu and resets the upload fragment.
     */
    public void showManagerFragment() {
        fragmentManager.beginTransaction()
                .hide(managerFragment)
                .show(uploadFragment)
                .commit();
        menuTitle.setVisibility(View.GONE);
        uploadFragment.resetUpload();
    }

}
