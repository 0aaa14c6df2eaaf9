/*
 * Shows the detail page for one insurer, chosen by the "title" extra. initData compares that title
 * with three string resources to pick the banner, texts, PDF names and page URLs, so initView must
 * run first to find the views it fills. onClick sends each row either to InsureCompanyH5Activity
 * with a URL or to downLoadOrOpen_PDF, which opens a PDF already saved under Const.POLICY_PATH or
 * downloads it there first. Download callbacks report back as what 1 messages through mHandler,
 * which HandlerMsg handles, and the "plan" extra is passed on unchanged to TrialActivity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Plan;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.Const;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InsureCompanyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag built from the runtime class name, giving "----InsureCompanyActivity" for this
     * class.
     */
    private final String TAG = "----" + this.getClass().getSimpleName();

    private TextView tvTitle, tv_msg_info, tv_msg_tips;
    private ImageView img_menu_title_menu, iv_banner;

    /**
     * Taken from GetHandler in initView; the download callbacks send their result through it so
     * that the dialog and toast are handled in HandlerMsg, not in the callback.
     */
    private Handler mHandler;
    private Plan mPlan;
    private String mTitle;
    /**
     * Filled per insurer in initData: only the insNameSun branch sets URL_TBYD and URL_YGBX_DQX,
     * while URL_LPSM, URL_JBZS and URL_SFBZ are set for every title.
     */
    private String fileNameBXTK, URL_BXTK, URL_MPSM, URL_LPSM, URL_TBYD, URL_YGBX_DQX, URL_JBZS, URL_SFBZ;
    /**
     * Row group that stays as laid out for the insNameSun title and is hidden for the other two.
     */
    private LinearLayout linear_isSun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_companys);

        // Views are looked up here before initData writes text and images into them.
        initView();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {
        // Code 1 is the only message used; it closes the dialog opened by downLoadOrOpen_PDF and
        // shows the result text, which is skipped when obj is null.
        if (msg.what == 1) {
            dismissProgressDialog();
            if (msg.obj != null) {
                showShortString(msg.obj.toString());
            }

        }
    }


    private void initData() {
        Intent intent = getIntent();
        Bundle bl = intent.getExtras();
        // The plan is not read on this screen; it is only held so the tv_insure click can pass it
        // to TrialActivity.
        mPlan = (Plan) bl.getSerializable("plan");
        mTitle = intent.getStringExtra("title");
        tvTitle.setText(mTitle);
        // The branch depends on an exact string match against the insName resources, so the
        // caller's title must equal one of them; if none matches, only the three shared URLs are
        // set below.
        if (mTitle.equals(getString(R.string.insNameSun))) {

            tv_msg_info.setText(getString(R.string.compInfoSun));
            iv_banner.setImageResource(R.drawable.ins_banner_sun);
            tv_msg_tips.setText(getString(R.string.compInfoTips));
            try {
                // fileNameBXTK is used twice: percent-encoded as UTF-8 inside the URL path, and
                // unencoded as the local file name in downLoadOrOpen_PDF, so the file saved and
                // the file looked up share one name.
                fileNameBXTK = getString(R.string.encode_utf8_YGBX_BXTK);
                URL_BXTK = "http://www.freight-platform.example/bx/pdf/" + URLEncoder.encode(fileNameBXTK, "UTF-8") + ".pdf";
                URL_YGBX_DQX = "http://www.freight-platform.example/bx/pdf/" + URLEncoder.encode(getString(R.string.encode_utf8_YGBX_DQX), "UTF-8") + ".pdf";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            URL_MPSM = "http://android.freight-platform.example/bx/ygbx-mpsm.html";
            URL_TBYD = "http://android.freight-platform.example/bx/ygbx-tbyd.html";
        } else if (mTitle.equals(getString(R.string.insNameSafe))) {
            // Rows inside linear_isSun are not shown for this insurer.
            linear_isSun.setVisibility(View.GONE);
            tv_msg_info.setText(getString(R.string.compInfoSafe));
            iv_banner.setImageResource(R.drawable.ins_banner_safe);
            tv_msg_tips.setText(getString(R.string.compInfoTips));
            try {
                fileNameBXTK = getString(R.string.encode_utf8_PABX_BXTK);
                URL_BXTK = "http://www.freight-platform.example/bx/pdf/" + URLEncoder.encode(fileNameBXTK, "UTF-8") + ".pdf";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            URL_MPSM = "http://android.freight-platform.example/bx/pabx-mpsm.html";

        } else if (mTitle.equals(getString(R.string.insNameLife))) {
            linear_isSun.setVisibility(View.GONE);
            tv_msg_info.setText(getString(R.string.compInfoLife));
            iv_banner.setImageResource(R.drawable.ins_banner_life);
            tv_msg_tips.setText(getString(R.string.compInfoTipsLife));
            try {
                fileNameBXTK = getString(R.string.encode_utf8_RBBX_BXTK);
                URL_BXTK = "http://www.freight-platform.example/bx/pdf/" + URLEncoder.encode(fileNameBXTK, "UTF-8") + ".pdf";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            URL_MPSM = "http://android.freight-platform.example/bx/rbbx-mpsm.html";

        }
        // These three pages are the same for every insurer, so they are set after the branch.
        URL_LPSM = "http://android.freight-platform.example/bx/lpsm.html";
        URL_JBZS = "http://android.freight-platform.example/bx/jbzs.html";
        URL_SFBZ = "http://android.freight-platform.example/bx/sfbz.html";
    }

    private void initView() {

        mHandler = GetHandler(this);

        /**
         * 返回
         */
        getView(R.id.im_back).setOnClickListener(this);

        /**
         * 标题
         */
        tvTitle = (TextView) getView(R.id.tv_title);

        /**
         * 客服
         */
        img_menu_title_menu = (ImageView) getView(R.id.img_menu_title_menu);
        // The title bar menu icon is turned into a service-phone button; its click goes to
        // PhoneUtils.callPhone.
        img_menu_title_menu.setImageResource(R.drawable.ins_icon_service_tel);
        img_menu_title_menu.setOnClickListener(this);

        /**
         * banner
         */
        iv_banner = (ImageView) getView(R.id.iv_banner);


        /**
         * 温馨提示
         */
        tv_msg_tips = (TextView) getView(R.id.tv_msg_tips);


        // Rows 1 and 2 open URL_TBYD and URL_YGBX_DQX, which only the insNameSun branch sets.
        linear_isSun = (LinearLayout) getView(R.id.linear_isSun);
        /**
         * 只有阳光专用
         */
        getView(R.id.linear_comp_info_1).setOnClickListener(this);
        /**
         * 只有阳光专用
         */
        getView(R.id.linear_comp_info_2).setOnClickListener(this);
        getView(R.id.linear_comp_info_3).setOnClickListener(this);
        getView(R.id.linear_comp_info_4).setOnClickListener(this);
        getView(R.id.linear_comp_info_5).setOnClickListener(this);
        getView(R.id.linear_comp_info_6).setOnClickListener(this);
        getView(R.id.linear_comp_info_7).setOnClickListener(this);

        /**
         * 信息
         */
        tv_msg_info = (TextView) getView(R.id.tv_msg_info);

        /**
         * 立即投保
         */
        getView(R.id.tv_insure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Created for every click but used only by the tv_insure case.
        Intent intent = new Intent();

        switch (v.getId()) {

            /**
             * 关闭
             */
            case R.id.im_back:
                finish();
                break;


            /**
             * 客服
             */
            case R.id.img_menu_title_menu:
                PhoneUtils.callPhone(this, "4000000000");
                break;

            /**
             * 只有阳光专用
             */
            case R.id.linear_comp_info_1:
                // Every H5 row passes a display title from a string resource together with a URL
                // field that initData set.
                toIntentH5(getString(R.string.compInfo1), URL_TBYD);
                break;
            /**
             * 只有阳光专用
             */
            case R.id.linear_comp_info_2:
                // Uses the raw resource text as the local file name and the encoded URL built in
                // initData for the download.
                downLoadOrOpen_PDF(getString(R.string.encode_utf8_YGBX_DQX), URL_YGBX_DQX);
                break;
            case R.id.linear_comp_info_3:

                // Name and URL both come from the branch chosen in initData, so each insurer
                // caches its own terms PDF.
                downLoadOrOpen_PDF(fileNameBXTK, URL_BXTK);
                break;

            case R.id.linear_comp_info_4:
                toIntentH5(getString(R.string.compInfo4), URL_MPSM);
                break;

            case R.id.linear_comp_info_5:
                toIntentH5(getString(R.string.compInfo5), URL_LPSM);
                break;

            case R.id.linear_comp_info_6:
                toIntentH5(getString(R.string.compInfo6), URL_JBZS);
                break;

            case R.id.linear_comp_info_7:
                toIntentH5(getString(R.string.compInfo7), URL_SFBZ);
                break;

            /**
             * 立即投保
             */
            case R.id.tv_insure:
                // Passes the same title and plan on, so TrialActivity receives the insurer this
                // page was opened for.
                intent.setClass(this, TrialActivity.class);
                intent.putExtra("title", mTitle);
                intent.setClass(this, TrialActivity.class);
                Bundle bl = new Bundle();
                bl.putSerializable("plan", mPlan);
                intent.putExtras(bl);
                startActivity(intent);
                break;
            default:
                break;

        }

    }

    /**
     * 链接到H5
     *
     * @param url
     */
    private void toIntentH5(String title, String url) {

        LogUtils.LogEInfo(TAG, url);

        // The keys "title" and "URL" must match the ones InsureCompanyH5Activity reads in its
        // initData.
        Intent intent = new Intent(this, InsureCompanyH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    /**
     * 下载或打开pdf
     */
    private void downLoadOrOpen_PDF(String fileName, final String url) {

        // For example, a name "x" gives POLICY_PATH/x.pdf; FileCallBack is given the same folder
        // and name, so a finished download is found here on the next click and opened without the
        // network.
        final String filePath = Const.POLICY_PATH + File.separatorChar + fileName + ".pdf";


        File file = new File(filePath);

        // An existing file is opened right away; otherwise the file is downloaded first.
        if (file.exists()) {
            // 获取要打开的文件对象的uri
            Uri uri = Uri.fromFile(file);
            // 打开文件的隐式意图对象
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 设置intent的数据和文件类型
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // With no app able to show PDFs, startActivity throws ActivityNotFoundException, and a
            // toast appears instead of a crash.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showShortString("打开失败");
            }

        } else {

            // The dialog stays up until a callback below sends a what 1 message.
            showProgressDialog();
            try {
                HttpRequest.instance().downFile(url, new FileCallBack(Const.POLICY_PATH, fileName + ".pdf") {
                    // Progress is ignored, so the dialog shows no percentage.
                    @Override
                    public void inProgress(long total, float progress) {
                    }

                    @Override
                    public void onError(int mCode, String mDesc) {

                        // Error codes are not shown; every failure sends the same text.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = "打开失败";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(File mFile) {

                        LogUtils.LogEInfo(TAG, filePath);
                        LogUtils.LogEInfo(TAG, url);

                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        // Starts as success and is changed to failure if the file is missing or no
                        // viewer can open it.
                        msg.obj = "打开成功";
                        // 获取要打开的文件对象的uri
                        File file = new File(filePath);
                        // Checks filePath rather than the returned mFile, so success requires the
                        // file at the path this method built.
                        if (!file.exists()) {
                            msg.obj = "打开失败";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Uri uri = Uri.fromFile(file);
                        // 打开文件的隐式意图对象
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // 设置intent的数据和文件类型
                        intent.setDataAndType(uri, "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            msg.obj = "打开失败";
                        }
                        // Exactly one message is sent for each outcome that gets this far.
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // Network errors send the same failure message as onError.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = "打开失败";
                        mHandler.sendMessage(msg);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


}
