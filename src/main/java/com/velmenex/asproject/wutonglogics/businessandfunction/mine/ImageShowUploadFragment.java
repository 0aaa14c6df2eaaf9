/*
 * Lets the user collect up to six photos, each tagged with a type chosen in a spinner and a name
 * typed into a field, by taking a picture or picking one from the gallery, and then compresses and
 * uploads them together. Camera and gallery results come back through onActivityResult, which
 * wraps the file path, name, type and file name into an UpdatePhoto and appends it to the photos
 * list that the grid adapter shows. Uploading takes two asynchronous steps joined by
 * messageHandler: compressAndUpload hands the paths to ImageCompressor, whose callback posts
 * MSG_PATHS_READY, and uploadPhotos turns the HTTP outcome into a success or failure message. On
 * success the form is cleared and the hosting ImageShowActivity is asked to show its upload
 * fragment.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.PhotoListAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.PathConfig;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdatePhoto;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.http.HttpClient;
import com.velmenex.asproject.wutonglogics.frameandutils.http.callback.HttpCallback2;
import com.velmenex.asproject.wutonglogics.frameandutils.image.ImageCompressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ImageShowUploadFragment extends BaseFragment {

    private View rootView;

    private EditText photoNameEdit;
    private TextView typeTextView;
    private RecyclerView photoRecyclerView;
    private Button updateButton;
    private Spinner typeSpinner;
    private ArrayAdapter<String> typeAdapter;
    /**
     * Spinner entries; selectedTypeIndex indexes into this array, so its three entries bound the
     * positions the spinner can report.
     */
    String[] typeNames = new String[]{"", "", ""};
    /**
     * Position last reported by the spinner; it stays 0 until a selection event arrives, so a
     * photo added before then takes typeNames[0].
     */
    private int selectedTypeIndex;

    private PhotoListAdapter photoAdapter;
    /**
     * Shared with photoAdapter through setPhotos and created in initPhotoList; compression and
     * upload both walk it by index, so their order matches.
     */
    private ArrayList<UpdatePhoto> photos;
    private BottomDialog photoDialog;

    /**
     * Set by takePhoto and pickPhoto just before launching the other activity, then copied into
     * each new UpdatePhoto as its picname.
     */
    private String photoFileName = "";
    /**
     * For the camera it holds the output file path between launch and result; for the gallery it
     * is set from the query result; it is reset to "" once the photo is added.
     */
    private String savedImagePath;
    private WtUser currentUser;

    /**
     * Message codes dispatched by messageHandler; MSG_RESERVED has no case there.
     */
    private final int MSG_PATHS_READY = 12;
    private final int MSG_RESERVED = 13;
    private final int MSG_UPLOAD_SUCCESS = 0;
    private final int MSG_UPLOAD_FAILED = 1;

    @Override
    protected void initView() {
        photoNameEdit = findView(rootView, R.id.et_image_show_name);
        // The user's userId goes into generated file names and into the upload form.
        currentUser = WTUserManager.INSTANCE.getCurrentUser();
        typeTextView = findView(rootView, R.id.tv_image_show_type);
        typeSpinner = findView(rootView, R.id.sp_image_show);
        photoRecyclerView = findView(rootView, R.id.rv_image_show_photo);
        // Photos are laid out in a vertical grid of three columns.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        typeAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_close, typeNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypeIndex = position;
                // Mirrors the choice in a label; onAddPhoto reads this label, not
                // selectedTypeIndex, to decide whether a type has been chosen.
                typeTextView.setText(typeNames[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                typeTextView.setText("");
            }
        });
        updateButton = findView(rootView, R.id.btn_image_show_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload starts only when the list exists and holds at least one photo; otherwise
                // a toast is shown.
                if (photos == null) {
                    showToast("");
                } else {
                    if (photos.size() < 1) {
                        showToast("");
                    } else {
                        compressAndUpload();
                    }
                }
            }
        });
        // The add-photo listener set here reads photoDialog only when clicked, by which time
        // initPhotoDialog has assigned it.
        initPhotoList();
        initPhotoDialog();
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示新手引导提示
     */
    public void showNavigationTip() {
        // The tip is shown only when a stored config exists and its image flag is set, so once
        // disableNavigationTip clears the flag later calls do nothing.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(getActivity());
        if (navigationConfig != null && navigationConfig.isShowImage()) {
            int[] view_location = new int[2];
            typeSpinner.getLocationInWindow(view_location);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // Passes the screen width and height, then the width again and the spinner's y
            // position in the window, to NavigationView.showTip.
            float[] pointRange = new float[]{display.getWidth(), display.getHeight(), display.getWidth(), view_location[1]};
            final NavigationView navigationView = new NavigationView(getActivity());
            navigationView.showTip(getActivity(), R.style.Navigation, R.drawable.tip_image_show, "", pointRange);
            navigationView.setListener(new NavigationView.NavigationListener() {
                @Override
                public void onTipClick() {
                    navigationView.closeTip();
                    //关闭提示.
                    disableNavigationTip();
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_show_upload, container, false);
        // initView looks up every view under rootView, so it has to run after inflation.
        initView();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; for the camera, savedImagePath then keeps its path until
        // the next takePhoto overwrites it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 7 matches takePhoto; the camera writes to the path handed over as
                // EXTRA_OUTPUT, so the existence check confirms a picture was saved.
                case 7://拍照后的照片
                    File file = new File(savedImagePath);
                    if (file.exists()) {
                        //拍照成功生成图片文件,添加到集合中.
                        UpdatePhoto updatePhoto = new UpdatePhoto();
                        // Name and type are read at result time from the current field and spinner
                        // index, not when the dialog was opened.
                        updatePhoto.setName(photoNameEdit.getText().toString().trim());
                        updatePhoto.setType(typeNames[selectedTypeIndex]);
                        updatePhoto.setPath(savedImagePath);
                        updatePhoto.setPicname(photoFileName);
                        photos.add(updatePhoto);
                        // The same list is passed back to the adapter and notifyDataSetChanged
                        // redraws the grid with the new entry.
                        photoAdapter.setPhotos(photos);
                        photoAdapter.notifyDataSetChanged();
                        savedImagePath = "";
                    }
                    break;
                // Request code 10001 matches pickPhoto; the returned content Uri is resolved to a
                // file path by querying its DATA column.
                case 10001://相册中选择的图片
                    if (data != null) {
                        Uri uri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            boolean hasRow = cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // The path stays null when the cursor has no row or the column is
                            // missing, and then no photo is added.
                            String imgPath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();

                            // The file must also exist on disk before it is added, as in the
                            // camera case.
                            if (imgPath != null && new File(imgPath).exists()) {
                                savedImagePath = imgPath;
                                //选中照片文件,添加到集合中.
                                UpdatePhoto updatePhoto = new UpdatePhoto();
                                updatePhoto.setName(photoNameEdit.getText().toString().trim());
                                updatePhoto.setType(typeNames[selectedTypeIndex]);
                                updatePhoto.setPath(savedImagePath);
                                updatePhoto.setPicname(photoFileName);
                                photos.add(updatePhoto);
                                photoAdapter.setPhotos(photos);
                                photoAdapter.notifyDataSetChanged();
                                savedImagePath = "";
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传信息
     */
    private void uploadPhotos(List<String> paths) {
        // Builds the form fields: per-photo fields carry the index as suffix, so two photos give
        // picNum 2 plus picType0, title0, pic0, picType1, title1 and pic1.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("type", "SendPicture");
        maps.put("huiyuan_id", currentUser.userId + "");
        maps.put("picNum", photos.size() + "");
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            UpdatePhoto photo = photos.get(i);
            maps.put("picType" + i, photo.getType());
            maps.put("title" + i, photo.getName());
            // Relies on paths holding one compressed path per photo in the same order as photos,
            // since entry i is paired with photo i.
            maps.put("pic" + i, paths.get(i));
        }
        // Every outcome is turned into a message instead of touching views here, so the UI work
        // happens in messageHandler on its looper.
        HttpClient.getInstance().post("https://android.example/AddData.ashx", maps, ImageShowActivity.class, new HttpCallback2() {
            @Override
            public void onError(int errorno, String strmsg) {
                // onError and onFailure both post MSG_UPLOAD_FAILED, so the handler treats them
                // alike.
                Message message = messageHandler.obtainMessage();
                message.what = MSG_UPLOAD_FAILED;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFailure(Exception e) {
                Message message = messageHandler.obtainMessage();
                message.what = MSG_UPLOAD_FAILED;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(String result) {
                Message message = messageHandler.obtainMessage();
                message.what = MSG_UPLOAD_SUCCESS;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_PATHS_READY:
                    // message.obj carries the compressed path list posted by compressAndUpload's
                    // callback.
                    ArrayList<String> paths = (ArrayList<String>) message.obj;
                    uploadPhotos(paths);
                    break;
                case MSG_UPLOAD_SUCCESS:
                    // Both outcomes hide the loading view opened by showLoading in
                    // compressAndUpload.
                    hideLoading();
                    showToast("");
                    //清空当前页面
                    clearForm();
                    ((ImageShowActivity) getActivity()).showUploadFragment();
                    // Success clears the form first, so the list is empty before the activity
                    // switches fragments.
                    break;
                case MSG_UPLOAD_FAILED:
                    hideLoading();
                    showToast("");
                    break;
            }
        }
    };

    /**
     * 清空所有数据
     */
    private void clearForm() {
        // The list is cleared in place; the adapter still holds the same instance, so notifying it
        // is enough.
        photos.clear();
        photoAdapter.notifyDataSetChanged();
        photoNameEdit.setText("");
        typeTextView.setText("");
        typeSpinner.setSelection(0);
    }

    /**
     * 初始化照片列表
     */
    private void initPhotoList() {
        // Creates the list shared with the adapter; clearForm and onActivityResult later change
        // this same instance.
        photos = new ArrayList<>();
        photoAdapter = new PhotoListAdapter(getContext());
        photoAdapter.setPhotos(photos);
        photoAdapter.setPhotoRemovedListener(new PhotoListAdapter.PhotoRemovedListener() {
            @Override
            public void onPhotoRemoved(int position) {
                // Removal only shows a toast with the removed position.
                showToast("" + position);
            }
        });
        photoAdapter.setAddPhotoListener(new PhotoListAdapter.AddPhotoListener() {
            @Override
            public void onAddPhoto() {
                // Checks the type label and then the name field, toasting at the first empty one,
                // and opens the photo dialog only when both have text.
                if (typeTextView.getText().toString().equals("")) {
                    showToast("");
                } else {
                    if (photoNameEdit.getText().toString().equals("")) {
                        showToast("");
                    } else {
                        photoDialog.show();
                    }
                }
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * 初始化添加照片的弹窗
     */
    private void initPhotoDialog() {
        // The dialog layout has three buttons: take photo, pick photo and cancel.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_select_photo, null);
        dialogView.findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        dialogView.findViewById(R.id.pick_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        // The cancel listener reads photoDialog at click time, so assigning it after wiring the
        // buttons still works.
        photoDialog = new BottomDialog(getContext(), dialogView);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // takePhoto checks external storage first and the six-photo limit second.
        String status = Environment.getExternalStorageState();
        if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
            // With six photos already listed, a confirm dialog is shown whose two buttons both
            // just dismiss it.
            if (photos.size() >= 6) {
                showConfirmDialog("", "照片文件最多上传六张", 0, "", "", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dismissConfirmDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissConfirmDialog();
                    }
                });
            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                String timestamp = new SimpleDateFormat("").format(new Date());
                // The file name joins userId with a timestamp of the current time, and
                // savedImagePath places it under PathConfig.PHOTO_DIR for onActivityResult to
                // check.
                photoFileName = currentUser.userId + "" + timestamp + ".png";
                savedImagePath = PathConfig.PHOTO_DIR + photoFileName;
                Uri uri = Uri.fromFile(new File(savedImagePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 7);
            }
        } else {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
        }
        // The bottom dialog closes whichever branch was taken.
        photoDialog.dismiss();
    }

    /**
     * 从相册中选择
     */
    private void pickPhoto() {
        // pickPhoto checks the six-photo limit first and the storage state second, the reverse of
        // takePhoto.
        if (photos.size() >= 6) {
            showConfirmDialog("", "照片文件最多上传六张", 0, "", "", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dismissConfirmDialog();
                }

                @Override
                public void onCancel() {
                    dismissConfirmDialog();
                }
            });
        } else {
            String status = Environment.getExternalStorageState();
            if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
                String timestamp = new SimpleDateFormat("").format(new Date());
                // A file name is generated here even though the gallery supplies the file; it is
                // stored as the photo's picname.
                photoFileName = currentUser.userId + "" + timestamp + ".png";
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // Picks from external image content; the result comes back under request code
                // 10001.
                pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 10001);
            } else {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            }
            // Closes the bottom dialog once the picker is launched or the storage toast is shown.
            photoDialog.dismiss();
        }
    }

    /**
     * 压缩所有需要上传的文件,成功后再调用上传
     */
    private void compressAndUpload() {
        // Collects the paths in list order so that compressed path i matches photos.get(i) in
        // uploadPhotos.
        List<String> paths = new ArrayList<>();
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            paths.add(photos.get(i).getPath());
        }
        // The loading view stays up until messageHandler receives success or failure.
        showLoading();
        ImageCompressor.compress(paths, new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressed(List<String> paths) {
                // Posting through the handler moves the upload onto the handler's looper, whatever
                // thread the compressor calls back on.
                Message message = messageHandler.obtainMessage();
                message.what = MSG_PATHS_READY;
                message.obj = paths;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * 关闭新手引导
     */
    private void disableNavigationTip() {
        // Expects a non-null config; the only caller is the tip listener, which is set up only
        // after showNavigationTip has found one.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(getActivity());
        navigationConfig.setShowImage(false);
        NavigationConfig.updateNavigationConfig(getActivity(), navigationConfig);
    }
}
