/*
 * Runs the screen where a company's carousel images are arranged: a top grid holds up to five
 * display images that can be reordered, and a paged bottom grid holds the remaining images. The
 * presenter fills both grids through setAdapterData, loadMoreData, showEmptyView and
 * showNetWorkError, each of which switches to the UI thread. In edit mode, moves between the grids
 * and drag reordering set isChange, and the resulting id order is sent back through the presenter.
 * dispatchTouchEvent watches vertical finger movement and calls changeSelectedImagesHeight to
 * resize the top area, which switches its grid between three large columns and five small ones.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyCustomLoadEmptyView;
import com.velmenex.asproject.wutonglogics.autoview.MyCustomLoadMoreView;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CompanyImageNewDragAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CompanyImageNewManagerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IImageNewShowView;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter.ImageNewShowPresenter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IImageShowModule;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageNewShowActivity extends BaseActivity implements IImageNewShowView, View.OnClickListener {

    @BindView(R.id.recycler_view_company_img)
    RecyclerView recyclerViewImg;

    @BindView(R.id.recycler_view_img_more)
    RecyclerView recyclerViewMoreImg;

    @BindView(R.id.ll_no_date_view)
    LinearLayout llNoDateView;

    @BindView(R.id.im_back)
    ImageButton inBack;

    @BindView(R.id.tv_menu_title_menu)
    TextView tvMenuTitle;

    @BindView(R.id.btn_upload_image)
    Button btnUploadImage;

    @BindView(R.id.tv_user_guide)
    TextView tvUserGuide;

    @BindView(R.id.cb_edit_imgs)
    CheckBox cbEditImgs;

    @BindView(R.id.fl_upload_imgs)
    FrameLayout flUploadImgs;

    @BindView(R.id.ll_display)
    LinearLayout llDisplay;

    @BindView(R.id.view_popup_window)
    View viewPopupWindow;

    /**
     * Owns the ordered display list, whose order becomes the saved id order; the more-images
     * adapter below holds the images that are not displayed.
     */
    private CompanyImageNewDragAdapter mDragAdapter;
    private CompanyImageNewManagerAdapter mMoreAdapter;

    ImageNewShowPresenter mPresenter;

    /**
     * Reused by checkDisplayImages and showLargeImg to hold whichever adapter's backing list they
     * read last.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgList;
    /**
     * Scratch list of display ids, cleared and refilled on each save so that it matches the
     * current top-grid order.
     */
    private List<Integer> displayImgsOld = new ArrayList<>();


    @BindView(R.id.rl_company_images)
    RelativeLayout rlCompantImages;
    @BindView(R.id.rl_company_images_more)
    RelativeLayout rlCompanyImgMore;

    @BindView(R.id.tv_display_pictures_more)
    TextView tvDisplayPicturesMore;


    /**
     * These pixel defaults are replaced in initView with values derived from the screen width,
     * before any adapter or resize code reads them.
     */
    private int MINHEIGHT = 400;
    private int MAXHEIGHT_SINGLE_LINE = 1100;
    private int MAXHEIGHT = 1100;
    private int MAXHEIGHT_TWO_LINES = 1200;
    private PopupWindow mPopWindow;
    /**
     * currentTouchPosition is the y of the last touch point used for resizing; each move measures
     * its delta from it and then moves it forward, so deltas add up step by step rather than from
     * the first touch.
     */
    private int currentHeight = 200, currentTouchPosition = -1;
    private final int RETURN_RESULT = 6;
    /**
     * Set by deleting, adding or drag-moving a display image; back() uses it to decide whether to
     * offer saving.
     */
    boolean isChange;//是否做了修改

    private ItemTouchHelper itemTouchHelper;
    /**
     * currentView is the top area's measured height at the latest touch event and stays -1 before
     * the first one; changeSelectedImagesHeight adds its delta to this value.
     */
    private int imgSize = 300, moreImgsSize = -1, currentView = -1;
    /**
     * smallImg is true while the top grid uses the five-column half-size layout; disableTouch is
     * false during an item drag so that resizing is suspended.
     */
    private boolean smallImg = false, disableTouch = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_image_show);
        ButterKnife.bind(this);//绑定ButterKnife
        // initView must run first because it computes imgSize and moreImgsSize, which initAdapter
        // passes to both adapters; otherwise they would get the defaults 300 and -1.
        initView();
        initData();
    }

    protected void initView() {
        //点击事件
        inBack.setOnClickListener(this::onClick);
        // The title menu opens preview and the upload button opens picture selection, both routed
        // through onClick.
        tvMenuTitle.setOnClickListener(this::onClick);
        btnUploadImage.setOnClickListener(this::onClick);
        //复选框事件监听
        cbEditImgs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking turns on edit mode: the drag handle, delete buttons on display items and
            // add buttons on more items all follow this one checkbox.
            if (cbEditImgs.isChecked()) {
                tvUserGuide.setText(R.string.long_press_change_location);
                cbEditImgs.setText(getResources().getString(R.string.string_complete));
                mDragAdapter.enableDragItem(itemTouchHelper);
                mDragAdapter.setEnableDelete(true);
                mMoreAdapter.setEnableAdd(true);
            } else {
                // Unchecking ends edit mode and saves the current display order right away through
                // checkDisplayImages.
                tvUserGuide.setText(R.string.long_press_change);
                cbEditImgs.setText(getResources().getString(R.string.string_edit));
                mDragAdapter.disableDragItem();
                mDragAdapter.setEnableDelete(false);
                mMoreAdapter.setEnableAdd(false);
                //检测更改
                checkDisplayImages(new EditDoneSaveResult(this));
            }
        });
        //获取屏幕参数

        int[] screenSizes = PhoneUtils.getSize(this);
        // Example: if width is 1080 and dp2px gives 30, 15 and 180 for 10, 5 and 60 dp, the usable
        // width is 1080 - 4*30 = 960.
        int width = screenSizes[0];
        int dividerWidth = DensityUtil.dp2px(this, 10);
        int fiveDp = DensityUtil.dp2px(this, 5);
        int sixtyDP = DensityUtil.dp2px(this, 60);
        int totalWidthWithMargins = width - dividerWidth * 4;

        //设置上方显示 recycleView 图片大小

        moreImgsSize = totalWidthWithMargins / 3;//获取单个图片大小
        // Continuing the example, each image is 960 / 3 = 320 px, so MINHEIGHT = 160 + 180 + 120 +
        // 15 = 475, MAXHEIGHT_SINGLE_LINE = 320 + 180 + 210 = 710, and MAXHEIGHT_TWO_LINES = 640 +
        // 180 + 300 = 1120.
        imgSize = moreImgsSize;
        MINHEIGHT = imgSize / 2 + sixtyDP + dividerWidth * 4 + fiveDp;//最小高度：半张图片 + 4个间隔 + 编辑和展示栏的高度 + 额外的5dp
        MAXHEIGHT_SINGLE_LINE = imgSize + sixtyDP + dividerWidth * 7;
        MAXHEIGHT_TWO_LINES = 2 * imgSize + sixtyDP + dividerWidth * 10;
    }

    /**
     * Collects the display ids in their on-screen order, for example [12,7,30], serialises them
     * with Gson as a JSON array string, and hands the string and the result listener to the
     * presenter.
     */
    private void checkDisplayImages(IImageShowModule.OperateResult listener) {
        displayImgList = mDragAdapter.getData();
        displayImgsOld.clear();
        for (int i = 0; i < displayImgList.size(); i++) {
            displayImgsOld.add(displayImgList.get(i).getId());
        }//显示图片id
        Gson gson = new Gson();
        String newDisIds = gson.toJson(displayImgsOld);
        mPresenter.updateDispalyImgs(newDisIds, listener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    protected void initData() {
        initAdapter();//值为空
        showProgressDialog();
        // The adapters are built before the presenter exists; the load-more lambda reads
        // mPresenter only when paging fires, which happens after data arrives.
        mPresenter = new ImageNewShowPresenter(this, this);
        mPresenter.getImageList();
    }

    @Override
    public void HandlerMsg(Message msg) {
    }

    /**
     * Shows the guide popup once; the preference flag is cleared as soon as the popup is
     * scheduled, so later launches skip it.
     */
    private void showGuide() {
        if (PreferenceUtils.getPrefBoolean(this, "userGuide", "mapGuideFirstLaunch", true)) {
            initGuidePopupWindow();
            PreferenceUtils.setPrefBoolean(this, "userGuide", "mapGuideFirstLaunch", false);
        }
    }

    private void initAdapter() {
        //展示recycleView Adapter初始化
        mDragAdapter = new CompanyImageNewDragAdapter(R.layout.item_image_company, null);
        // The top grid does not scroll itself, so its visible rows depend entirely on the height
        // set on rlCompantImages.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewImg.setLayoutManager(manager);
        recyclerViewImg.setAdapter(mDragAdapter);
        //设置缓存
        recyclerViewImg.setItemViewCacheSize(1);
        mDragAdapter.setImageSize(imgSize);

        //更多图片RecycleView Adapter初始化
        mMoreAdapter = new CompanyImageNewManagerAdapter(R.layout.item_image_company, null);
        // Each time the bottom list reaches its end it asks the presenter for the next page, which
        // comes back through loadMoreData.
        mMoreAdapter.setOnLoadMoreListener(() -> {
            mPresenter.getMoreData();
        }, recyclerViewMoreImg);
        mMoreAdapter.setLoadMoreView(new MyCustomLoadMoreView());//自定义加载视图
        GridLayoutManager moreManager = new GridLayoutManager(this, 3);
        recyclerViewMoreImg.setLayoutManager(moreManager);
        recyclerViewMoreImg.setAdapter(mMoreAdapter);
        mMoreAdapter.setImgSizes(moreImgsSize);

        //拖动Adapter初始化
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mDragAdapter);
        // The touch helper is attached once; enableDragItem with the item view id and then
        // disableDragItem records the drag setup but leaves dragging off until edit mode.
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewImg);
        mDragAdapter.enableDragItem(itemTouchHelper, R.id.ll_image_show_item, true);
        // 开启拖动监听
        mDragAdapter.setOnItemDragListener(onItemDragListener);
        mDragAdapter.disableDragItem();
        // 子控件点击监听
        mDragAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping a picture opens the full-screen viewer on the display list; the delete
            // button moves the item into the bottom grid and keeps at least one display image.
            int id = view.getId();
            if (id == R.id.img_compant) {

                showLargeImg(position, "display");
            } else if (id == R.id.img_delete) {
                if (mDragAdapter.getItemCount() <= 1) {
                    ToastUtils.showToast("轮播展示照片最少添加1张");
                } else {
                    isChange = true;
                    if (mDragAdapter.getItem(position) != null) {
                        // The removed bean is appended to the more list before it is removed here,
                        // so it is never lost between the two grids.
                        mMoreAdapter.addData(mDragAdapter.getItem(position));
                        if (rlCompanyImgMore.getVisibility() != View.VISIBLE) {//判断隐藏显示更多图片提示和图片
                            rlCompanyImgMore.setVisibility(View.VISIBLE);
                        }
                    }
                    mDragAdapter.remove(position);
                    // A delta of 0 with toMax grows the top area to its full height unless it is
                    // in small-image mode, where the height only gets clamped.
                    changeSelectedImagesHeight(0, true);
                    //点击图片更新recyclerView的高度
                }
            }
        });

        mMoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // In the bottom grid, tapping a name toggles that row's checkbox, tapping a picture
            // opens the viewer on the more list, and the add button moves the item up while fewer
            // than five are displayed.
            int id = view.getId();
            if (id == R.id.tv_image_name) {
                CheckBox cbFinance = (CheckBox) adapter.getViewByPosition(position, R.id.cb_company_img);//点击图片名称切换勾选状态
                cbFinance.setChecked(!cbFinance.isChecked());
            } else if (id == R.id.img_compant) {
                showLargeImg(position, "others");
            } else if (id == R.id.img_add) {
                if (mDragAdapter.getItemCount() < 5) {
                    isChange = true;
                    mDragAdapter.addData(mMoreAdapter.getData().get(position));
                    mMoreAdapter.remove(position);
                    changeSelectedImagesHeight(0, true);
                } else {
                    ToastUtils.showToast("轮播展示照片最多添加5张");
                }
                // Hides the bottom section once its list is empty, whether or not the add went
                // through.
                if (mMoreAdapter.getData().size() < 1) {
                    rlCompanyImgMore.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * New height is currentView plus heightChange, clamped to MINHEIGHT and to a MAXHEIGHT chosen
     * by display count. Example: 2 items, currentView 710, change -100 gives 610, which lies
     * inside 475..710 and is below 710, so the grid turns into five columns of 160 px with names
     * hidden.
     */
    private void changeSelectedImagesHeight(int heightChange, boolean toMax) {
        ViewGroup.LayoutParams params = rlCompantImages.getLayoutParams();
        params.height = currentView + heightChange;
        if (mDragAdapter.getItemCount() <= 3) {
            MAXHEIGHT = MAXHEIGHT_SINGLE_LINE;
        } else {
            MAXHEIGHT = MAXHEIGHT_TWO_LINES;
        }
        if (params.height < MINHEIGHT) {
            params.height = MINHEIGHT;
        } else if (params.height > MAXHEIGHT) {
            params.height = MAXHEIGHT;
        } else if (params.height < 0) {
            params.height = MINHEIGHT;
        }
        //增删图片时展开到最大高度
        if (toMax && !smallImg) {
            params.height = MAXHEIGHT;
        }
        rlCompantImages.setLayoutParams(params);

        // Below the one-row full height, the images no longer fit at full size, so they are shown
        // at half size in a single five-column row.
        if (params.height < MAXHEIGHT_SINGLE_LINE) {
            //修改一行五排显示图片
            GridLayoutManager manager = new GridLayoutManager(this, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerViewImg.setLayoutManager(manager);
            if (mDragAdapter.getImageSize() != imgSize / 2) {
                mDragAdapter.setImageSize(imgSize / 2);
            }
            mDragAdapter.setShowImgName(false);
            smallImg = true;
        }

        // At or above the one-row height, three columns are used and the image size follows the
        // drag. Example: 4 items and a change of +40 is halved to +20, so size 200 becomes 220,
        // which is kept because it lies between 160 and 320.
        if (params.height >= MAXHEIGHT_SINGLE_LINE) {
            GridLayoutManager manager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerViewImg.setLayoutManager(manager);
            //按高度变化调整展示图片的大小
            if (mDragAdapter.getItemCount() > 3) {
                // With more than three items there are two rows, so each row takes half of the
                // height change.
                heightChange = heightChange / 2;}
            if (mDragAdapter.getImageSize() + heightChange >= imgSize) {
                mDragAdapter.setImageSize(imgSize);
            } else if (mDragAdapter.getImageSize() + heightChange <= imgSize / 2) {
                mDragAdapter.setImageSize(imgSize / 2);
            } else {
                mDragAdapter.setImageSize(mDragAdapter.getImageSize() + heightChange);
            }
            mDragAdapter.setShowImgName(true);
            smallImg = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While an item is being dragged, events pass through untouched so the drag does not also
        // resize the top area.
        if (!disableTouch) {//拖动图片时不改变顶部高度
            return super.dispatchTouchEvent(ev);
        }

        // Re-measures the top area on every event, so currentView always reflects the current
        // layout before any resize.
        currentHeight = rlCompantImages.getMeasuredHeight();
        int[] parentLocation = new int[2];
        rlCompantImages.getLocationOnScreen(parentLocation);
        currentView = currentHeight;
        currentHeight += parentLocation[1];

        int[] moreImgLocation = new int[2];
        rlCompanyImgMore.getLocationInWindow(moreImgLocation);
        // Stays -1 for any action other than a move, so those events never meet the consume
        // condition below and reach the views as usual.
        int heightChange = -1;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentTouchPosition = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ((int) ev.getY() == currentTouchPosition) {
                    break;
                }
                heightChange = (int) ev.getY() - currentTouchPosition;
                // An upward move shrinks the top area while it is above MINHEIGHT and the bottom
                // list can still scroll down.
                if (currentView != MINHEIGHT && recyclerViewMoreImg.canScrollVertically(1) && heightChange < 0) {//改变上方距离
                    changeSelectedImagesHeight(heightChange, false);
                    currentTouchPosition = (int) ev.getY();
                } else if ((currentView == MINHEIGHT||currentView == MAXHEIGHT) && recyclerViewMoreImg.canScrollVertically(-1) && currentTouchPosition > moreImgLocation[1]) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    changeSelectedImagesHeight(heightChange, false);
                    currentTouchPosition = (int) ev.getY();
                }
                break;
            default:
                break;
        }
        // Downward moves of more than 5 px are consumed while the area is above MINHEIGHT, so
        // child views do not scroll at the same time as the resize.
        if (currentView != MINHEIGHT&&heightChange > 5) {  //selectedImages first to change with small move
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * mark chooses the source list: a value containing "display" uses the top grid, and anything
     * else uses the bottom grid. The whole list and the tapped position go to ScanLargePicActivity
     * so paging starts at that image.
     */
    private void showLargeImg(int position, String mark) {
        if (mark.contains("display")) {
            displayImgList = mDragAdapter.getData();
        } else {
            displayImgList = mMoreAdapter.getData();
        }
        ArrayList<ImageShowInfo> mImageList = new ArrayList<>();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        for (int i = 0; i < displayImgList.size(); i++) {
            ImageShowInfo imageInfo = convertImgBean(displayImgList.get(i));
            imageInfo.setImgPath(imageInfo.getImgPath());
            mImageList.add(imageInfo);
        }
        bundle.putParcelableArrayList(ScanLargePicActivity.LARGE_PIC_PATH_LIST, mImageList);
        bundle.putInt(ScanLargePicActivity.CURRENT_POSITION, position);
        intent.setClass(this, ScanLargePicActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);//轮播大图
    }

    /**
     * Copies the fields the viewer needs; the numeric id becomes a string and imgUrl is carried as
     * imgPath.
     */
    private ImageShowInfo convertImgBean(CompanyAllImagesBean.DataBean.DisplayImgsBean oldBean) {
        ImageShowInfo imgBean = new ImageShowInfo();
        imgBean.setId(oldBean.getId() + "");
        imgBean.setImgName(oldBean.getImgName());
        imgBean.setImgPath(oldBean.getImgUrl());
        imgBean.setImgType(oldBean.getImgType());
        return imgBean;
    }

    /**
     * 初始化助手风窗
     */
    private void initGuidePopupWindow() {
        // Focusable with outside touch enabled, so a tap outside the popup dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.display_show_guide_layout, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(true);

        Runnable checkLayoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The popup is anchored only once ll_display has a real size; before its first
                // layout pass the position would be wrong, so the check is repeated every 50 ms.
                View layout = findViewById(R.id.ll_display);
                if (layout != null && layout.getWidth() > 0 && layout.getHeight() > 0) {

                    mPopWindow.showAsDropDown(viewPopupWindow, 0, 0);

                    handler.removeCallbacks(this); // 移除 Runnable
                } else {
                    // 未完成布局，延迟后再次检查
                    handler.postDelayed(this, 50);
                }
            }
        };
        handler.post(checkLayoutRunnable);
        //弹窗关闭时释放引用
        mPopWindow.setOnDismissListener(() -> {
            // Clearing the field on dismiss makes dismissPopupWindow a no-op afterwards.
            mPopWindow = null;
        });
    }

    private void dismissPopupWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview and picture selection share request code 6; a RESULT_OK from either reloads both
        // grids through the presenter.
        if (requestCode == RETURN_RESULT && resultCode == RESULT_OK) {
                mPresenter.refreashData();
        }
    }

    /**
     * Without changes the screen finishes straight away. Otherwise the user chooses: saving sends
     * the order and finishes only on success, so a failed save keeps the screen open, and not
     * saving finishes without sending.
     */
    public void back() {
        //判断是否做了修改
        if (isChange) {//弹窗是否保存
            DialogUtils.showDialog(this, "", "您要保存本次修改吗？", "不保存", "保存", 1, new DialogUtils.CallBack() {
                @Override
                public void onClickListener(boolean isPositive) {
                    if (isPositive) {
                        showProgressDialog();
                        checkDisplayImages(new IImageShowModule.OperateResult() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.showMainToast("保存成功");
                                dismissProgressDialogInMainThead();
                                finish();
                            }

                            @Override
                            public void onFailed(String error) {
                                ToastUtils.showMainToast("保存失败");
                                dismissProgressDialogInMainThead();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {//回退物理按钮点击事件
        back();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_back) {//回退点击事件
            back();
        } else if (id == R.id.tv_menu_title_menu) {//预览事件
            // When the empty-state view is showing there is nothing to preview, so a message is
            // shown instead of opening the editor.
            if (llNoDateView.getVisibility() == View.VISIBLE) {
                showShortString("还没有上传图片哦~");
            } else {
                startActivityForResult(new Intent(ImageNewShowActivity.this, ImageEditActivity.class), RETURN_RESULT);
            }
        } else if (id == R.id.btn_upload_image) {//上传图片
            startActivityForResult(new Intent(this, PictureSelectActivity.class), RETURN_RESULT);
        }
    }

    @Override
    public void loadMoreData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgList) {
        runOnUiThread(() -> {
            mMoreAdapter.loadMoreComplete();
            if (imgList.size() < 10) {
                mMoreAdapter.loadMoreEnd();
            }
            if (imgList != null && imgList.size() > 0) {
                mMoreAdapter.addData(imgList);
            }
        });
    }

    @Override
    public void setAdapterData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> moreImgLists, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgsBeanList) {
        runOnUiThread(() -> {
            showGuide();
            dismissProgressDialog();
            mMoreAdapter.setNewData(moreImgLists);
            mDragAdapter.setNewData(displayImgsBeanList);
            ViewGroup.LayoutParams params = rlCompantImages.getLayoutParams();
            if (displayImgsBeanList != null && displayImgsBeanList.size() <= 3) {
                MAXHEIGHT = MAXHEIGHT_SINGLE_LINE;
            } else if (displayImgsBeanList != null && displayImgsBeanList.size() > 3) {
                MAXHEIGHT = MAXHEIGHT_TWO_LINES;
            }
            params.height = MAXHEIGHT;
            rlCompantImages.setLayoutParams(params);
            GridLayoutManager manager = new NonScrollingGridLayoutManager(this, this, 3);
            recyclerViewImg.setLayoutManager(manager);
            mDragAdapter.setImageSize(imgSize);
            mDragAdapter.setShowImgName(true);
            llNoDateView.setVisibility(View.GONE);
            rlCompantImages.setVisibility(View.VISIBLE);
            rlCompanyImgMore.setVisibility(View.VISIBLE);
            if (moreImgLists.size() < 1) {
                rlCompanyImgMore.setVisibility(View.INVISIBLE);
            }
            if (moreImgLists.size() > 6) {
                mMoreAdapter.setLoadMoreView(new MyCustomLoadEmptyView());
            }
        });
    }

    @Override
    public void showEmptyView() {
        runOnUiThread(() -> {
            dismissProgressDialog();
            rlCompantImages.setVisibility(View.GONE);
            rlCompanyImgMore.setVisibility(View.INVISIBLE);
            llNoDateView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showNetWorkError() {
        runOnUiThread(() -> {
            dismissProgressDialog();
            showDialog("温馨提示", "网络不给力，请检查网络", 1, "取消", "重试", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    mPresenter.refreashData();
                    dismissDialog();
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                    finish();
                }
            });
            rlCompantImages.setVisibility(View.GONE);
            rlCompanyImgMore.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Used for the guide popup's layout polling, so that the retries run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * OnItemDragListener，RecyclerView的Item拖拽监听，使用ItemDragAndSwipeCallback后生效。
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        // Scaling up the dragged item marks it visually and sets disableTouch to false, which
        // stops the resize handling in dispatchTouchEvent until the drag ends.
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
            disableTouch = false;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            // Any actual move counts as a change, so back() will offer to save the new order.
            isChange = true;
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // Restores normal size and turns resize handling back on.
            viewHolder.itemView.setScaleX(1);
            viewHolder.itemView.setScaleY(1);
            disableTouch = true;
        }
    };
}
