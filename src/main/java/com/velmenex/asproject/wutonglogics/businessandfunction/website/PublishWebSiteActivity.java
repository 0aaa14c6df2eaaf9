/*
 * Activity that acts as the view for PublishWebSitePresenter: it shows a form for a website record
 * (name, contact person, mobile, landline, QQ, address, remark address and picture) and passes the
 * user's input on to the presenter. Area, map location and picture are chosen in other activities
 * or in the camera or gallery app. Their results come back through onActivityResult, which routes
 * them by request code to the presenter. The shared file_path field links the camera and gallery
 * launches to their results and to showPic. oldCity, captured when the area picker opens in edit
 * mode, lets the map result reject a change of city. Submitting runs paramsIllegal first and calls
 * mPresenter.subMit only when every check passes; on success finishActivity reports back and
 * closes the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.xtoast.XToast;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.presenter.PublishWebSitePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.view.IPublishWebSiteView;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WebSiteImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：发布网点界面
 */

public class PublishWebSiteActivity extends WTBaseActivity<IPublishWebSiteView, PublishWebSitePresenter> implements IPublishWebSiteView {

    /**
     * Request codes for startActivityForResult; each value must stay distinct because
     * onActivityResult switches on them to decide which presenter method receives the returned
     * Intent.
     */
    final int
            SELECT_AREA = 12,
            MAP_PICK = 13,
            REQUEST_PICTURE = 6, REQUEST_CAMERA = 7;
    public static final int REQUEST_TAKE_PHOTO_PERMISSION = 111;
    private TextView tvTitle, tvAddressTag;
    private LinearLayout linearRemark;
    private ImageView ivPic;
    private BottomDialog dialog;
    private TextView tvAddress;
    private Button btnSubmit;
    /**
     * City of the existing record, set only when the area picker is opened in edit mode; while it
     * is empty the cross-city check on the map result is skipped.
     */
    private String oldCity;
    /**
     * Path of the picture currently chosen. useCamera sets it before the camera starts, because
     * the camera writes to the given URI and returns no path. The gallery branch sets it only
     * after the picked file is confirmed to exist.
     */
    String file_path = "";
    private TextView tvInfo;//提示信息
    private LinearLayout llTip;//无法发布提示
    private WebSiteModule mModule;
    private LinearLayout llNote;//本地保存信息提示
    private TextView tvNote;//本地保存信息提示
    private String editTips;//本地保存信息
    private EditText etWebsiteName, etLinkman, etTelephone, etPhone, etQq, etRemarkAddress;
    private boolean isHome;//从首页进入发布网点 发布成功后是直接进入网点列表

