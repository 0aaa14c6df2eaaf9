/*
 * Runs the real-name verification screen, where the user fills five photo slots from the camera or
 * gallery, previews them and submits them through AuthenticationModel. onCreate binds views and
 * listeners and reads the state extras. When a state is given, it asks the model for the earlier
 * submission, whose callback posts to a main-thread Handler to fill the thumbnails and the
 * uploadedFlags array. A tap on a thumbnail stores the slot in photoType and opens a bottom
 * dialog. The camera (request 7) or gallery (request 6) result then comes back through
 * onActivityResult and updates that slot's path, hasPhoto flag, thumbnail and flag entry.
 * Submitting turns the five slots into aligned flag and path lists, compresses the images and
 * sends them only when at least one slot has an existing file.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.TipDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.PathConfig;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Authentication;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.model.impl.AuthenticationModel;
import com.velmenex.asproject.wutonglogics.frameandutils.util.ImageCompressor;
import com.velmenex.asproject.wutonglogics.frameandutils.util.ScreenUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 实名认证界面
 */
public class AuthenticationRealNameActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AuthenticationModel.OnAuthenticationListener, AuthenticationModel.OnSubmitListener {
    /**
     * Its checked button decides several things: whether the llCertificatePhoto3 block is shown,
     * which uploadedFlags entry slot 3 and the card read, and the state string sent on submit.
     */
    private RadioGroup rgSelectFaren;
    private RadioButton rbFaren;
    private RadioButton rbNot;
    private TextView tvCertificateCard;
    private TextView tvCertificate1;
    private TextView tvCertificate2;
    private TextView tvCertificate3;
    private TextView tvCertificate4;
    private ImageButton imgCloseTip;
    private LinearLayout llBodyAuth;
    private ImageView imgCertificatePhoto1;
    private ImageView imgCertificatePhoto2;
    private ImageView imgCertificatePhoto3;
    private ImageView imgCertificatePhoto4;
    private Button btnSubmit;
    private BottomDialog bottomDialog;

    /**
     * Set once in initData and passed into every loadImage request, so it stays the same for the
     * life of the activity.
     */
    private String timeStamp;
    private ImageButton imBack;
    private TextView tvTitle;
    /**
     * Target file for the camera, written by openCamera before the camera starts and read by
     * showCapturedPhoto when it returns, so both see the path chosen for the same photoType.
     */
    private String currentImagePath = "";
    /**
     * Slot chosen by the last certificate tap: 1 for imgCertificatePhoto1, 2 for
     * imgCertificatePhoto2, 3 for imgCertificatePhoto3, 4 for imgCertificateCard and 5 for
     * imgCertificatePhoto4. It stays 0 until a slot is tapped, and with 0 neither a camera nor a
     * gallery result changes any slot.
     */
    private int photoType;
    private AuthenticationModel presenter;

    /**
     * Created on the main thread in initData; every model callback and the compress callback post
     * their UI work through it.
     */
    private Handler handler;
    /**
     * Per-slot path, file name and flag fields; slots 4 and 5 belong to imgCertificateCard and
     * imgCertificatePhoto4. A slot counts at submit only when its hasPhoto flag is set and the
     * file at its path still exists.
     */
    private String imagePath1 = "";
    private String imagePath2 = "";
    private String imagePath3 = "";
    private String imagePath5 = "";
    private String imagePath4 = "";
    private String fileName1 = "";
    private String fileName2 = "";
    private String fileName3 = "";
    private String fileName5 = "";
    private String fileName4 = "";
    private boolean hasPhoto1 = false;
    private boolean hasPhoto2 = false;
    private boolean hasPhoto3 = false;
    private boolean hasPhoto5 = false;
    private boolean hasPhoto4 = false;
    private TextView tvInstructions;
    private Dialog loadingDialog;
    private TextView tvPersonType;
    private LinearLayout llDlys;
    private LinearLayout llWts;
    private LinearLayout llCertificateCard;
    /**
     * Hidden by onCheckedChanged when rb_faren is checked and shown when rb_not is checked.
     */
    private LinearLayout llCertificatePhoto3;
    private LinearLayout llMtz;
    private LinearLayout llPerson;
    private LinearLayout llYyzz;
    private String renzhengType;
    private LinearLayout llSelectFaren;
    /**
     * Stays null when the authenticationState extra is absent, which checkAuthState treats as a
     * first visit.
     */
    private String authState;
    private TextView tvTipReason;
    private LinearLayout llTitleAuth;
    private ImageView imgCustomerService;
    private ImageView imgLargePhoto;
    private ImageView imgCertificateCard;
    private WtUser wtUser;
    /**
     * Set to 1 by showSubmittedState when the user state is 5; after that, taps on
     * imgCertificatePhoto1, imgCertificatePhoto2 and imgCertificatePhoto4 show a toast instead of
     * the photo dialog.
     */
    private int passedReviewIndex = 0;
    /**
     * Seven entries, set by photo results and by fillFromAuthentication and read by onClick to
     * choose between copying the thumbnail into the large preview and showing a default image.
     * This code only ever sets entries to true and never clears them.
     */
    private boolean[] uploadedFlags = new boolean[7];
    /**
     * Becomes true on the main thread once a non-null authentication arrives; until then
     * showImageFrom leaves the large preview untouched.
     */
    private boolean authLoaded;
    /**
     * Stays null until onAuthenticationLoaded receives a non-null value. While it is null, every
     * certificate tap only shows the please-wait toast, and an empty submit shows the not-uploaded
     * message instead of the not-changed one.
     */
    private Authentication authentication;
    /**
     * Rebuilt with five 0/1 entries by each getImagePaths call and read by the compress callback
     * in submit, index-aligned with imagePaths.
     */
    List<Integer> flags;
    private List<String> imagePaths;

