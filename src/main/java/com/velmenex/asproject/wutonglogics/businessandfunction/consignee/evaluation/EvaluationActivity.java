/*
 * Collects an evaluation for the Receipt passed in by the caller: three star ratings, optional
 * notes that can be typed or dictated, and photos from the camera or gallery, with a six-photo
 * limit checked before each capture or pick. Star taps set huoSun, yunShu and fuWu and update that
 * row's stars and label. Camera and gallery results come back through onActivityResult and are
 * added to updatePhotos, which the grid adapter shows. submitData requires all three ratings, then
 * either posts directly or first runs compressPhotos. compressPhotos compresses and uploads every
 * photo off the UI thread, joins the results into urls and signals mHandler, which calls submit on
 * the main thread. A successful post sets RESULT_OK and closes the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.ImageShowRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdatePhoto;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UploadPic;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the voice and submit buttons itself through onClick; the star rows are handled by the
 * public clickStar methods instead.
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the launching Intent in initData; submit reads its ids, so it must be present
     * before any submission.
     */
    private Receipt receipt;
    /**
     * Request code for a gallery pick; camera captures use the literal 7, and onActivityResult
     * tells the two apart by these codes.
     */
    public static final int REQUEST_PICTURE = 10001;
    /**
     * Message what value sent to mHandler once every photo has uploaded, which triggers submit on
     * the main thread.
     */
    public static final int COMPRESS_FINISH = 10002;
    private RecyclerView recyclerView;
    private ImageShowRecyclerAdapter iAdapter;
    /**
     * Photos chosen so far, in the order they were added; the grid adapter shows this list, and
     * compressPhotos pairs its entries with compressed bytes by index.
     */
    private ArrayList<UpdatePhoto> updatePhotos;
    /**
     * Bottom sheet offering camera, gallery or cancel; created in initDialog and shown when the
     * adapter reports a photo click.
     */
    private BottomDialog dialog;
    /**
     * file_path holds the camera's target file between takePic and the result with request code 7,
     * and is reset to empty once a photo is added; onSaveInstanceState saves it so a recreated
     * activity can still find the captured file.
     */
    private String file_path, photoname = "";
    //评价页面
    private ImageView ivStarFirst_1, ivStarFirst_2, ivStarFirst_3, ivStarFirst_4, ivStarFirst_5;
    private ImageView ivStarSecond_1, ivStarSecond_2, ivStarSecond_3, ivStarSecond_4, ivStarSecond_5;
    private ImageView ivStarThird_1, ivStarThird_2, ivStarThird_3, ivStarThird_4, ivStarThird_5;
    /**
     * Labels beside each star row, showing the entry from the matching string array for the chosen
     * rating.
     */
    private TextView tvEvalutionFirst, tvEvalutionSecond, tvEvalutionThird;
    private EditText etNotes;

    //货物损坏、运输时效、服务态度
    private int huoSun, yunShu, fuWu;
    /**
     * Comma-joined upload results sent as picPath; stays empty when no photos are attached.
     */
    private String urls = "";
    /**
     * Created on the first dictation request and reused afterwards.
     */
    private Iat iat;

    /**
     * Rating labels loaded in initStar; a rating of n shows entry n-1, so each array needs at
     * least five entries.
     */
    private String[] arrFirst;
    private String[] arrSecond;
    private String[] arrThird;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // file_path is restored before the layout is set, so a camera result delivered to a
        // recreated activity still finds the target file.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            file_path = savedInstanceState.getString("file_path");
        }
        setContentView(R.layout.activity_evaluation);
        // initView wires the photo-click listener to dialog, which initDialog creates afterwards;
        // this works because that listener runs only on a later user tap.
        initView();
        initStar();
        initDialog();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", file_path);
    }

    private void initView() {
        final TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("评价");
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etNotes = getView(R.id.et_notes);

        recyclerView = getView(R.id.recyclerView);
        // Three-column vertical grid for the photo thumbnails.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        updatePhotos = new ArrayList<>();
        iAdapter = new ImageShowRecyclerAdapter(this);
        // The adapter gets the same list that onActivityResult later appends to; after each append
        // the list is set again and the adapter is notified.
        iAdapter.setUpdatePhotos(updatePhotos);
        iAdapter.setOnPhotoClickListener(new ImageShowRecyclerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // Tapping a photo cell opens the camera/gallery chooser.
                dialog.show();
            }
        });

        // The adapter is attached only after its list and click listener are in place.
        recyclerView.setAdapter(iAdapter);
        getView(R.id.iv_voice).setOnClickListener(this);
        getView(R.id.tv_submit).setOnClickListener(this);
    }

    private void initData() {
        // Reads the extra the caller stored under the key Receipt; if it is missing, receipt stays
        // null.
        receipt = (Receipt) getIntent().getSerializableExtra("Receipt");
    }

    @Override
    public void onClick(View view) {
        // Only the voice and submit buttons are registered with this listener, in initView.
        switch (view.getId()) {
            case R.id.tv_submit:
                submitData();
                break;
            case R.id.iv_voice:
                doVoice();
                break;
        }
    }

    private void doVoice() {
        // Dictation starts only when the audio permission callback reports a grant; a refusal does
        // nothing further here.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isPass) {
                if (isPass) {
                    getVoice();
                }
            }
        });
    }

    private void getVoice() {
        if (iat == null) {
            iat = new Iat(this);
        }
        iat.iatRecognize();
        // The result listener is installed on every call; a result replaces the whole text of
        // etNotes and puts the cursor at its end.
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String msg) {
                etNotes.setText(msg);
                etNotes.setSelection(msg.length());
            }

            @Override
            public void failed(String msg) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }


    private void submitData() {
        // Ratings start at 0, and only a star tap sets them to 1–5, so 0 means that row is still
        // unrated. Rows are checked in order, and the first unrated one stops submission with its
        // own prompt.
        if (huoSun == 0) {
            showShortString("请评价货损货差");
            return;
        }
        if (yunShu == 0) {
            showShortString("请评价运输时效");
            return;
        }
        if (fuWu == 0) {
            showShortString("请评价服务态度");
            return;
        }

        // With photos, submission waits until compressPhotos has uploaded them and posted
        // COMPRESS_FINISH; without photos it posts at once, with urls still empty.
        if (updatePhotos.size() > 0) {
            compressPhotos();
        } else {
            submit();
        }
    }

    private void submit() {
        String pingYu = etNotes.getText().toString();

        if (TextUtils.isEmpty(pingYu)) {
            pingYu = "";
        }

        // Every value is sent as a string: ratings become text by concatenation, so huoSun 3
        // becomes "3", and picPath carries the comma-joined upload results.
        Map<String, String> param = new HashMap<>();
        param.put("type", "addPingJia");
        param.put("huoId", receipt.getHuoId());
        param.put("orderNumber", receipt.getOrderNumber());
        param.put("huoOrderId", receipt.getHuoOrderId());
        param.put("chengYunId", receipt.getChengYunId());
        param.put("huoSun", huoSun + "");
        param.put("yunShu", yunShu + "");
        param.put("fuWu", fuWu + "");
        param.put("pingYu", pingYu);
        param.put("picPath", urls);

        // The progress dialog stays up until one of the three callbacks dismisses it on the UI
        // thread.
        showProgressDialog();
        HttpRequest.instance().sendPost("https://android.freight-app.example/AddData2.ashx", param, "----AddEvaluate", new StringCallBack() {
            @Override
            public void onError(int code, String msg) {
                // Each callback posts its UI work with runOnUiThread, so dialogs and toasts are
                // always touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString(msg);
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // Any response body counts as success: the json is not read, the caller receives
                // RESULT_OK, and the screen closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("评价成功");
                        dismissProgressDialog();
                        // RESULT_OK is set before finish so the launching screen receives it.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                // Network failures show a fixed message, whereas onError shows the msg it was
                // given.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("网络错误，请稍候重试");
                    }
                });
            }
        });
    }


    private void initDialog() {
        // The chooser layout is inflated without a parent and handed to BottomDialog to host.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_photo, null);
        View takePhoto = dialogView.findViewById(R.id.take_photo_button);
        View pickPhoto = dialogView.findViewById(R.id.pick_photo_button);
        View cancel = dialogView.findViewById(R.id.cancel_button);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePic();
            }
        });

        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromLocal();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Created last, after the button listeners, which look up dialog only when tapped.
        dialog = new BottomDialog(this, dialogView);
    }

    private void takePic() {
        // Everything below runs only if the camera permission is granted.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Camera, PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isPass) {
                if (isPass) {
                    String state = Environment.getExternalStorageState(); // 获得存储卡的状态
                    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) { // 判断SD卡是否存在
                        // At six or more photos the camera is not opened; instead an informational
                        // dialog appears, and both of its buttons just close it.
                        if (updatePhotos.size() >= 6) {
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
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用照相机
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The millisecond timestamp pattern yields 17 digits, so two captures
                            // by the same user get different names unless they fall in the same
                            // millisecond.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                            String date = simpleDateFormat.format(new Date());
                            // Combines the current user's id, a fixed marker and the timestamp;
                            // user id 42 gives 42xxzspicture_ followed by 17 digits and .png.
                            photoname = WTUserManager.INSTANCE.getCurrentUser().userId + "xxzspicture_" + date + ".png";
                            // The target lives in the app's external cache directory; file_path
                            // keeps it so the handler for request code 7 can find the written
                            // image.
                            file_path = getExternalCacheDir() + File.separator + photoname;
                            File mfile = new File(file_path);
                            // UriUtils turns the file into the Uri passed as EXTRA_OUTPUT, which
                            // tells the camera app where to write the full image.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(EvaluationActivity.this, mfile));
                            // Request code 7 is the value onActivityResult matches for camera
                            // results.
                            startActivityForResult(intent, 7);
                        }
                    } else {
                        ToastUtils.showToast("没有SD卡信息");
                    }
                    // The chooser closes after the camera attempt whether or not storage was
                    // mounted, and also after the limit dialog.
                    dialog.dismiss();
                }
            }
        });
    }


    private void fromLocal() {
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Storage, PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isPass) {
                if (isPass) {
                    // Unlike takePic, this checks the six-photo limit before the storage state.
                    if (updatePhotos.size() >= 6) {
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
                        String state = Environment.getExternalStorageState(); // 获得存储卡的状态
                        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) { // 判断SD卡是否存在
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                            String date = simpleDateFormat.format(new Date());
                            photoname = WTUserManager.INSTANCE.getCurrentUser().userId + "xxzspicture_" + date + ".png";
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // ACTION_PICK on the external images collection lets the user choose
                            // an existing image; its content Uri comes back under REQUEST_PICTURE.
                            startActivityForResult(intent, REQUEST_PICTURE);
                        } else {
                            ToastUtils.showToast("没有SD卡信息");
                        }

                        dialog.dismiss();
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving updatePhotos unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE:
                    //获得图片的uri
                    if (data == null) {
                        return;
                    }
                    // The returned content Uri is resolved to a filesystem path through the DATA
                    // column, because photos are tracked, compressed and uploaded by path.
                    Uri originalUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //查询所选图片的文件路径
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    //将光标移至开头
                    boolean hasRow = cursor.moveToFirst();
                    //获得图片路径所在列的索引值
                    int column_index = cursor.getColumnIndex(proj[0]);
                    //最后根据索引值获取图片路径
                    String imgPath = hasRow && column_index >= 0 ? cursor.getString(column_index) : null;
                    // imgPath is null when the cursor had no row or no DATA column; the cursor is
                    // closed before either of the exits below.
                    cursor.close();
                    if (imgPath == null) {
                        break;
                    }
                    // A path from the media store can name a file that does not exist; such picks
                    // are skipped without a message.
                    File file = new File(imgPath);
                    if (!file.exists()) {
                        break;
                    }
                    // file_path is used only briefly as the new photo's path and is cleared right
                    // after, so it never keeps a gallery path.
                    file_path = imgPath;

                    //更新展示图片
                    UpdatePhoto updatePhoto = new UpdatePhoto();
                    updatePhoto.setPath(file_path);
                    // Added only after both the path lookup and the existence check pass, so each
                    // entry names a file that existed when it was added.
                    updatePhotos.add(updatePhoto);
                    iAdapter.setUpdatePhotos(updatePhotos);
                    iAdapter.notifyDataSetChanged();
                    file_path = "";
                    break;

                case 7:
                    // Uses the file_path set by takePic or restored from saved state; the
                    // existence check skips the add when the camera wrote no file.
                    File file1 = new File(file_path);
                    if (!file1.exists()) {
                        break;
                    }
                    //更新展示图片
                    UpdatePhoto updatePhoto1 = new UpdatePhoto();
                    updatePhoto1.setPath(file_path);
                    // Same display update as the gallery branch, with the camera file's path.
                    updatePhotos.add(updatePhoto1);
                    iAdapter.setUpdatePhotos(updatePhotos);
                    iAdapter.notifyDataSetChanged();
                    file_path = "";
                    break;
            }

        }
    }


    private void compressPhotos() {
        // Collects upload results from the compression callback; each result is followed by a
        // comma that is trimmed at the end.
        final StringBuffer sb = new StringBuffer();
        List<String> paths = new ArrayList<>();
        // Paths are taken in list order, so the callback's byte arrays line up with updatePhotos
        // by index.
        int size = updatePhotos.size();
        for (int i = 0; i < size; i++) {
            paths.add(updatePhotos.get(i).getPath());
        }

        // submit shows the progress dialog again when it runs after the uploads.
        showProgressDialog();
        // Compression and upload happen off the UI thread; the progress dialog shown just before
        // stays up until submit's callbacks or a failed upload dismiss it.
        FileUtils.compressImgInChildThreadByte(paths, new FileUtils.OnCompressByteListener() {
            @Override
            public void onCompressByteFinish(List<byte[]> photos) {
                // Uploads run one after another inside the callback; each call's returned string
                // is collected, and an empty or null result stops the loop.
                for (int i = 0; i < photos.size(); i++) {
                    String photo_path = updatePhotos.get(i).getPath();
                    byte[] data = photos.get(i);
                    String result = UploadPic.instance().upload(photo_path, data);
                    if (TextUtils.isEmpty(result)) {
                        // 上传失败时停止提交并提示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("图片上传失败，请稍候重试");
                            }
                        });
                        // Returning here skips COMPRESS_FINISH, so nothing is posted and urls
                        // keeps its previous value.
                        return;
                    } else {
                        sb.append(result).append(",");
                    }
                }

                // Drops the trailing comma: results a and b build "a,b," and become "a,b".
                if (sb.length() > 0) {
                    urls = sb.substring(0, sb.length() - 1);
                }
                // submit reads etNotes and shows dialogs, so it is reached through mHandler, which
                // delivers on the main thread.
                mHandler.sendEmptyMessage(COMPRESS_FINISH);
            }
        });
    }


    /**
     * BaseActivity's message hook is left empty; this screen handles COMPRESS_FINISH in mHandler
     * instead.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }


    /**
     * Built with the no-argument constructor while the activity is being constructed, so it binds
     * to the main thread's Looper and runs submit there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMPRESS_FINISH:
                    submit();
                    break;
            }
        }
    };


    /**
     * Must run before any star tap, since the clickStar methods use these views and label arrays.
     */
    private void initStar() {
        ivStarFirst_1 = getView(R.id.iv_star_first_1);
        ivStarFirst_2 = getView(R.id.iv_star_first_2);
        ivStarFirst_3 = getView(R.id.iv_star_first_3);
        ivStarFirst_4 = getView(R.id.iv_star_first_4);
        ivStarFirst_5 = getView(R.id.iv_star_first_5);

        ivStarSecond_1 = getView(R.id.iv_star_second_1);
        ivStarSecond_2 = getView(R.id.iv_star_second_2);
        ivStarSecond_3 = getView(R.id.iv_star_second_3);
        ivStarSecond_4 = getView(R.id.iv_star_second_4);
        ivStarSecond_5 = getView(R.id.iv_star_second_5);

        ivStarThird_1 = getView(R.id.iv_star_third_1);
        ivStarThird_2 = getView(R.id.iv_star_third_2);
        ivStarThird_3 = getView(R.id.iv_star_third_3);
        ivStarThird_4 = getView(R.id.iv_star_third_4);
        ivStarThird_5 = getView(R.id.iv_star_third_5);

        tvEvalutionFirst = getView(R.id.tv_evaluation_first);
        tvEvalutionSecond = getView(R.id.tv_evaluation_second);
        tvEvalutionThird = getView(R.id.tv_evaluation_third);

        arrFirst = getResources().getStringArray(R.array.evaluate_1);
        arrSecond = getResources().getStringArray(R.array.evaluate_2);
        arrThird = getResources().getStringArray(R.array.evaluate_3);
    }

    /**
     * Public with a single View parameter, the shape Android requires for a layout onClick
     * handler. Tapping star k fills stars 1 to k orange, empties the rest, shows arrFirst[k-1] and
     * sets huoSun to k. For example, tapping the third star gives three orange and two hollow
     * stars, shows arrFirst[2], and sets huoSun to 3.
     */
    public void clickStarFirst(View view) {
        switch (view.getId()) {
            case R.id.iv_star_first_1:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[0]);
                huoSun = 1;
                break;
            case R.id.iv_star_first_2:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[1]);
                huoSun = 2;
                break;
            case R.id.iv_star_first_3:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[2]);
                huoSun = 3;
                break;
            case R.id.iv_star_first_4:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[3]);
                huoSun = 4;
                break;
            case R.id.iv_star_first_5:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_orange);
                tvEvalutionFirst.setText(arrFirst[4]);
                huoSun = 5;
                break;
            // Any other id changes nothing, so a rating only ever moves between 1 and 5.
            default:
                break;
        }
    }

    /**
     * Same rule as clickStarFirst for the second row, storing 1–5 in yunShu and showing
     * arrSecond[k-1]; tapping another star replaces the earlier rating rather than adding to it.
     */
    public void clickStarSecond(View view) {
        switch (view.getId()) {
            case R.id.iv_star_second_1:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[0]);
                yunShu = 1;
                break;
            case R.id.iv_star_second_2:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[1]);
                yunShu = 2;
                break;
            case R.id.iv_star_second_3:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[2]);
                yunShu = 3;
                break;
            case R.id.iv_star_second_4:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[3]);
                yunShu = 4;
                break;
            case R.id.iv_star_second_5:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_orange);
                tvEvalutionSecond.setText(arrSecond[4]);
                yunShu = 5;
                break;
            default:
                break;
        }
    }

    /**
     * Third row, setting fuWu and the arrThird label by the same rule; fuWu stays 0 until a star
     * here is tapped, and submitData rejects that.
     */
    public void clickStarThird(View view) {
        switch (view.getId()) {
            case R.id.iv_star_third_1:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[0]);
                fuWu = 1;
                break;
            case R.id.iv_star_third_2:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[1]);
                fuWu = 2;
                break;
            case R.id.iv_star_third_3:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[2]);
                fuWu = 3;
                break;
            case R.id.iv_star_third_4:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_4.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[3]);
                fuWu = 4;
                break;
            case R.id.iv_star_third_5:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_4.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_5.setImageResource(R.drawable.icon_star_orange);
                tvEvalutionThird.setText(arrThird[4]);
                fuWu = 5;
                break;

            // Any other id leaves fuWu and the stars as they were.
            default:
                break;
        }
    }

}
