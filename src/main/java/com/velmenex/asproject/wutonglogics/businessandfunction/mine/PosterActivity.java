/*
 * Shows the user's posters in a non-looping gallery banner built from the PosterEditResult passed
 * in the launching intent, but only after PosterUtils has finished measuring. Tapping a poster
 * opens a popup for that poster's bottom text. Saving the popup stores the text per position,
 * drops that poster's cache and rebuilds the banner. The edit button opens PosterEditActivity with
 * request code 777, and its result clears every cached poster and rebuilds the banner from the
 * returned data. Share renders the current poster off the main thread, saves it under the cache
 * directory and hands the path to the share popup.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyPosterBannerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupPosterEdit;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupPosterShare;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterEditResult;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PosterSpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PosterUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.youth.banner.Banner;

public class PosterActivity extends BaseActivity {

    /**
     * Replaced on every init call; its getResult() is the data that edits and the edit page start
     * from.
     */
    private MyPosterBannerAdapter adapter;
    /**
     * Set on the first init call with a non-null result; it stays null if the intent carried no
     * "DATA".
     */
    private Banner<PosterResult.PosterinfoDTO, MyPosterBannerAdapter> banner;
    private View v_red;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);

        v_red = findViewById(R.id.v_red);
        // The dot follows a stored flag, which the share-page button clears.
        v_red.setVisibility(ActivityUtils.isPosterRedPoint() ? View.VISIBLE : View.GONE);

        // Reading the extras inside the measure callback delays building the banner until
        // PosterUtils is ready; POSITION defaults to 0.
        PosterUtils.getInstance().init(this).measure(() -> {
            PosterEditResult result = (PosterEditResult) getIntent().getSerializableExtra("DATA");
            int position = getIntent().getIntExtra("POSITION", 0);
            init(position, result, true);
        });
    }

    /**
     * Rebuilds the adapter and restarts the banner on every call, so it also serves as the refresh
     * after an edit; a null result leaves the screen unchanged. smoothScroll is true only on first
     * entry, so refreshes jump to the item without animation.
     */
    private void init(int position, PosterEditResult result, boolean smoothScroll) {
        if (result != null) {
            adapter = new MyPosterBannerAdapter(this, result);
            banner = findViewById(R.id.banner);
            banner.setAdapter(adapter)
                    .setBannerGalleryEffect(25, 25)
                    .isAutoLoop(false)
                    .setCurrentItem(position, smoothScroll)
                    .start();
            adapter.setOnClickListener(new MyPosterBannerAdapter.OnClickListener() {
                @Override
                public void click(int position) {
                    // The popup is prefilled from PosterUtils.getBottomBody for this position and
                    // the current result.
                    PopupPosterEdit.getInstance()
                            .setCallBack(new PopupPosterEdit.CallBack() {
                                @Override
                                public void onResult(String phone, String desc) {
                                    // The phone and description are joined with "|" and stored for
                                    // this position only. Clearing that position's cache forces
                                    // its image to be redrawn with the new text before the banner
                                    // is rebuilt at the item being viewed.
                                    PosterSpUtils.putBottomBody(position, phone + "|" + desc);
                                    PosterUtils.getInstance().clearCache(position);
                                    init(banner.getCurrentItem(), adapter.getResult(), false);
                                }
                            })
                            .create(PosterActivity.this, PosterUtils.getInstance().getBottomBody(position, adapter.getResult()))
                            .show();
                }
            });
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                finish();
                break;

            case R.id.tv_edit:
                // Request code 777 must match the check in onActivityResult, which reads the
                // "RESULT" extra back.
                startActivityForResult(new Intent(this, PosterEditActivity.class)
                        .putExtra("RESULT", adapter.getResult()), 777);
                break;

            case R.id.tv_right:
                // The flag is cleared before the share page opens, so the dot stays hidden on
                // later visits too.
                ActivityUtils.setPosterRedPoint(false);
                v_red.setVisibility(View.GONE);
                ActivityUtils.startPosterSharePage(this);
                break;

            case R.id.tv_share:
                showProgressDialog();
                // The render and the file write run in runOnThread. The path returned there is
                // read back as threadData.msg in onUiThread, where the progress dialog is closed.
                RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                    @Override
                    public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                        // The bitmap index passed is the banner's current item minus one.
                        return RunOnThreadSwitchUtils.ThreadData.create(ImgUtils.outShareToPhoto(PosterUtils.getInstance().viewToBmp(banner.getCurrentItem() - 1), getCacheDir().getPath(), false));
                    }

                    @Override
                    public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                        dismissProgressDialog();
                        PopupPosterShare.getInstance()
                                .setImgPath(threadData.msg)
                                .create(PosterActivity.this)
                                .show();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit page with data triggers a rebuild.
        if (resultCode == RESULT_OK && requestCode == 777 && data != null) {
            try {
                // The whole cache is cleared, not one position, because the returned result
                // replaces the data behind every poster.
                PosterUtils.getInstance().clearCache();
                PosterEditResult result = (PosterEditResult) data.getSerializableExtra("RESULT");
                // Any exception here, such as a failed cast or a banner that was never built, is
                // caught and printed, and the screen stays as it was.
                init(banner.getCurrentItem(), result, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