    /**
     * 开启相机拍摄照片
     */
    private void openCamera() {
        // Both the camera and the gallery need mounted external storage, otherwise only a toast is
        // shown; the bottom dialog is closed in either case.
        String status = Environment.getExternalStorageState();
        //判断是否有SD卡
        if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            //指定开启系统相机的Action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The millisecond timestamp keeps successive shots of the same slot from sharing a
            // file name.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
            String imgTime = dateFormat.format(new Date());
            // Only the target path is set here. The slot's path and hasPhoto flag change in
            // showCapturedPhoto once the camera has written the file.
            if (photoType == 1) {
                fileName1 = WTUserManager.INSTANCE.getCurrentUser() + "img1" + imgTime + ".png";
                currentImagePath = PathConfig.IMAGE_DIR + fileName1;
            } else if (photoType == 2) {
                fileName2 = WTUserManager.INSTANCE.getCurrentUser() + "img2" + imgTime + ".png";
                currentImagePath = PathConfig.IMAGE_DIR + fileName2;
            } else if (photoType == 3) {
                fileName3 = WTUserManager.INSTANCE.getCurrentUser() + "img3" + imgTime + ".png";
                currentImagePath = PathConfig.IMAGE_DIR + fileName3;
            } else if (photoType == 4) {
                fileName4 = WTUserManager.INSTANCE.getCurrentUser() + "img4" + imgTime + ".png";
                currentImagePath = PathConfig.IMAGE_DIR + fileName4;
            } else if (photoType == 5) {
                fileName5 = WTUserManager.INSTANCE.getCurrentUser() + "img5" + imgTime + ".png";
                currentImagePath = PathConfig.IMAGE_DIR + fileName5;
            }
            // The camera writes its full image to this file URI. The returned intent is not read,
            // and request code 7 is what onActivityResult matches to call showCapturedPhoto.
            Uri uri = Uri.fromFile(new File(currentImagePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 7);
        } else {
            Toast.makeText(this, "没有SD卡信息", Toast.LENGTH_SHORT).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * Builds the five-entry flags and path lists in slot order 1, 2, 3, 4, 5: a slot with a photo
     * whose file exists gets 1 and its path, any other slot gets 0 and an empty string. For
     * example, with only slots 2 and 5 chosen, flags becomes [0, 1, 0, 0, 1] and paths becomes
     * ["", imagePath2, "", "", imagePath5]. Both lists always have five entries.
     */
    private List<String> getImagePaths() {
        flags = new ArrayList<>();
        imagePaths = new ArrayList<>();

        //营业执照
        int flag1 = 0;
        // The exists check drops a slot whose file was removed after it was chosen, so its flag is
        // sent as 0.
        if (hasPhoto1 && new File(imagePath1).exists()) {
            flag1 = 1;
        }

        flags.add(flag1);
        if (flag1 == 1) {
            imagePaths.add(imagePath1);
        } else {
            imagePaths.add("");
        }

        //门头照
        int flag2 = 0;
        if (hasPhoto2 && new File(imagePath2).exists()) {
            flag2 = 1;
        }
        flags.add(flag2);
        if (flag2 == 1) {
            imagePaths.add(imagePath2);
        } else {
            imagePaths.add("");
        }

        //授权委托书
        int flag3 = 0;
        if (hasPhoto3 && new File(imagePath3).exists()) {
            flag3 = 1;
        }
        flags.add(flag3);
        if (flag3 == 1) {
            imagePaths.add(imagePath3);
        } else {
            imagePaths.add("");
        }

        //手持身份证照片
        int flag4 = 0;
        if (hasPhoto4 && new File(imagePath4).exists()) {
            flag4 = 1;
        }
        flags.add(flag4);
        if (flag4 == 1) {
            imagePaths.add(imagePath4);
        } else {
            imagePaths.add("");
        }

        //道路运输经营许可证
        int flag5 = 0;
        if (hasPhoto5 && new File(imagePath5).exists()) {
            flag5 = 1;
        }
        flags.add(flag5);
        if (flag5 == 1) {
            imagePaths.add(imagePath5);
        } else {
            imagePaths.add("");
        }

        return imagePaths;
    }

    /**
     * 初始化拍照弹窗 View
     */
    private void initPhotoDialog() {
        // Inflates the bottom sheet once. Its buttons and large preview report to onClick, which
        // shows one of the five ll* blocks kept here to match the tapped slot.
        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        View view = inflater.inflate(R.layout.dialog_bottom_personal_first_pic, new LinearLayout(this), false);
        View btnTakePhoto = view.findViewById(R.id.take_photo_button);
        View btnPickPicture = view.findViewById(R.id.pick_photo_button);
        View btnCancel = view.findViewById(R.id.cancel_button);
        View dismissLayout = view.findViewById(R.id.ll_dismiss);
        btnTakePhoto.setOnClickListener(this);
        btnPickPicture.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        dismissLayout.setOnClickListener(this);
        llPerson = view.findViewById(R.id.ll_person);
        llMtz = view.findViewById(R.id.ll_mtz);
        llWts = view.findViewById(R.id.ll_wts);
        llYyzz = view.findViewById(R.id.ll_yyzz);
        llDlys = view.findViewById(R.id.ll_dlys);
        tvPersonType = view.findViewById(R.id.tv_person_type);
        imgLargePhoto = view.findViewById(R.id.img_large_photo);
        imgLargePhoto.setOnClickListener(this);
        bottomDialog = new BottomDialog(this, view);
    }

    //法人
    private void markLegalPersonUploaded() {
        // Records a slot 3 photo under entry 5 when rb_faren is checked and under entry 4
        // otherwise, so the entry follows the radio choice at the moment the photo arrives.
        if (rbFaren.isChecked()) {
            uploadedFlags[5] = true;
        } else {
            uploadedFlags[4] = true;
        }
    }

    //身份证
    private void markIdCardUploaded() {
        // Used for slot 1 results, so both the camera and gallery paths for slot 1 set entry 0.
        uploadedFlags[0] = true;
    }

    /**
     * The result code is not read here. A cancelled shot leaves no file at currentImagePath, so
     * the existence check is what keeps the slot unchanged in that case.
     */
    private void showCapturedPhoto() {
        //拍摄照片成功
        if (new File(currentImagePath).exists()) {
            if (photoType == 1) {
                // Path, flag, thumbnail and uploadedFlags entry are updated together;
                // getImagePaths reads the first two and onClick reads the last.
                imagePath1 = currentImagePath;
                hasPhoto1 = true;
                Glide.b(getApplicationContext()).a(currentImagePath)
                        .a(imgCertificatePhoto1);
                markIdCardUploaded();
            } else if (photoType == 2) {
                imagePath2 = currentImagePath;
                hasPhoto2 = true;
                Glide.b(getApplicationContext()).a(currentImagePath)
                        .a(imgCertificatePhoto2);
                uploadedFlags[1] = true;
            } else if (photoType == 3) {
                imagePath3 = currentImagePath;
                hasPhoto3 = true;
                Glide.b(getApplicationContext()).a(currentImagePath)
                        .a(imgCertificatePhoto3);
                markLegalPersonUploaded();
            } else if (photoType == 4) {
                imagePath4 = currentImagePath;
                hasPhoto4 = true;
                Glide.b(getApplicationContext()).a(currentImagePath).a(imgCertificateCard);
                uploadedFlags[3] = true;
            } else if (photoType == 5) {
                imagePath5 = currentImagePath;
                hasPhoto5 = true;
                Glide.b(getApplicationContext()).a(currentImagePath).a(imgCertificatePhoto4);
                uploadedFlags[6] = true;
            }
        }
    }

    /**
     * 获取审核已提交的资料
     */
    private void fillFromAuthentication() {
        // The flag block runs only once authLoaded is true, which onAuthenticationLoaded sets just
        // before calling this method. Each image field is compared with equals, so each must be
        // non-null.
        if (authLoaded) {
            //身份
            if (!authentication.getImg_sfz().equals("")) {
                uploadedFlags[0] = true;
            }
            //门头
            if (!authentication.getImg_mtz().equals("")) {
                uploadedFlags[1] = true;
            }
            //营业执照
            if (!authentication.getImg_yyzz().equals("")) {
                uploadedFlags[2] = true;
            }
            //授权委托书
            if (!authentication.getImg_sqs().equals("")) {
                uploadedFlags[3] = true;
            }
            //法人身份证
            if (!authentication.getImg_sfz().equals("")) {
                uploadedFlags[4] = true;
            }
            //申请人身份证
            if (!authentication.getImg_sfz().equals("")) {
                uploadedFlags[5] = true;
            }
            //道路经营许可证
            if (!authentication.getImg_dlys().equals("")) {
                uploadedFlags[6] = true;
            }
        }
        if (authentication != null) {
            // isFaren selects the radio button, and through onCheckedChanged that also shows or
            // hides the llCertificatePhoto3 block. Any value other than "1" or "0" keeps the
            // current choice and skips the card image.
            if (authentication.getIsFaren().equals("1")) {
                rgSelectFaren.check(R.id.rb_faren);
                loadImage(authentication.getImg_sfz(), imgCertificateCard);
            } else if (authentication.getIsFaren().equals("0")) {
                rgSelectFaren.check(R.id.rb_not);
                loadImage(authentication.getImg_sfz(), imgCertificateCard);
            }
            // These four thumbnails are loaded whatever isFaren holds, even when a URL is empty.
            loadImage(authentication.getImg_yyzz(), imgCertificatePhoto1);
            loadImage(authentication.getImg_mtz(), imgCertificatePhoto2);
            loadImage(authentication.getImg_sqs(), imgCertificatePhoto3);
            loadImage(authentication.getImg_dlys(), imgCertificatePhoto4);
        }
    }

    /**
     * 展示提示弹窗
     */
    private void showTipDialog() {
        // The confirm button only closes the dialog.
        showDialog(new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
            }
        });
    }

