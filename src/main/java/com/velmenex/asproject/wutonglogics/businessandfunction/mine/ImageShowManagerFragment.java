/*
 * Shows images in a three-column grid under a full-width header, loaded page by page through
 * ImageShowModel with pull-to-refresh and load-more. refreshImages and loadNextPage set page and
 * loadingMore, and loadImages hands the resulting imageList to the adapter on the UI thread
 * through runOnUiThread. Manage mode is switched by ImageShowActivity.toggleManage and shows a bar
 * with select-all and delete. A successful delete reloads from page 1 and leaves manage mode
 * through the activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.DeleteDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.ImageShowAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.model.impl.ImageShowModelImpl;
import com.velmenex.asproject.wutonglogics.entity.model.api.ImageShowModel;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;

import java.util.ArrayList;

// 图片管理
public class ImageShowManagerFragment extends BaseFragment {

    private View rootView;
    private PullToOperateRecyclerView recyclerView;
    private View headerView;
    private LinearLayout emptyView;
    private LinearLayout functionBar;
    private TextView selectAllView;
    private TextView deleteView;

    private ImageShowAdapter adapter;
    private ArrayList<ImageShowInfo> imageList;

    private ImageShowModel imageModel;

    /**
     * Mirrors the adapter's selection so the select-all button knows which way to toggle. Both
     * toggleSelectAll and the adapter callbacks set it.
     */
    private boolean allSelected = false;
    /**
     * Set by loadNextPage and cleared only by refreshImages, so after one load-more it stays true
     * for later results until a refresh.
     */
    private boolean loadingMore = false;
    private int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_show_manager, container, false);
        // The header is inflated against the container for its layout params but not attached, and
        // it is handed to the adapter.
        headerView = inflater.inflate(R.layout.layout_image_show_manger_header, container, false);
        initViews();
        initData();
        return rootView;
    }

    @Override
    protected void initViews() {
        emptyView = (LinearLayout) findView(rootView, R.id.ll_no_date_view);
        recyclerView = (PullToOperateRecyclerView) findView(rootView, R.id.rv_image_list);
        adapter = new ImageShowAdapter(getContext(), headerView);
        adapter.setOnImageActionListener(new ImageShowAdapter.OnImageActionListener() {
            @Override
            public void onUploadClick() {
                // Treats the host as ImageShowActivity. The upload tile switches the activity to
                // the upload fragment.
                ImageShowActivity activity = (ImageShowActivity) getActivity();
                activity.showManagerFragment();
            }

            @Override
            public void onImageClick(int position, LinearLayout linearLayout) {
                openLargePic(position, linearLayout);
            }

            @Override
            public void onSelectAllCancelled() {
                // The adapter calls this when selection is no longer complete. It applies the same
                // style and flag as the clearing branch of toggleSelectAll, so the next tap
                // selects everything again.
                selectAllView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
                Drawable normal = ContextCompat.getDrawable(getContext(), R.drawable.icon_single_normal);
                normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
                selectAllView.setCompoundDrawables(null, normal, null, null);
                allSelected = false;
            }

            @Override
            public void onAllSelected() {
                // Same style and flag as the select branch of toggleSelectAll, so the next tap
                // clears the selection.
                Drawable checked = ContextCompat.getDrawable(getContext(), R.drawable.icon_single_checked);
                checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
                selectAllView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_bg));
                selectAllView.setCompoundDrawables(null, checked, null, null);
                allSelected = true;
            }
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes the whole row of 3 spans and each image takes 1, so images sit
                // three to a row below it.
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRootView(rootView);

        recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefresh shows the refresh state, and loadImages ends it with setViewBack on
                // both success and failure.
                recyclerView.setRefresh();
                refreshImages();
            }
        });
        recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        recyclerView.setAdapter(adapter);

        functionBar = (LinearLayout) findView(rootView, R.id.ll_function);
        selectAllView = (TextView) findView(rootView, R.id.tv_select_all);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });

        deleteView = (TextView) findView(rootView, R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the dialog is confirmed; cancel does nothing.
                DeleteDialog dialog = new DeleteDialog();
                dialog.setOnDeleteListener(new DeleteDialog.OnDeleteListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDelete() {
                        deleteSelected();
                    }
                });
                dialog.show(getChildFragmentManager(), DeleteDialog.class.getName());
            }
        });

    }

    @Override
    protected void initData() {
        // imageModel must exist before loadImages. The first load asks for page 1 with loadingMore
        // false.
        imageList = new ArrayList<>();
        imageModel = new ImageShowModelImpl();
        loadImages();

    }

    /**
     * Public so the activity can reload when it shows this fragment. The list is cleared before
     * the request, and a successful result replaces it.
     */
    public void refreshImages() {
        loadingMore = false;
        page = 1;
        imageList.clear();
        loadImages();
    }

    /**
     * Steps page forward before the request, and the failure path steps it back. If page 3 fails,
     * page returns to 2, and the next load-more asks for page 3 again.
     */
    private void loadNextPage() {
        loadingMore = true;
        page++;
        loadImages();
    }

    private void loadImages() {
        showLoading();
        imageModel.loadImages(page, new ImageShowModel.ImageLoadCallback() {
            @Override
            public void onSuccess(ArrayList<ImageShowInfo> data) {
                // Load-more appends the page. Otherwise imageList becomes the returned list
                // itself.
                if (loadingMore) {
                    for (int j = 0; j < data.size(); j++) {
                        imageList.add(data.get(j));
                    }
                } else {
                    imageList = data;
                }

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the Runnable because the fragment can detach
                        // between posting and running.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoading();
                        // This code only hides the empty view and never shows it again.
                        if (!imageList.isEmpty()) {
                            emptyView.setVisibility(View.GONE);
                        }

                        adapter.setData(imageList);
                        recyclerView.setViewBack();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                final String msg = message;
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A failed load-more is read as the end of the data. A failed first page
                        // shows the model's message unless it equals the literal checked here.
                        if (loadingMore) {
                            page--;
                            showToast("已经全部加载完毕");
                        } else if (!msg.equals("没有数据返回")) {
                            showToast(msg);
                        }

                        // The adapter is updated even on failure, so a list that refreshImages
                        // cleared is shown empty.
                        adapter.setData(imageList);
                        recyclerView.setViewBack();
                    }
                });
            }
        });
    }

    /**
     * Passes the whole list and the tapped position to ScanLargePicActivity as a parcelable list
     * and an int.
     */
    private void openLargePic(int position, LinearLayout linearLayout) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        for (int i = 0; i < imageList.size(); i++) {
            ImageShowInfo imageShowInfo = imageList.get(i);
            imageShowInfo.setImgPath(imageShowInfo.getImgPath());
            imageList.set(i, imageShowInfo);
        }
        bundle.putParcelableArrayList(ScanLargePicActivity.KEY_IMAGE_LIST, imageList);
        bundle.putInt(ScanLargePicActivity.KEY_POSITION, position);
        intent.setClass(getActivity(), ScanLargePicActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);

    }

    /**
     * Tells the adapter to change every selection, then restyles the button: black text and the
     * normal icon when cleared, the title colour and the checked icon when all are selected.
     * Bounds are set because setCompoundDrawables draws a drawable only within its bounds.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            adapter.unselectAll();
            selectAllView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
            Drawable normal = ContextCompat.getDrawable(getContext(), R.drawable.icon_single_normal);
            normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
            selectAllView.setCompoundDrawables(null, normal, null, null);
            allSelected = false;
        } else {
            adapter.selectAll();
            Drawable checked = ContextCompat.getDrawable(getContext(), R.drawable.icon_single_checked);
            checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
            selectAllView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_bg));
            selectAllView.setCompoundDrawables(null, checked, null, null);
            allSelected = true;
        }
    }

    /**
     * The adapter returns the selected ids as one string. An empty string means nothing is
     * selected, and no request is sent.
     */
    private void deleteSelected() {
        String selected = "";
        if (adapter != null) {
            selected = adapter.getSelectedIds();
        }
        if (selected.isEmpty()) {
            showToast("您没有选择图片");
        } else if (imageModel != null) {
            imageModel.deleteImages(selected, new ImageShowModel.ImageDeleteCallback() {
                @Override
                public void onSuccess() {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a delete, reloads from page 1, leaves manage mode in the
                            // adapter and calls the activity's toggleManage, which resets the menu
                            // text and hides the function bar.
                            showToast("已删除");
                            refreshImages();
                            adapter.exitManageMode();
                            ((ImageShowActivity) getActivity()).toggleManage();
                        }
                    });
                }

                @Override
                public void onFail(String message) {
                    final String str = message;
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(str);
                        }
                    });
                }
            });
        }
    }

    /**
     * Called by ImageShowActivity.toggleManage, which keeps the adapter's manage mode and the
     * bar's visibility in step.
     */
    public void showManageBar() {
        adapter.enterManageMode();
        functionBar.setVisibility(View.VISIBLE);
    }

    public void hideManageBar() {
        adapter.exitManageMode();
        functionBar.setVisibility(View.GONE);
    }
}