    @Override
    protected PublishWebSitePresenter createPresenter() {
        return new PublishWebSitePresenter(this);
    }

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        // Storage permission is requested at start-up with no callback, so the rest of onCreate
        // runs without waiting for the user's answer.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Storage, PermissionUtils.StorageMsg, null);
        setContentView(R.layout.activity_publish_website);
        // IS_HOME decides whether the list screen is opened after a successful publish. TIPS_EDIT,
        // when non-empty, is shown in the note banner.
        isHome = getIntent().getBooleanExtra("IS_HOME", false);
        editTips = getIntent().getStringExtra("TIPS_EDIT");
        initView();
        if (!TextUtils.isEmpty(editTips)) {
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText(editTips);
        }
        // The keyboard call is posted to run 100 ms later, so it happens after the layout has been
        // set and the field is attached, not during onCreate.
        etWebsiteName.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.show(etWebsiteName);
            }
        }, 100);
    }

    /**
     * Runs handleMessage on the thread that created the activity, so the reason text from
     * setReason's callback reaches llTip on the UI thread. Only what == 0 is handled, and
     * onDestroy removes any pending message of that type.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                llTip.setVisibility(View.VISIBLE);
                String info = (String) msg.obj;
                tvInfo.setText(info);
            }
        }
    };

    /**
     * Binds every view before mPresenter.setData runs at the end, so any setter the presenter
     * calls on this view finds its widget. One ViewClick instance serves the back button, address,
     * picture and the three dialog buttons.
     */
    private void initView() {
        // 初始化点击事件
        ViewClick viewClick = new ViewClick();
        tvTitle = getView(R.id.tv_title);
        ImageView imBack = getView(R.id.im_back);
        imBack.setOnClickListener(viewClick);
        llTip = getView(R.id.ll_tip);
        llNote = getView(R.id.ll_note);
        tvInfo = getView(R.id.tv_info);
        tvNote = getView(R.id.tv_note);
        ImageView imgCloseTip = getView(R.id.img_close_tip);
        imgCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTip.setVisibility(View.GONE);
            }
        });
        etWebsiteName = getView(R.id.et_website_name);
        etLinkman = getView(R.id.et_linkman);
        etTelephone = getView(R.id.et_telephone);
        etPhone = getView(R.id.et_phone);
        etQq = getView(R.id.et_qq);
        tvAddressTag = getView(R.id.tv_address_tag);
        tvAddress = getView(R.id.tv_address);
        tvAddress.setOnClickListener(viewClick);
        linearRemark = getView(R.id.linear_remark);
        etRemarkAddress = getView(R.id.et_remark_address);
        ivPic = getView(R.id.iv_pic);
        ivPic.setOnClickListener(viewClick);
        btnSubmit = getView(R.id.btn_submit);
        // paramsIllegal returns true when every check passes, so subMit runs only for a complete
        // form. disableUpload and enableUpload later replace this listener.
        btnSubmit.setOnClickListener(v -> {
            // 上传服务器之前先判断必填项
            if (paramsIllegal()) {
                mPresenter.subMit();
            }
        });
        LinearLayout linearLayout = getView(R.id.linear_parent);
        // Inflated against linear_parent only for its layout parameters (attachToRoot is false),
        // so the view belongs solely to the BottomDialog.
        View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_bottom_select_photo, linearLayout, false);
        rootView.findViewById(R.id.take_photo_button).setOnClickListener(viewClick);
        rootView.findViewById(R.id.pick_photo_button).setOnClickListener(viewClick);
        rootView.findViewById(R.id.cancel_button).setOnClickListener(viewClick);
        dialog = new BottomDialog(this, rootView);
        mPresenter.setData(getIntent());

    }

    /**
     * 照相
     */
    private void useCamera() {
        // Does nothing when external storage is not mounted, and gives no message. The 17-digit
        // millisecond timestamp keeps each photo name unique, and UriUtils turns the cache-dir
        // file into the URI passed as EXTRA_OUTPUT.
        String state = Environment.getExternalStorageState();
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            String filename = "website_" + format.format(new Date()) + ".png";
            //把拍照的图片保存到指定的文件夹
            file_path = getExternalCacheDir() + File.separator + filename;
            Uri uri = UriUtils.getUri(PublishWebSiteActivity.this, new File(file_path));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case either hands the result to the presenter or returns early. An early return
        // leaves the form and file_path as they were.
        switch (requestCode) {
            case SELECT_AREA:

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        mPresenter.setArea(data);
                    }
                }
                break;
            // resultCode is not checked here; success is judged only by whether the camera created
            // the file at file_path.
            case REQUEST_CAMERA:
                File file = new File(file_path);
                if (!file.exists()) {
                    return;
                }
                mPresenter.saveFilePath(file_path);
                break;
            // In edit mode, a location whose nowCity differs from oldCity is refused with a dialog
            // and never reaches the presenter. A missing nowCity extra (null) also counts as
            // different, because TextUtils.equals is null-safe.
            case MAP_PICK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (!TextUtils.isEmpty(oldCity)) {
                        String newCity = data.getStringExtra("nowCity");
                        if (!TextUtils.equals(oldCity, newCity)) {
                            DialogUtils.showDialog(PublishWebSiteActivity.this, "", "修改不成功：网点更改所在地不支持跨市；若需更改城市，请发布新网点", "", "我知道了", 1, null);
                            return;
                        }
                    }
                    mPresenter.setLatLng(data);
                }
                break;
            // Resolves the picked content URI to a file path through the MediaStore DATA column.
            // Null data, a null or empty cursor, a missing column, a null path or a missing file
            // each end the branch silently. The cursor is closed on every path after the query
            // succeeds.
            case REQUEST_PICTURE:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = PublishWebSiteActivity.this.getContentResolver()
                        .query(uri, filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                cursor.close();
                if (picturePath == null) {
                    return;
                }
                File picFile = new File(picturePath);
                if (!picFile.exists()) {
                    return;
                }
                file_path = picturePath;
                mPresenter.saveFilePath(file_path);
                break;
            default:
                break;
        }
    }

    /**
     * 选择所在地
     */
    private void inPutDetailAddress() {
        // Add mode versus edit mode is decided by comparing the title text with
        // R.string.website_add, so it depends on the title the presenter set. In either mode a
        // stored area id other than 0 preloads the picker with that Area. IS_HAVE is true only
        // when editing.
        boolean isAdd = getString(R.string.website_add).equals(tvTitle.getText().toString());
        Intent intent = new Intent();
        intent.setClass(PublishWebSiteActivity.this, SelectCityNewActivity.class);
        int id = mPresenter.getOldAreaId();
        if (id != 0) {
            Area area = AreaDbUtils.newInstance().queryAreaById(id);
            if (area != null && area.getId() != 0) {
                if (!isAdd) {
                    oldCity = area.getShi();
                }
                intent.putExtra("AREA", area);
                intent.putExtra("IS_HAVE", !isAdd);
            }
        }
        startActivityForResult(intent, SELECT_AREA);
    }

    /**
     * 地址选择
     */
    @Override
    public void mapPick(Area area, LatLng latLng) {
        // The latlng key is filled only when area is null, and the area key only when latLng is
        // null. If both arguments are non-null the bundle is empty. If both are null, both keys
        // hold the JSON text "null", which is what Gson produces for a null object.
        Intent toDetail = new Intent();
        toDetail.setClass(PublishWebSiteActivity.this, GetDetailActivity.class);
        Bundle bundle = new Bundle();
        if (area == null) {
            bundle.putString("latlng", new Gson().toJson(latLng));
        }
        if (latLng == null) {
            bundle.putString("area", new Gson().toJson(area));
        }
        toDetail.putExtras(bundle);
        startActivityForResult(toDetail, MAP_PICK);
    }

    @Override
    public String getDetailAddress() {
        return tvAddress.getText().toString();
    }

    @Override
    public String getWebsiteName() {
        return etWebsiteName.getText().toString();
    }

    @Override
    public void setWebsiteName(String name) {
        etWebsiteName.setText(name);
    }

    @Override
    public String getLinkman() {
        return etLinkman.getText().toString();
    }

    @Override
    public void setLinkman(String linkman) {
        etLinkman.setText(linkman);
    }

    @Override
    public String getTelephone() {
        return etTelephone.getText().toString();
    }

    @Override
    public void setTelephone(String telephone) {
        etTelephone.setText(telephone);
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public void setPhone(String phone) {
        etPhone.setText(phone);
    }

    @Override
    public String getQQ() {
        return etQq.getText().toString();
    }

    @Override
    public void setQQ(String qq) {
        etQq.setText(qq);
    }

    @Override
    public String getRemarkAddress() {
        return etRemarkAddress.getText().toString();
    }

    /**
     * These getters return the widgets themselves, so the presenter can change their state
     * directly and not just their text.
     */
    @Override
    public ImageView getIvPic() {
        return ivPic;
    }

    @Override
    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public TextView getBtnSubmit() {
        return btnSubmit;
    }

    /**
     * Reads the same field as getRemarkAddress.
     */
    @Override
    public String getDizhiBeizhu() {
        return etRemarkAddress.getText().toString();
    }

    @Override
    public void setTvTitle(String content) {
        tvTitle.setText(content);
    }

    /**
     * Builds the reason request: ver_version "1", kind "1", the current user's id as huiyuan_id,
     * and the server id as text, so 42 becomes "42". A successful reply is sent as a what == 0
     * message to mHandler, which shows the tip banner with that text.
     */
    @Override
    public void setReason(final int webSiteServerId) {
        mModule = new WebSiteImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("ver_version", "1");
        params.put("id", webSiteServerId + "");
        params.put("kind", 1 + "");
        params.put("huiyuan_id", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        mModule.getReson(params, new WebSiteModule.onGetReasonListener() {
            @Override
            public void Success(String content) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = content;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorMsg) {

            }
        });
    }

    @Override
    public void setBtnSubmit(String content) {
        btnSubmit.setText(content);
    }

    @Override
    public void hideRemarkAddress() {
        linearRemark.setVisibility(View.GONE);
    }

    @Override
    public void showRemarkAddress() {
        linearRemark.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDetailAddressTag(String tag) {
        tvAddressTag.setText(tag);
    }

    @Override
    public void setDetailAddress(String address) {
        tvAddress.setText(address);
    }

    /**
     * Glide loads the local image at file_path into ivPic. It uses the application context, so the
     * request is tied to the application's lifecycle and not to this activity's.
     */
    @Override
    public void showPic(String picUrl) {
        Glide.with(getApplicationContext()).load(file_path).into(ivPic);
    }

    @Override
    public void setDizhiBeizhu(String content) {
        etRemarkAddress.setText(content);
    }

    /**
     * 发布成功
     */
    @Override
    public void finishActivity() {
        // RESULT_OK informs the activity that started this one, and the EventBus event lets
        // subscribers refresh their website data. The list screen is opened only when the screen
        // was entered from home; then this activity finishes.
        setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new EventMsg("EVENT_FLAG_FLUSH_WEB_SITE", ""));
        if (isHome) {
            startActivity(new Intent(this, ManagerWebSiteActivity.class));
        }
        PublishWebSiteActivity.this.finish();
    }

    /**
     * Layout used by both toasts in disableUpload; R.id.message inside it receives the text.
     */
    private static final int TOAST_VIEW_LAYOUT_ID = R.layout.toast_hint;

    /**
     * Shows the 5000 ms toast once, then replaces the submit listener so that each later tap only
     * shows the same toast again, with no validation or submit. The validating listener returns
     * only through enableUpload.
     */
    @Override
    public void disableUpload(String toast) {
        XToast mToast;
        mToast = new XToast<>(this)
                .setGravity(Gravity.BOTTOM)
                .setView(TOAST_VIEW_LAYOUT_ID)
                .setDuration(5000)
                .setAnimStyle(android.R.style.Animation_Translucent)
                .setText(R.id.message, toast);
        mToast.show();
        btnSubmit.setOnClickListener(v -> {
            new XToast<>(this)
                    .setGravity(Gravity.BOTTOM)
                    .setView(TOAST_VIEW_LAYOUT_ID)
                    .setDuration(5000)
                    .setAnimStyle(android.R.style.Animation_Translucent)
                    .setText(R.id.message, toast)
                    .show();
        });
    }

    /**
     * Restores the same validate-then-submit listener that initView installs.
     */
    @Override
    public void enableUpload() {
        btnSubmit.setOnClickListener(v -> {
            // 上传服务器之前先判断必填项
            if (paramsIllegal()) {
                mPresenter.subMit();
            }
        });
    }

    /**
     * Dispatches by view id. The photo dialog is dismissed after the user grants camera or storage
     * permission. On denial the dialog stays open, so the user can choose again or cancel.
     */
    class ViewClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.im_back:
                    PublishWebSiteActivity.this.finish();
                    break;

                case R.id.tv_address:
                    inPutDetailAddress();
                    break;
                // 获取图片
                case R.id.iv_pic:
                    dialog.show();
                    break;
                case R.id.take_photo_button:
                    PermissionUtils.getInstance().permissionCall(PublishWebSiteActivity.this, PermissionUtils.Camera, PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void permissionChange(boolean change) {
                            if (change) {
                                useCamera();
                                dialog.dismiss();
                            }
                        }
                    });
                    break;
                case R.id.pick_photo_button:
                    PermissionUtils.getInstance().permissionCall(PublishWebSiteActivity.this, PermissionUtils.Storage, PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void permissionChange(boolean change) {
                            if (change) {
                                // The dialog is dismissed even when storage is not mounted and the
                                // gallery never opens.
                                String state = Environment.getExternalStorageState();
                                if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, REQUEST_PICTURE);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    break;
                case R.id.cancel_button:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending reason message, so handleMessage cannot touch the views of an activity
        // that has been destroyed.
        mHandler.removeMessages(0);
    }

    /**
     * Returns true only when every check passes. The checks run in this order: name, contact, at
     * least one phone, mobile format, landline format, address, picture. On the first failure it
     * shows the keyboard on the field concerned (none for address), sends the text as a what == 1
     * message to the presenter's handler and returns false. Example: name "A", contact "B" and
     * both phones empty fail the third check and focus etTelephone.
     */
    private boolean paramsIllegal() {
        String websiteName = getWebsiteName();
        String linkman = getLinkman();
        String telephone = getTelephone();
        String phone = getPhone();
        getQQ();
        String detailAddress = getDetailAddress();
        getRemarkAddress();
        // A single Message is obtained and sent at most once, because every failing branch returns
        // right after sending it.
        Message msg = mPresenter.getHandler().obtainMessage();
        msg.what = 1;
        if (TextUtils.isEmpty(websiteName)) {
            KeyboardUtils.show(etWebsiteName);
            msg.obj = "网点名称不能为空";
            mPresenter.getHandler().sendMessage(msg);
            return false;
        }
        if (TextUtils.isEmpty(linkman)) {
            KeyboardUtils.show(etLinkman);
            msg.obj = "联系人不能为空";
            mPresenter.getHandler().sendMessage(msg);
            return false;
        }
        if (TextUtils.isEmpty(telephone) && TextUtils.isEmpty(phone)) {
            KeyboardUtils.show(etTelephone);
            msg.obj = "手机、固话至少填写一项";
            mPresenter.getHandler().sendMessage(msg);
            return false;
        }
        // The mobile format is checked only when a mobile number was entered, because an empty
        // mobile is allowed when a landline is present.
        if (!TextUtils.isEmpty(telephone) && !REUtils.isMobilePhoneNum(telephone)) {
            KeyboardUtils.show(etTelephone);
            msg.obj = "请输入正确的手机号";
            mPresenter.getHandler().sendMessage(msg);
            return false;
        }
        if (!TextUtils.isEmpty(phone)) {
            if (!REUtils.isTelNum(phone)) {
                KeyboardUtils.show(etPhone);
                msg.obj = "请输入正确的固话";
                mPresenter.getHandler().sendMessage(msg);
                return false;
            }
        }
        if (TextUtils.isEmpty(detailAddress)) {
            msg.obj = "详细地址不能为空";
            mPresenter.getHandler().sendMessage(msg);
            return false;
        }
        // Fails only when the picture URL, the landline and the content picture are all empty. A
        // filled landline therefore lets the form pass without a picture.
        if (TextUtils.isEmpty(mPresenter.getPicURL()) && TextUtils.isEmpty(phone) && TextUtils.isEmpty((mPresenter.getContent_Pic()))) {
            KeyboardUtils.show(etPhone);
            msg.obj = getString(R.string.website_hint_2);
            mPresenter.getHandler().sendMessage(msg);
            return false;
        }
        return true;
    }
}