    /**
     * 加载默认图
     */
    private static void setDefaultIcon(Context context, ImageView imageView, int index) {
        // Index 0 to 4 picks the person, mtz, guakao, wts and dlys detail drawables in that order;
        // any other index only makes the view visible and leaves its image as it was.
        imageView.setVisibility(View.VISIBLE);
        switch (index) {
            case 0:
                imageView.setImageDrawable(ContextCompat.getDrawable
                        (context, R.drawable.ic_real_name_person_detail));
                break;
            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable
                        (context, R.drawable.ic_real_name_mtz_detail));
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable
                        (context, R.drawable.ic_real_name_guakao_detail));
                break;
            case 3:
                imageView.setImageDrawable(ContextCompat.getDrawable
                        (context, R.drawable.ic_real_name_wts_detail));
                break;
            case 4:
                imageView.setImageDrawable(ContextCompat.getDrawable
                        (context, R.drawable.ic_real_name_dlys_detail));
                break;
            default:
                break;
        }
    }

    /**
     * Called with server image URLs from fillFromAuthentication; every request gets the same
     * timeStamp, and the scale type is set on the view after the request is queued.
     */
    private void loadImage(String url, ImageView imageView) {
        Glide.b(getApplication())
                .a(url)
                .a(new com.bumptech.glide.f.b(timeStamp))
                .a(ContextCompat.getDrawable(this, R.drawable.bg_certificate))
                .a(500)
                .a(Priority.IMMEDIATE)
                .a(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Copies the drawable the thumbnail currently shows, so the preview matches it without a new
     * load. When loaded is false the target keeps what it had, which in onClick is the detail
     * drawable set just before.
     */
    private static void showImageFrom(boolean loaded, ImageView target, ImageView source) {
        if (loaded) {
            target.setVisibility(View.VISIBLE);
            target.setImageDrawable(source.getDrawable());
        }
    }

    /**
     * Resolves the picked content URI to a file path through the MediaStore DATA column. A null
     * intent, null cursor, empty cursor, missing column or missing file leaves every slot
     * unchanged.
     */
    private void handlePickedImage(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                String imgPath = hasRow && column_index >= 0 ? cursor.getString(column_index) : null;
                // Once the cursor is non-null, it is closed before the path is used.
                cursor.close();
                if (imgPath != null && new File(imgPath).exists()) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
                    String imgTime = dateFormat.format(new Date());
                    if (photoType == 1) {
                        // fileName gets a fresh name, but the slot path stored below is the
                        // gallery file itself. Nothing is copied into IMAGE_DIR, so deleting that
                        // file later drops the slot at submit.
                        fileName1 = WTUserManager.INSTANCE.getCurrentUser() +
                                "imgCertificate1" + imgTime + ".png";
                        imagePath1 = imgPath;
                        hasPhoto1 = true;
                        Glide.b(getApplicationContext()).a(imgPath)
                                .a(ContextCompat.getDrawable(this, R.drawable.bg_certificate))
                                .a(imgCertificatePhoto1);
                        markIdCardUploaded();
                    } else if (photoType == 2) {
                        fileName2 = WTUserManager.INSTANCE.getCurrentUser() +
                                "imgCertificate2" + imgTime + ".png";
                        imagePath2 = imgPath;
                        hasPhoto2 = true;
                        Glide.b(getApplicationContext()).a(imgPath)
                                .a(ContextCompat.getDrawable(this, R.drawable.bg_certificate))
                                .a(imgCertificatePhoto2);
                        uploadedFlags[1] = true;
                    } else if (photoType == 3) {
                        fileName3 = WTUserManager.INSTANCE.getCurrentUser() +
                                "imgCertificate3" + imgTime + ".png";
                        imagePath3 = imgPath;
                        hasPhoto3 = true;
                        Glide.b(getApplicationContext()).a(imgPath)
                                .a(ContextCompat.getDrawable(this, R.drawable.bg_certificate))
                                .a(imgCertificatePhoto3);
                        markLegalPersonUploaded();
                    } else if (photoType == 4) {
                        fileName4 = WTUserManager.INSTANCE.getCurrentUser() +
                                "imgCertificate4" + imgTime + ".png";
                        imagePath4 = imgPath;
                        hasPhoto4 = true;
                        Glide.b(getApplicationContext()).a(imgPath)
                                .a(ContextCompat.getDrawable(this, R.drawable.bg_certificate))
                                .a(imgCertificateCard);
                        uploadedFlags[3] = true;
                    } else if (photoType == 5) {
                        fileName5 = WTUserManager.INSTANCE.getCurrentUser() +
                                "imgCertificate5" + imgTime + ".png";
                        imagePath5 = imgPath;
                        hasPhoto5 = true;
                        Glide.b(getApplicationContext()).a(imgPath)
                                .a(ContextCompat.getDrawable(this, R.drawable.bg_certificate))
                                .a(imgCertificatePhoto4);
                        uploadedFlags[6] = true;
                    }
                }
            }
        }
    }

    private void bindViews() {
        // Must run before bindListeners and initData, which both use these fields.
        imBack = findView(R.id.im_back);
        tvTitle = findView(R.id.tv_title);
        imgCustomerService = findView(R.id.tv_contact_customer_service);
        imgCustomerService.setVisibility(View.VISIBLE);
        llBodyAuth = findView(R.id.ll_body_authentication);
        imgCertificatePhoto1 = findView(R.id.img_certificate_photo1);
        imgCertificatePhoto2 = findView(R.id.img_certificate_photo2);
        imgCertificatePhoto3 = findView(R.id.img_certificate_photo3);
        imgCertificatePhoto4 = findView(R.id.img_certificate_photo4);
        tvCertificate1 = findView(R.id.tv_certificate1);
        tvCertificate2 = findView(R.id.tv_certificate2);
        tvCertificate3 = findView(R.id.tv_certificate3);
        tvCertificate4 = findView(R.id.tv_certificate4);
        btnSubmit = findView(R.id.btn_submit);
        tvInstructions = findView(R.id.tv_instructions);
        tvTipReason = findView(R.id.title_tip_authentication_reason);
        llTitleAuth = findView(R.id.ll_title_authentication);
        llSelectFaren = findView(R.id.ll_select_faren);
        rgSelectFaren = findView(R.id.rg_select_faren);
        rbFaren = findView(R.id.rb_faren);
        rbNot = findView(R.id.rb_not);
        imgCloseTip = findView(R.id.img_close_tip);
        llCertificateCard = findView(R.id.ll_certificate_card);
        imgCertificateCard = findView(R.id.img_certificate_card);
        tvCertificateCard = findView(R.id.tv_certificateCard);
        llCertificatePhoto3 = findView(R.id.ll_certificate_photo3);
    }

    private void bindListeners() {
        // Runs before checkAuthState, so the rgSelectFaren.check calls made there fire
        // onCheckedChanged. lockViews must run after these calls, because setting a click listener
        // makes a view clickable again.
        imBack.setOnClickListener(this);
        imgCustomerService.setOnClickListener(this);
        imgCloseTip.setOnClickListener(this);
        rgSelectFaren.setOnCheckedChangeListener(this);
        imgCertificatePhoto1.setOnClickListener(this);
        imgCertificatePhoto2.setOnClickListener(this);
        imgCertificatePhoto3.setOnClickListener(this);
        imgCertificatePhoto4.setOnClickListener(this);
        imgCertificateCard.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvInstructions.setOnClickListener(this);
    }

    private void initData() {
        //状态为 "2" 时隐藏“提交”按钮
        if (getIntent().getStringExtra("authenticationState") != null) {
            if (getIntent().getStringExtra("authenticationState").equals("2")) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
            }
        }
        //title 栏设置
        tvTitle.setText("实名认证");
        imgCustomerService.setVisibility(View.VISIBLE);
        //初始化底部弹窗
        initPhotoDialog();
        presenter = new AuthenticationModel(this);
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        timeStamp = dateFormat.format(new Date());
        handler = new Handler();
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (getIntent().getStringExtra("authenticationState") != null) {
            authState = getIntent().getStringExtra("authenticationState");
        }
        if (getIntent().getStringExtra("RenzhengType") != null) {
            renzhengType = getIntent().getStringExtra("RenzhengType");
        }
        // The camera writes into IMAGE_DIR, so the folder is created before any photo is taken.
        File wtDir = new File(PathConfig.IMAGE_DIR);
        if (!wtDir.exists()) {
            wtDir.mkdirs();
        }
    }

    /**
     * 初始化提示界面
     */
    private void checkAuthState() {
        // With a state extra, the progress dialog stays up until onAuthenticationLoaded dismisses
        // it, and screen width and height go to getAuthentication as size[0] and size[1]. State ""
        // also shows the tip dialog, "2" locks the form, and any other value leaves tvTipReason as
        // it is.
        if (authState != null) {
            showProgressDialog();
            llTitleAuth.setVisibility(View.VISIBLE);
            int[] size = ScreenUtils.getScreenSize(this);
            presenter.getAuthentication(size[0], size[1], this);
            switch (authState) {
                case "":
                    showTipDialog();
                    tvTipReason.setText("实名认证后可提高信誉，让更多客户找到您！");
                    break;
                case "0":
                    tvTipReason.setText("认证照片已提交，客服会尽快审核。");
                    break;
                case "1":
                    tvTipReason.setText("认证未通过");
                    break;
                case "2":
                    tvTipReason.setText("若需修改认证照片，请联系客服。");
                    lockViews();
                    break;
                default:
                    break;
            }
            showSubmittedState();
        } else {
            // Without a state extra no authentication is requested, so authentication stays null
            // and every certificate tap only shows the please-wait toast.
            showTipDialog();
            llTitleAuth.setVisibility(View.GONE);
        }
    }

    /**
     * 锁定界面操作
     */
    private void lockViews() {
        // Only blocks input; initData has already hidden the submit button for the same state "2".
        llBodyAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AuthenticationRealNameActivity.this,
                        "若需修改请联系客服", Toast.LENGTH_SHORT).show();
            }
        });
        tvInstructions.setClickable(false);
        imgCertificatePhoto1.setClickable(false);
        imgCertificatePhoto2.setClickable(false);
        imgCertificatePhoto3.setClickable(false);
        imgCertificatePhoto4.setClickable(false);
        imgCertificateCard.setClickable(false);
        btnSubmit.setClickable(false);
    }

    /**
     * 拨打客服电话
     */
    private void callCustomerService() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void showSubmittedState() {
        // wtUser.getState() must be a numeric string, because Integer.valueOf throws
        // NumberFormatException otherwise. Checking rb_faren below fires onCheckedChanged and
        // hides the slot 3 block, and fillFromAuthentication may switch the radio again later.
        int bodyState = Integer.valueOf(wtUser.getState());
        llSelectFaren.setVisibility(View.VISIBLE);
        llCertificateCard.setVisibility(View.VISIBLE);
        tvCertificate1.setText("营业执照照片");
        tvCertificate2.setText("公司门头照片");
        tvCertificate3.setText("授权委托书照片");
        tvCertificate4.setText("道路运输经营许可证照片");
        rgSelectFaren.check(R.id.rb_faren);
        tvInstructions.setVisibility(View.VISIBLE);
        // State 5 locks slots 1, 2 and 5 through passedReviewIndex and fills the first two
        // thumbnails with the user's img_yyzz and img_mtz images.
        if (bodyState == 5) {
            passedReviewIndex = 1;
            Glide.b(getApplicationContext()).a(wtUser.getImg_yyzz()).a
                    (ContextCompat.getDrawable(this, R.drawable.bg_certificate)).a(imgCertificatePhoto1);
            Glide.b(getApplicationContext()).a(wtUser.getImg_mtz()).a
                    (ContextCompat.getDrawable(this, R.drawable.bg_certificate)).a(imgCertificatePhoto2);
        }
    }

    /**
     * 提交实名认定
     */
    private void submit() {
        // The progress dialog stays up until a model callback or the no-photo branch below
        // dismisses it.
        showProgressDialog();
        ImageCompressor.compress(getImagePaths(),
                new ImageCompressor.CompressCallback() {
                    @Override
                    public void onCompressed(List<String> imagePaths) {
                        //至少有一张新照片时才提交
                        boolean imgStateMian = false;
                        // All five flags are checked, so the request is sent when at least one
                        // slot holds an existing file. For example, flags [0, 0, 0, 1, 0] sends,
                        // while [0, 0, 0, 0, 0] shows a toast instead.
                        if (flags.get(0) == 1 || flags.get(1) == 1 || flags.get(2) == 1
                                || flags.get(3) == 1 || flags.get(4) == 1) {
                            imgStateMian = true;
                        }
                        if (imgStateMian) {
                            upload(imagePaths);
                        } else {
                            // Toasts and dialog changes go through handler, which runs them on the
                            // main thread where it was created.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    // Which message appears depends on whether an earlier
                                    // authentication was loaded.
                                    if (authentication == null) {
                                        Toast.makeText(AuthenticationRealNameActivity.this,
                                                "您未上传图片，请上传后再提交", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(AuthenticationRealNameActivity.this,
                                                "您未修改照片，请修改后再提交！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                    private void upload(List<String> imagePaths) {
                        // state is "1" for rb_faren, "0" for rb_not and stays empty if neither is
                        // checked. It is sent with the five flags from getImagePaths and the
                        // compressed paths.
                        String state = "";
                        if (rbFaren.isChecked()) {
                            state = "1";
                        } else if (rbNot.isChecked()) {
                            state = "0";
                        }
                        presenter.submitAuthentication(state, flags, imagePaths, AuthenticationRealNameActivity.this);
                    }
                });
    }

    /**
     * 开启相册选取照片
     */
    private void openGallery() {
        // Request code 6 is matched in onActivityResult to route the result to handlePickedImage.
        String status = Environment.getExternalStorageState();
        if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 6);
        } else {
            Toast.makeText(this, "没有SD卡信息", Toast.LENGTH_SHORT).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * No message handling happens here; UI updates in this activity are posted as Runnables
     * instead.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Each call builds a new TipDialog and stores it in loadingDialog, which dismissDialog later
     * closes. A RuntimeException from show is logged instead of propagating.
     */
    public void showDialog(TipDialog.OnConfirmListener listener) {
        loadingDialog = new TipDialog(this);
        ((TipDialog) loadingDialog).setOnConfirmListener(listener);
        try {
            loadingDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    @Override
    public void onAuthenticationLoaded(Authentication authentication) {
        // The field is assigned on the calling thread, but authLoaded, the banner and the
        // thumbnails change only inside the posted Runnable.
        this.authentication = authentication;
        // On a null result only the progress dialog is dismissed.
        if (AuthenticationRealNameActivity.this.authentication != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    authLoaded = true;
                    dismissProgressDialog();
                    // Only shiming state "1" replaces the banner with the server's reason;
                    // appending an empty string turns a null reason into the text null.
                    switch (AuthenticationRealNameActivity.this.authentication.getShimingState()) {
                        case "1": {
                            tvTipReason.setText(AuthenticationRealNameActivity.this.authentication.getReason() + "");
                            break;
                        }
                        default:
                            break;
                    }
                    fillFromAuthentication();
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onSubmitSuccess(String message) {
        // Closes the activity after the toast, so this screen's slot state is not reset after a
        // successful submit.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(AuthenticationRealNameActivity.this, "恭喜您提交成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onUploadFailed(String message) {
        // Keeps the activity open with every slot as it was, so the user can submit again after
        // the toast.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AuthenticationRealNameActivity.this, "上传失败：" + message, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRequestError(String message) {
        // Concatenating with an empty string shows a null message as the text null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void dismissDialog() {
        // Closes only the most recent TipDialog; a RuntimeException from dismiss is logged and
        // ignored.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read. Code 6 relies on the null and existence checks in
        // handlePickedImage, and code 7 on the file check in showCapturedPhoto, to skip results
        // without usable data.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6:
                handlePickedImage(data);
                break;
            case 7:
                showCapturedPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // rb_faren hides the llCertificatePhoto3 block and rb_not shows it; the label of the card
        // slot changes with the choice.
        switch (checkedId) {
            case R.id.rb_faren:
                llCertificatePhoto3.setVisibility(View.GONE);
                tvCertificateCard.setText("企业法人手持身份证正面照片");
                break;
            case R.id.rb_not:
                llCertificatePhoto3.setVisibility(View.VISIBLE);
                tvCertificateCard.setText("申请人手持身份证正面照片");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the activity's views and the bottom dialog's buttons, since initPhotoDialog
        // registers this listener there too. Each certificate case first needs a loaded
        // authentication and a shiming state other than "2". It then sets photoType, makes the
        // matching dialog block visible and opens the dialog.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_submit:
                //提交实名认定
                submit();
                break;
            case R.id.img_close_tip:
                llTitleAuth.setVisibility(View.GONE);
                break;
            case R.id.take_photo_button:
                openCamera();
                break;
            case R.id.pick_photo_button:
                openGallery();
                break;
            case R.id.cancel_button:
                bottomDialog.dismiss();
                break;
            case R.id.tv_contact_customer_service:
                callCustomerService();
                break;

            //营业执照照片
            case R.id.img_certificate_photo1:
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Only slots 1, 2 and 5 check passedReviewIndex; the card and slot 3 cases
                    // skip this check.
                    if (passedReviewIndex == 1) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The large preview copies the thumbnail when uploadedFlags[2] is set and
                    // authLoaded is true; otherwise it shows the guakao default for index 2.
                    boolean ready = uploadedFlags[2];
                    photoType = 1;
                    llDlys.setVisibility(View.GONE);
                    llYyzz.setVisibility(View.VISIBLE);
                    llMtz.setVisibility(View.GONE);
                    llPerson.setVisibility(View.GONE);
                    llWts.setVisibility(View.GONE);
                    imgLargePhoto.setImageDrawable(ContextCompat.getDrawable
                            (AuthenticationRealNameActivity.this, R.drawable.ic_real_name_guakao_detail));
                    if (ready) {
                        showImageFrom(authLoaded, imgLargePhoto, imgCertificatePhoto1);
                    } else {
                        setDefaultIcon(AuthenticationRealNameActivity.this, imgLargePhoto, 2);
                    }
                    bottomDialog.show();
                } else {
                    Toast.makeText(AuthenticationRealNameActivity.this,
                            "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                }
                break;

            //道路经营许可证照片
            case R.id.img_certificate_photo4:
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (passedReviewIndex == 1) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    boolean ready = uploadedFlags[6];
                    photoType = 5;
                    llDlys.setVisibility(View.VISIBLE);
                    llYyzz.setVisibility(View.GONE);
                    llMtz.setVisibility(View.GONE);
                    llPerson.setVisibility(View.GONE);
                    llWts.setVisibility(View.GONE);
                    imgLargePhoto.setImageDrawable(ContextCompat.getDrawable
                            (AuthenticationRealNameActivity.this,
                                    R.drawable.ic_real_name_dlys_detail));
                    if (ready) {
                        showImageFrom(authLoaded, imgLargePhoto, imgCertificatePhoto4);
                    } else {
                        setDefaultIcon(AuthenticationRealNameActivity.this, imgLargePhoto, 4);
                    }
                    bottomDialog.show();
                } else {
                    Toast.makeText(AuthenticationRealNameActivity.this,
                            "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                }
                break;
            //公司门头照
            case R.id.img_certificate_photo2:
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (passedReviewIndex == 1) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    photoType = 2;
                    llDlys.setVisibility(View.GONE);
                    llYyzz.setVisibility(View.GONE);
                    llMtz.setVisibility(View.VISIBLE);
                    llPerson.setVisibility(View.GONE);
                    llWts.setVisibility(View.GONE);
                    imgLargePhoto.setImageDrawable(ContextCompat.getDrawable
                            (AuthenticationRealNameActivity.this, R.drawable.ic_real_name_mtz_detail));
                    if (uploadedFlags[1]) {
                        showImageFrom(authLoaded, imgLargePhoto, imgCertificatePhoto2);
                    } else {
                        setDefaultIcon(AuthenticationRealNameActivity.this, imgLargePhoto, 1);
                    }
                    bottomDialog.show();
                } else {
                    Toast.makeText(AuthenticationRealNameActivity.this,
                            "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_certificate_card:
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    tvPersonType.setText("申请人");
                    photoType = 4;
                    // The preview copies the card thumbnail only when entry 0 and the entry for
                    // the current radio choice are both set: entry 5 for rb_faren, entry 4 for
                    // rb_not. For example, with rb_not checked and only entries 0 and 5 set,
                    // imgState is false and the person default is shown.
                    boolean imgState = uploadedFlags[0] &&
                            (rbFaren.isChecked() ? uploadedFlags[5] : uploadedFlags[4]);
                    llDlys.setVisibility(View.GONE);
                    llYyzz.setVisibility(View.GONE);
                    llMtz.setVisibility(View.GONE);
                    llPerson.setVisibility(View.VISIBLE);
                    llWts.setVisibility(View.GONE);
                    imgLargePhoto.setImageDrawable(ContextCompat.getDrawable
                            (AuthenticationRealNameActivity.this, R.drawable.ic_real_name_person_detail));
                    if (imgState) {
                        showImageFrom(authLoaded, imgLargePhoto, imgCertificateCard);
                    } else {
                        setDefaultIcon(AuthenticationRealNameActivity.this, imgLargePhoto, 0);
                    }
                    bottomDialog.show();
                } else {
                    Toast.makeText(AuthenticationRealNameActivity.this,
                            "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                }
                break;

            //授权委托书
            case R.id.img_certificate_photo3:
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(AuthenticationRealNameActivity.this,
                                "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // This slot can only be tapped while llCertificatePhoto3 is visible, that is,
                    // while rb_not is checked.
                    photoType = 3;
                    llYyzz.setVisibility(View.GONE);
                    llMtz.setVisibility(View.GONE);
                    llPerson.setVisibility(View.GONE);
                    llWts.setVisibility(View.VISIBLE);
                    imgLargePhoto.setImageDrawable(ContextCompat.getDrawable
                            (AuthenticationRealNameActivity.this, R.drawable.ic_real_name_wts_detail));
                    if (uploadedFlags[3]) {
                        showImageFrom(authLoaded, imgLargePhoto, imgCertificatePhoto3);
                    } else {
                        setDefaultIcon(AuthenticationRealNameActivity.this, imgLargePhoto, 3);
                    }
                    bottomDialog.show();
                } else {
                    Toast.makeText(AuthenticationRealNameActivity.this,
                            "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_instructions:
                // After lockViews this view is no longer clickable, so the instructions screen
                // opens only on unlocked forms.
                startActivity(new Intent(AuthenticationRealNameActivity.this, AuthenticationInstructionsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must exist before listeners are set, and listeners must be set
        // before checkAuthState so radio changes reach onCheckedChanged. initData must create the
        // presenter, handler and dialog before checkAuthState uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        bindViews();
        bindListeners();
        initData();
        checkAuthState();
    }
}
