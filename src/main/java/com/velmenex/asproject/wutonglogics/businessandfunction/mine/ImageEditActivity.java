/*
 * Lets the user pick company images in a three-column grid and delete them. On creation it shows a
 * progress dialog, asks ImageEditShowPresenter for the image list and sets up the adapter. The
 * presenter answers through the IImageEditShowView callbacks, which fill the adapter and close the
 * dialog. Item clicks and the select-all button keep selectAll and the button's look in step with
 * the adapter's checked state. Delete collects the selected ids, confirms in a dialog, then sends
 * them to the presenter as one semicolon-joined string kept in stringBuilder, which
 * uploadDeleteImgs reuses; success finishes with RESULT_OK.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyCustomLoadMoreView;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ActivityDeleteDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CompanyImageNewManagerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IImageEditShowView;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter.ImageEditShowPresenter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

public class ImageEditActivity extends BaseActivity implements IImageEditShowView, View.OnClickListener {

    ImageEditShowPresenter mPresenter;

    @BindView(R.id.recycler_view_edit)
    RecyclerView editRecyclerView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDeleteImgs;
    @BindView(R.id.im_back)
    ImageButton imgBack;
    @BindView(R.id.tv_menu_title_menu)
    TextView tvBack;
    @BindView(R.id.tv_no_more_img)
    TextView tvNoMoreImg;

    //删除的菜单
    private CompanyImageNewManagerAdapter mEditAdapter;
    /**
     * Side length in pixels for each grid cell, computed in initData before initAdapter hands it
     * to the adapter; -1 until then.
     */
    private int moreImgsSize = -1;
    /**
     * Mirrors the select-all button: true only while it shows the checked icon.
     */
    private boolean selectAll = false;
    /**
     * Set to true by checkDisplyImgs once a deleted id matches a display image; nothing here sets
     * it back to false.
     */
    private boolean displayImgsDelete = false;


    /**
     * Working copy of the adapter rows, refilled on each delete press.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgList = new ArrayList<>();
    /**
     * Holds the images that were not selected in the last delete press.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgDeletedList = new ArrayList<>();


    /**
     * The uploaded images from the last setAdapterData call.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgList = new ArrayList<>();
    /**
     * Ids of the selected images as strings, rebuilt on each delete press and later joined into
     * the request string.
     */
    private List<String> deleteImgs = new ArrayList<>();

    /**
     * Ids appended by updateDisplayImages; the whole list is sent to the presenter as JSON.
     */
    private List<Integer> displayImgsOld = new ArrayList<>();
    /**
     * Semicolon-joined ids from the last deleteSelectedPic; it is null until that method runs, so
     * uploadDeleteImgs depends on it having run first.
     */
    private StringBuilder stringBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_show);
        // Binding must come before initData, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        showProgressDialog();
        mPresenter = new ImageEditShowPresenter(this, this);
        mPresenter.getImageList();
        int[] size = PhoneUtils.getSize(this);
        int space = DensityUtil.dp2px(this, 10);
        // Screen width minus four 10dp gaps, split over three columns: at 1080px wide with 10dp =
        // 30px this is (1080 - 120) / 3 = 320px.
        moreImgsSize = (size[0] - space * 2 * 2) / 3;
        initAdapter();
        tvDeleteImgs.setOnClickListener(this::onClick);
        tvSelectAll.setOnClickListener(this::onClick);
        imgBack.setOnClickListener(this::onClick);
        tvBack.setOnClickListener(this::onClick);
    }

    /**
     * 修改显示图片
     */
    private void updateDisplayImages() {
        for (int i = 0; i < displayImgList.size(); i++) {
            displayImgsOld.add(displayImgList.get(i).getId());
        }
        // Gson turns the Integer list into a JSON array such as [3,7].
        String jsonObject = new Gson().toJson(displayImgsOld);
        LogUtils.LogEInfo("imgedit", jsonObject + "----");
        mPresenter.updateDispalyImgs(jsonObject);
    }


    private void initAdapter() {
        // Starts with no rows; they arrive later through setAdapterData.
        mEditAdapter = new CompanyImageNewManagerAdapter(R.layout.item_image_company, null);
        mEditAdapter.setLoadMoreView(new MyCustomLoadMoreView());
        mEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A checkbox click only needs the select-all button re-evaluated.
                    case R.id.cb_company_img:
                        LogUtils.LogEInfo("imgedit", "checkItemCheckedState" + mEditAdapter.checkItemCheckedState());
                        checkListState();
                        break;
                    case R.id.img_compant:
                    case R.id.tv_image_name:
                        // Clicking the picture or its name goes through the adapter's
                        // changePosition for that row before the same re-check.
                        mEditAdapter.changePosition(position);
                        LogUtils.LogEInfo("imgedit", "checkItemCheckedState" + mEditAdapter.checkItemCheckedState());
                        checkListState();
                        break;
                }
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        editRecyclerView.setLayoutManager(manager);
        editRecyclerView.setAdapter(mEditAdapter);
        mEditAdapter.setImgSizes(moreImgsSize);
        mEditAdapter.setDeleteImg(true);
    }

    /**
     * 收集所选图片并确认删除
     */
    private void deletePic() {
        imgList.clear();
        imgDeletedList.clear();
        deleteImgs.clear();
        // Snapshot the adapter rows so the split below works on a stable list.
        imgList.addAll(mEditAdapter.getData());
        int size = imgList.size();

        // Each row goes to exactly one list: selected ids to deleteImgs, the rest to
        // imgDeletedList.
        for (int i = 0; i < size; i++) {
            if (imgList.get(i).isSelected()) {
                deleteImgs.add(imgList.get(i).getId() + "");
            } else {
                imgDeletedList.add(imgList.get(i));
            }
        }
        // Nothing is sent without at least one selection and a confirmation; an empty selection
        // only shows a toast.
        if (deleteImgs.size() > 0) {
            //删除操作
            ActivityDeleteDialog deleteDialog = new ActivityDeleteDialog(this, new ActivityDeleteDialog.DeleteListener() {
                @Override
                public void delete() {
                    deleteSelectedPic();
                }

                @Override
                public void cancel() {

                }
            });
            deleteDialog.show();
        } else {
            showShortString("您没有选择图片~");
        }
    }

    /**
     * 删除图片
     */
    private void deleteSelectedPic() {

        showProgressDialog();
        stringBuilder = new StringBuilder();
        for (int i = 0; i < deleteImgs.size(); i++) {
            // Every id is followed by ';', so ids 5 and 9 give "5;9;" with a trailing separator.
            stringBuilder.append(deleteImgs.get(i)).append(";");
        }
        mPresenter.deletePic(stringBuilder.toString());

    }


    /**
     * Removes from displayImgList each display image whose id text occurs in a deleted id, and
     * reports whether any display image has been matched.
     */
    private boolean checkDisplyImgs() {
        for (int i = 0; i < deleteImgs.size(); i++) {
            for (int j = 0; j < displayImgList.size(); j++) {
                if (deleteImgs.get(i).contains(displayImgList.get(j).getId() + "")) {
                    displayImgList.remove(j);
                    displayImgsDelete = true;
                }
            }
        }
        return displayImgsDelete;
    }


    private void changeSelectState() {
        // Toggles: from checked it restyles the button as unchecked and unchecks every item
        // through changeListState(false); otherwise it does the reverse.
        if (selectAll) {
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_single_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectAll.setCompoundDrawables(null, drawable, null, null);
            selectAll = false;
            mEditAdapter.changeListState(false);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_single_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
            tvSelectAll.setCompoundDrawables(null, drawable, null, null);
            selectAll = true;
            mEditAdapter.changeListState(true);
        }
    }


    /**
     * 更改全选按钮状态
     */
    private void changeSelect(boolean selectAlll) {
        // Only restyles the button and sets selectAll; unlike changeSelectState it leaves the
        // items' checked state alone, because it follows clicks on the items themselves.
        if (!selectAlll) {
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_single_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectAll.setCompoundDrawables(null, drawable, null, null);
            selectAll = false;
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_single_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
            tvSelectAll.setCompoundDrawables(null, drawable, null, null);
            selectAll = true;

        }
    }

    private void checkListState() {
        //0：没有选中  1：  全部选中   2： 部分选中

        int checkItemCheckedState = mEditAdapter.checkItemCheckedState();
        // Only the all-checked state lights the button; none and partial both show it unchecked.
        switch (checkItemCheckedState) {
            case 1:
                changeSelect(true);
                break;
            case 0:
            case 2:
                changeSelect(false);
                break;
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                deletePic();
                break;
            case R.id.tv_select_all:
                changeSelectState();
                break;
            case R.id.tv_menu_title_menu:
            case R.id.im_back:
                finish();
                break;

        }
    }


    @Override
    public void setAdapterData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgsBeanList, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgUplods) {
        // Presenter callbacks are wrapped in runOnUiThread so the dialog and adapter are touched
        // on the main thread, whichever thread calls them.
        runOnUiThread(() -> {
            dismissProgressDialog();
            displayImgList.clear();
            displayImgList.addAll(imgUplods);
            // Uploaded images are added before the display images, so they come first in the grid.
            mEditAdapter.addData(imgUplods);
            mEditAdapter.addData(displayImgsBeanList);
            // displayImgList now holds the uploads, so this is uploads plus display images; e.g.
            // 10 + 5 = 15 exceeds 12 and adds the no-more footer.
            int count = displayImgList.size() + displayImgsBeanList.size();
            if (count > 12) {
                View view = getLayoutInflater().inflate(R.layout.layout_item_no_more_empty, null);
                mEditAdapter.addFooterView(view);
            }
        });
    }

    @Override
    public void showEmptyView(String data) {
        // An empty message only closes the progress dialog; any other message closes it and shows
        // a toast.
        if (TextUtilWT.isEmpty(data)) {
            runOnUiThread(() -> {
                dismissProgressDialog();
            });
        } else if (data.contains("网络错误")) {
            runOnUiThread(() -> {
                dismissProgressDialog();
                showShortString("网络状态不佳，请稍后重试~");
            });
        } else {
            runOnUiThread(() -> {
                dismissProgressDialog();
                showShortString(data);
            });
        }
    }


    @Override
    public void finishSelfWithResult() {
        runOnUiThread(() -> {
            dismissProgressDialog();
            showShortString("已删除所选图片~");
            // RESULT_OK reaches the activity that started this one for a result.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void uploadDeleteImgs() {
        // Resends the id string from the last deleteSelectedPic without rebuilding it.
        mPresenter.deletePic(stringBuilder.toString());
    }

    @Override
    public void showNetWorkError() {
        runOnUiThread(() -> {
            dismissProgressDialog();
            showDialog("温馨提示", "网络不给力，请检查网络", 1, "取消", "重试", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    //重试
                    mPresenter.refreshData();
                    dismissDialog();
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                    finish();
                }
            });
        });
    }
}
