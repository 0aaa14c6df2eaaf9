/*
 * Lets the user name a batch of up to six photos, pick a type from a spinner, add images from the
 * gallery or the camera, then compress and upload them in one POST. The grid is backed by
 * updatePhotos, which holds the chosen photos in order and, while canAddMoreImg is true, ends with
 * clickUpdatePhoto, an add tile that opens the bottom dialog. Gallery and camera results come back
 * through onActivityResult, which drops the add tile, appends the new photos and re-appends the
 * tile if there is room. Uploading runs compressPhotos, then mHandler receives the compressed
 * paths and calls updatePhoto, whose network callbacks report back through mHandler too.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.ImageSelectAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IPictureSelectShowView;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdatePhoto;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideEngine;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PictureSelectActivity extends BaseActivity implements IPictureSelectShowView {
    @BindView(R.id.et_image_show_name)
    EditText etName;
    @BindView(R.id.tv_image_show_type)
    TextView tvType;
    @BindView(R.id.sp_image_show)
    Spinner spType;
    @BindView(R.id.rv_image_show_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.btn_image_show_update)
    Button btnUpdate;
    @BindView(R.id.im_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu_title_menu)
    TextView tvTitleMenu;

    /**
     * Message codes read by mHandler; the compression and upload callbacks only post these codes,
     * and the handler does the dialog and toast work.
     */
    private final int COMPRESS_SUCCESS = 12;
    private final int COMPRESS_FAILED = 13;
    private final int UPDATE_SUCCESS = 0;
    private final int UPDATE_FAILED = 1;
    private final static int UPDATE_FAILED_BY_NETWORK = 19;
    /**
     * Cap on real photos; while under it the list also holds the add tile, so list size is the
     * photo count plus one.
     */
    private final int MAX_UPLOAD_SIEZE = 6;
    private int imgSize;
    /**
     * Spinner position, used as the index into types each time a photo is added, so a photo keeps
     * the type chosen when it was added, not the one chosen at upload time.
     */
    private int type;
    /**
     * Camera output path set in takePic and read back for request code 7; it is saved in the state
     * bundle because the activity can be recreated while the camera app is in front.
     */
    private String file_path;
    String[] types = new String[]{"公司照片", "荣誉证书"};

    private UpdatePhoto clickUpdatePhoto;
    private ArrayAdapter<String> typeAdapter;
    private BottomDialog dialog;
    private WtUser user;
    private ArrayList<UpdatePhoto> updatePhotos = new ArrayList<>();
    private ImageSelectAdapter selectAdapter;
    /**
     * Picture name made in takePic; every photo added later copies the current value as its
     * picname, gallery photos included.
     */
    private String photoname = "";
    /**
     * True exactly when clickUpdatePhoto sits at the end of updatePhotos; compressPhotos and
     * updatePhoto use it to leave that tile out.
     */
    private boolean canAddMoreImg = true;

    /**
     * Created on the main thread during construction, so messages posted from the compression and
     * HTTP callbacks are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SUCCESS:
                    dismissProgressDialog();
                    showShortString("上传成功");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case UPDATE_FAILED:
                    dismissProgressDialog();
                    showShortString("上传失败");
                    break;
                case COMPRESS_SUCCESS:
                    // The cast matches the list that the LuBanUtils callback in compressPhotos
                    // places in msg.obj.
                    ArrayList<String> paths = (ArrayList<String>) msg.obj;
                    updatePhoto(paths);
                    break;
                case COMPRESS_FAILED:
                    break;
                case UPDATE_FAILED_BY_NETWORK: {
                    dismissProgressDialog();
                    showShortString("网络状态不佳，重新上传试试~");
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera path and name, so a capture that finishes after recreation
        // can still be found in onActivityResult.
        if (savedInstanceState != null) {
            file_path = savedInstanceState.getString("file_path");
            photoname = savedInstanceState.getString("photoname", "");
        }
        setContentView(R.layout.activity_picture_select);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", file_path);
        outState.putString("photoname", photoname);
    }

    private void initView() {
        tvTitle.setText(R.string.image_show);
        tvTitleMenu.setVisibility(View.GONE);
        user = WTUserManager.INSTANCE.getCurrentUser();
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        typeAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_close, types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(typeAdapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps type in step with the spinner; types has two entries, so position is 0 or
                // 1.
                type = position;
                tvType.setText(types[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                tvType.setText("");
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtilWT.isEmpty(etName.getText().toString())) {
                    showShortString("请输入图片名称");
                } else {
                    // With the add tile present, size above one means at least one real photo;
                    // with six photos the tile is gone and size is six.
                    if (updatePhotos != null && updatePhotos.size() > 1) {
                        compressPhotos();
                    } else {
                        showShortString("请上传照片");
                    }
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The add tile has only a drawable, no path; it is the same object every time it is
        // re-added to the list.
        clickUpdatePhoto = new UpdatePhoto();
        clickUpdatePhoto.setImgDrawble(getResources().getDrawable(R.drawable.icon_upload_pic));
        updatePhotos.add(clickUpdatePhoto);
        selectAdapter = new ImageSelectAdapter(R.layout.item_image_company, updatePhotos);
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.LogEInfo("debugtag", "position" + position + "updatePhotos.size()" + updatePhotos.size());
                switch (view.getId()) {
                    case R.id.img_compant:
                        if (etName.getText().toString().equals("")) {
                            showShortString("请输入图片名称");
                            break;
                        }
                        // Only the last cell opens the picker, and only while it is the add tile;
                        // tapping a real photo does nothing.
                        if (position == (updatePhotos.size() - 1) && canAddMoreImg) {
                            dialog.show();
                        }
                        break;
                    case R.id.img_delete:
                        // Re-appends the add tile before removing, so deleting from a full list of
                        // six leaves five photos plus the tile.
                        checkAddEmpty();
                        updatePhotos.remove(position);
                        selectAdapter.setNewData(updatePhotos);
                        break;
                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.setAdapter(selectAdapter);
        initDialog();
        int[] screens = PhoneUtils.getSize(this);
        int itemMargin = DensityUtil.dp2px(this, 10);
        // Three columns with four 10dp gaps: on a 1080px-wide screen at density 3, (1080 - 4 * 30)
        // / 3 = 320px per cell.
        imgSize = (screens[0] - itemMargin * 4) / 3;
        selectAdapter.setImageSize(imgSize);
    }

    /**
     * Puts the add tile back at the end when the list was full, and marks that more can be added
     * again.
     */
    private void checkAddEmpty() {
        if (!canAddMoreImg) {
            updatePhotos.add(clickUpdatePhoto);
            canAddMoreImg = true;
        }
    }

    private void initDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_photo, null);
        v.findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePic();
            }
        });
        v.findViewById(R.id.pick_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.getInstance().permissionCall(PictureSelectActivity.this, PermissionUtils.Storage, PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean allow) {
                        if (allow) {
                            if (canAddMoreImg) {
                                // Size includes the add tile, so this is the room left: with two
                                // photos the size is 3 and 6 - 3 + 1 = 4 can be picked.
                                showAlbum(MAX_UPLOAD_SIEZE - (updatePhotos.size()) + 1);
                            }
                        }
                    }
                });
            }
        });

        v.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new BottomDialog(PictureSelectActivity.this, v);
    }

    private void showAlbum(int maxSize) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The picker's own compression is off; compressPhotos compresses every photo just before
        // upload.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSize)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Collects the path of each real photo, skipping the trailing add tile, shows the progress
     * dialog, and hands the paths to LuBanUtils; its result goes to mHandler as COMPRESS_SUCCESS.
     */
    private void compressPhotos() {
        if (updatePhotos == null) {
            return;
        }
        int size = updatePhotos.size();
        if (canAddMoreImg) {
            size--;
        }
        showProgressDialog();
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            photos.add(updatePhotos.get(i).getPath());
        }
        LuBanUtils.compressImages(this, photos, s -> {
            Message msg = mHandler.obtainMessage();
            msg.what = COMPRESS_SUCCESS;
            msg.obj = s;
            mHandler.sendMessage(msg);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LogUtils.LogEInfo("debugtag", "" + selectList.size());
                // A cancelled or empty pick returns before the list is touched, so the add tile
                // stays in place.
                if (selectList == null || selectList.size() < 1) {
                    return;
                }
                // Drops the last item, the add tile, so new photos are appended after the existing
                // ones.
                if (updatePhotos.size() > 0) {
                    updatePhotos.remove(updatePhotos.size() - 1);
                }
                for (int i = 0; i < selectList.size(); i++) {
                    UpdatePhoto updatePhoto = new UpdatePhoto();
                    updatePhoto.setName(etName.getText().toString().trim());
                    updatePhoto.setType(types[type]);
                    updatePhoto.setPath(Tools.getString(selectList.get(i).getRealPath(), selectList.get(i).getPath()));
                    updatePhoto.setPicname(photoname);
                    updatePhotos.add(updatePhoto);
                }
                // Example: four photos plus the tile, then two are picked; removing the tile gives
                // four, adding two gives six, which is not under six, so the tile stays off.
                if (updatePhotos.size() < MAX_UPLOAD_SIEZE) {
                    updatePhotos.add(clickUpdatePhoto);
                    canAddMoreImg = true;
                } else {
                    canAddMoreImg = false;
                }
                selectAdapter.setNewData(updatePhotos);
            }
            // Request code 7 is the one takePic starts the camera with.
            if (requestCode == 7) {
                // The file exists only if the camera app wrote the photo; otherwise the list is
                // left unchanged.
                if (new File(file_path).exists()) {
                    UpdatePhoto updatePhoto = new UpdatePhoto();
                    updatePhoto.setName(etName.getText().toString().trim());
                    updatePhoto.setType(types[type]);
                    updatePhoto.setPath(file_path);
                    updatePhoto.setPicname(photoname);
                    if (updatePhotos.size() > 0) {
                        updatePhotos.remove(updatePhotos.size() - 1);
                    }
                    updatePhotos.add(updatePhoto);
                    if (updatePhotos.size() < MAX_UPLOAD_SIEZE) {
                        updatePhotos.add(clickUpdatePhoto);
                    } else {
                        canAddMoreImg = false;
                    }

                    selectAdapter.setNewData(updatePhotos);
                    // Cleared so the saved state no longer points at a photo that has already been
                    // added.
                    file_path = "";
                }
            }
        }
    }

    private void takePic() {
        PermissionUtils.getInstance().permissionCall(PictureSelectActivity.this, PermissionUtils.Camera, PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean allow) {
                if (allow) {
                    String sdStatus = Environment.getExternalStorageState();
                    // The capture file goes to the external cache directory, so storage must be
                    // mounted.
                    if (sdStatus != null && sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        if (!canAddMoreImg) {
                            showDialog("温馨提示", "照片文件最多上传六张", 0, "取消", "知道了", new SampleDialog.OnClickListener() {
                                @Override
                                public void onPositive() {
                                    dismissDialog();
                                }

                                @Override
                                public void onNegative() {
                                    dismissDialog();
                                }
                            });
                        } else {
                            /*
                             * 产生用于拍照的临时文件，并添加到intent
                             */
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Millisecond timestamp, combined with the user id, names each capture
                            // file.
                            String fileName = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
                            photoname = user.userId + "xxzspicture_" + fileName + ".png";
                            file_path = getExternalCacheDir() + File.separator + photoname;
                            File file = new File(file_path);

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(PictureSelectActivity.this, file));
                            startActivityForResult(intent, 7);
                        }
                    } else {
                        ToastUtils.showToast("没有SD卡信息");
                    }
                    // Runs whenever permission is granted, whether the camera was started or a
                    // message was shown.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds one form with a numbered key per photo: two photos give picType0, title0, pic0,
     * picType1, title1, pic1 and picNum "2". paths is read by the same index as updatePhotos, so
     * it must be in the same order.
     */
    private void updatePhoto(List<String> paths) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("type", "SendPicture");
        maps.put("huiyuan_id", user.userId + "");
        int size = updatePhotos.size();
        if (canAddMoreImg) {
            size--;
        }
        for (int i = 0; i < size; i++) {
            UpdatePhoto updatePhoto = updatePhotos.get(i);
            maps.put("picType" + i, updatePhoto.getType());
            maps.put("title" + i, updatePhoto.getName());
            maps.put("pic" + i, paths.get(i));
        }
        maps.put("picNum", size + "");
        // Each of the three outcomes is posted to mHandler, which closes the progress dialog; only
        // a successful response sets RESULT_OK and finishes.
        HttpRequest.instance().sendPost("https://api.logistics-app.example/AddData.ashx", maps, PictureSelectActivity.class, new StringCallBack() {
            @Override
            public void onError(int code, String s) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FAILED;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String data) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FAILED_BY_NETWORK;
                mHandler.sendMessage(msg);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

}
