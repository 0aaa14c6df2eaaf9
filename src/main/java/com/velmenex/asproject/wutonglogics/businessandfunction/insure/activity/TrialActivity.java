/*
 * Collects a cargo-insurance quote form, fills its pick-lists from local DAOs keyed by the plan
 * passed in the launching intent, and then either asks the server for a premium estimate or moves
 * on to order submission. onCreate binds the views first, then initData reads the Plan, chooses
 * which plan layout and terms links to show, and loads the first-level lists. A single option
 * dialog serves every pick-list: the click handlers and onItemClick keep typeOption, mArray and
 * itemValue in step so the dialog can move from first-level to second-level lists. Network
 * callbacks never touch views themselves; they post to mHandler, and HandlerMsg either shows the
 * estimate or a toast. isCompleteInfo must run before any submit, because it copies the form text
 * into the str_ fields that the request builders and intentToInsure read.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter.DialogRvAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.CategoriesDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.ConveyancesDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.PackagesDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Categories;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Conveyances;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureInfo;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Packages;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Plan;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Points;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.view.CustomDatePickerDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.Const;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listener interfaces so that one object receives view clicks, picks from the
 * option dialog's list and changes of the theft-risk switch.
 */
public class TrialActivity extends BaseActivity
        implements View.OnClickListener, DialogRvAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The tag is built from the runtime class name, so every log line from this screen has the
     * same prefix.
     */
    private final String TAG = "----"+this.getClass().getSimpleName();
    TextView tvTitle;
    /**
     * Comes from GetHandler(this) in initView. The network and download callbacks post to it, and
     * HandlerMsg handles what 0 (show the amount) and what 1 (optional toast).
     */
    private Handler mHandler;
    LinearLayout linear_place_start;
    LinearLayout linear_place_end;
    LinearLayout linear_goods_type;
    LinearLayout linear_goods_type_content;
    LinearLayout linear_traffic_type;
    LinearLayout linear_traffic_tool;
    LinearLayout linear_pack_type;
    LinearLayout linear_pack_type_content;
    LinearLayout linear_date_start;
    TextView tv_goods_type;
    TextView tv_traffic_tool;
    EditText et_package_number;
    EditText et_invoice_amt;
    EditText et_waybillNo;
    EditText et_invoiceNo;
    LinearLayout linear_sun_hide_1;
    LinearLayout linear_risks_1;
    LinearLayout linear_risks_2;
    SwitchCompat sc_risks;
    ImageView img_menu_title_menu;
    EditText et_goods_name;
    TextView tv_pack_type;
    TextView tv_traffic_type;
    TextView tv_place_start;
    TextView tv_place_end;
    TextView tv_date_start;
    ImageView img_base;
    ImageView img_all;
    ImageView img_agree;
    TextView tv_trial;
    TextView tv_insure;
    TextView tv_sun_1;
    TextView tv_sun_2;
    EditText trial_et_notes;
    ImageView iv_voice;
    TextView tv_terms;
    TextView tv_insComName;
    private TextView tv_dialog_title;
    private TextView dialog_tv_Amt;
    private DialogRvAdapter lvAdapter;
    /**
     * Decides which parallel list onItemClick indexes into, so it has to change whenever mArray is
     * replaced. Otherwise a tapped position would be looked up in the wrong list.
     */
    private int typeOption = 1;//筛选类型，1.货物种类一级  2.货物种类二级  3.包装种类一级  4.包装种类二级  5.运输方式  6.运输工具
    /**
     * The array the option dialog is showing at the moment. It starts empty, so the adapter built
     * on the first showDialogOption call has no rows until the setData call that follows it.
     */
    private String[] mArray = {};
    private AlertDialog mDialogOption, mDialogAmt;
    /**
     * The key_ fields hold the c_key codes of the picked entries and are what the trial request
     * sends. itemValue is the label of the previous pick, handed to the adapter together with each
     * new array.
     */
    private String key_goodsType_2, key_packType_2, key_trafficType, key_trafficTool, key_FromPoint1, key_FromPoint2, key_ToPoint1, key_ToPoint2, itemValue;
    private String str_goodsName, str_goodsNumber, str_goodsType_1, str_goodsType_2, str_packType_1, str_packType_2, str_invoiceNo, str_waybillNo, str_trafficType, str_startDate, str_invoiceAmt;
    /**
     * These single-entry placeholder arrays are replaced in initData only when the DAO query
     * returns rows, so the dialog shows the prompt text when a plan has no data.
     */
    private String[] arrGoodsType_1 = {"请选择货物种类"};
    /**
     * Stays null until a first-level goods pick returns second-level rows. After that it is
     * rebuilt only when a later query also returns rows.
     */
    private String[] arrGoodsType_2;
    private String[] arrPackType_1 = {"请选择包装种类"};
    private String[] arrPackType_2;
    private String[] arr_traffic_type = {"请选择运输方式"};
    private String[] arr_trafficTool = {"请选择运输工具"};
    private List<Categories> listGoodsType_1, listGoodsType_2;
    private List<Packages> listPackType_1, list_packages2;
    private List<Conveyances> list_trafficType, list_packTool;
    private CategoriesDao categoriesDao;
    private PackagesDao packagesDao;
    private ConveyancesDao conveyancesDao;
    /**
     * Holds 1 or 0 to match the theft-risk switch, and every request sends it as mainRisks.
     */
    private int int_mainRisks = 0;
    /**
     * -1 means the value is not set yet. initData overwrites all three with today's date, and
     * showDatePicker checks again before it opens.
     */
    private int mYear = -1, mMonth = -1, mDay = -1;
    /**
     * Taken from the Plan extra. On the branch for plans other than 304 and 449 it is forced to
     * 304, so the DAO lookups and the area picker use that plan's data, while the requests on that
     * path send the literal 550.
     */
    private int planId;
    /**
     * isAgree is flipped by img_agree and must be true for isCompleteInfo to pass. isSun is set
     * once in initData and chooses which validation, trial and submit path is used.
     */
    private boolean isAgree,isSun;
    /**
     * Created on the first voice request and reused on later ones.
     */
    private Iat iat;
    private String insComName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into tv_insComName and
        // tv_terms, which only exist once initView has bound them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_trial);
        initView();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {
        // Every message dismisses the progress dialog first. That includes the empty what 1
        // message submitSun sends only to stop the spinner.
        this.dismissProgressDialog();
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    // showDialogAmt has to run before setText, because dialog_tv_Amt is only
                    // assigned the first time that dialog is inflated. The raw response body is
                    // shown unchanged as the amount.
                    showDialogAmt();
                    dialog_tv_Amt.setText("" + msg.obj.toString());
                }
                break;
            case 1:
                // A null or empty obj gives no toast. This lets sendEmptyMessage(1) simply close
                // the spinner.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString()))
                    showShortString(msg.obj.toString());
                break;
        }
    }

    private void initView() {
        mHandler = GetHandler(this);
        getView(R.id.im_back).setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        // The screen title comes from the "title" string extra of the launching intent.
        tvTitle.setText(getIntent().getStringExtra("title"));
        img_menu_title_menu = (ImageView) getView(R.id.img_menu_title_menu);
        // The title-bar menu icon is repurposed as the call-service button that onClick handles.
        img_menu_title_menu.setImageResource(R.drawable.ins_icon_service_tel);
        img_menu_title_menu.setOnClickListener(this);

        //货物详情
        et_goods_name = (EditText) getView(R.id.et_goods_name);
        et_package_number = (EditText) getView(R.id.et_package_number);
        et_invoice_amt = (EditText) getView(R.id.et_invoice_amt);
        et_invoiceNo = (EditText) getView(R.id.et_invoiceNo);
        et_waybillNo = (EditText) getView(R.id.et_waybillNo);
        linear_goods_type = (LinearLayout) getView(R.id.linear_goods_type);
        linear_pack_type = (LinearLayout) getView(R.id.linear_pack_type);
        linear_goods_type_content = (LinearLayout) getView(R.id.linear_goods_type_content);
        linear_pack_type_content = (LinearLayout) getView(R.id.linear_pack_type_content);
        tv_goods_type = (TextView) getView(R.id.tv_goods_type);
        tv_pack_type = (TextView) getView(R.id.tv_pack_type);
        linear_traffic_type = (LinearLayout) getView(R.id.linear_traffic_type);
        linear_traffic_tool = (LinearLayout) getView(R.id.linear_traffic_tool);
        tv_traffic_type = (TextView) getView(R.id.tv_traffic_type);
        tv_traffic_tool = (TextView) getView(R.id.tv_traffic_tool);
        //运输路线
        linear_place_start = (LinearLayout) getView(R.id.linear_place_start);
        linear_place_end = (LinearLayout) getView(R.id.linear_place_end);
        tv_place_start = (TextView) getView(R.id.tv_place_start);
        tv_place_end = (TextView) getView(R.id.tv_place_end);
        linear_date_start = (LinearLayout) getView(R.id.linear_date_start);
        tv_date_start = (TextView) getView(R.id.trial_date_start_tv);
        tv_insComName = (TextView) getView(R.id.tv_insComName);
        //基本保险、附加保险
        img_base = (ImageView) getView(R.id.img_base);
        img_all = (ImageView) getView(R.id.img_all);
        img_agree = (ImageView) getView(R.id.img_agree);
        tv_trial = (TextView) getView(R.id.tv_insure);
        tv_insure = (TextView) getView(R.id.tv_trial);

        linear_sun_hide_1 = (LinearLayout) getView(R.id.linear_sun_hide_1);
        linear_risks_1 = (LinearLayout) getView(R.id.linear_risks_1);
        linear_risks_2 = (LinearLayout) getView(R.id.linear_risks_2);
        // The switch's checked state is copied into int_mainRisks by onCheckedChanged.
        sc_risks = (SwitchCompat) getView(R.id.sc_risks);

        tv_sun_1 = (TextView) getView(R.id.tv_sun_1);
        tv_sun_2 = (TextView) getView(R.id.tv_sun_2);
        // tv_sun_1 and tv_sun_2 only become visible on the branch for plans other than 304 and 449
        // in initData.
        tv_sun_1.setOnClickListener(this);
        tv_sun_2.setOnClickListener(this);

        trial_et_notes = (EditText) getView(R.id.trial_et_notes);
        iv_voice=(ImageView)getView(R.id.iv_voice);
        tv_terms = (TextView) getView(R.id.tv_terms);
        getView(R.id.iv_risks).setOnClickListener(this);
        linear_goods_type.setOnClickListener(this);
        linear_pack_type.setOnClickListener(this);
        linear_traffic_type.setOnClickListener(this);
        linear_traffic_tool.setOnClickListener(this);
        linear_place_start.setOnClickListener(this);
        linear_place_end.setOnClickListener(this);
        linear_date_start.setOnClickListener(this);
        tv_trial.setOnClickListener(this);
        tv_insure.setOnClickListener(this);
        img_base.setOnClickListener(this);
        img_all.setOnClickListener(this);
        img_agree.setOnClickListener(this);
        // Setting the listener here is what keeps int_mainRisks in step with the switch.
        sc_risks.setOnCheckedChangeListener(this);
        iv_voice.setOnClickListener(this);

    }

    /**
     * All work except the date defaults runs only when the intent carries a Serializable "plan".
     * Without it the DAOs stay null and the pick-lists keep their placeholder arrays.
     */
    private void initData() {
        final Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.getSerializable("plan") != null) {
                Plan plan =(Plan) bundle.getSerializable("plan");
                planId=plan.getPlanId();
                insComName=plan.getName();
                tv_insComName.setText(insComName);
                //底部保险条款
                String space = this.getString(R.string.space_3);
                String terms = this.getString(R.string.terms_1);
                SpannableString spanTerms = new SpannableString(terms);
                spanTerms.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_gray)), 0, terms.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_terms.append(spanTerms);
                tv_terms.append(space);
                // Without LinkMovementMethod the ClickableSpans appended to tv_terms would draw
                // but would not receive taps.
                tv_terms.setMovementMethod(LinkMovementMethod.getInstance());
                // URL_BXTK stays null unless the plan branch below assigns it, and the encoding
                // step would leave it null on failure.
                String URL_MPSM = "http://android.freight.example/bx/ygbx-mpsm.html", URL_BXTK = null;
                final int orange = ContextCompat.getColor(this,R.color.color_describe);

                // Plans 304 and 449 show the linear_sun_hide_1 and linear_risks_1 blocks. Any
                // other id takes the default path, which shows linear_risks_2 and tv_sun_1 and
                // sets isSun.
                switch (planId){
                    case 304://平安
                    case 449://人保
                        isSun = false;
                        linear_sun_hide_1.setVisibility(View.VISIBLE);
                        linear_risks_1.setVisibility(View.VISIBLE);
                        linear_risks_2.setVisibility(View.GONE);
                        tv_sun_1.setVisibility(View.GONE);
                        if (planId == 304) {
                            try {
                                // fileNameBXTK is used twice: as the encoded path segment of the
                                // PDF URL here, and later as the local file name in
                                // downLoadOrOpen_PDF. URLEncoder with "UTF-8" cannot really throw,
                                // because every Java platform must support that charset.
                                fileNameBXTK = this.getString(R.string.encode_utf8_PABX_BXTK);
                                URL_BXTK = "http://www.freight.example/bx/pdf/" + URLEncoder.encode(fileNameBXTK, "UTF-8") + ".pdf";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            URL_MPSM = "http://android.freight.example/bx/pabx-mpsm.html";
                        } else if (planId == 449) {
                            try {
                                fileNameBXTK = this.getString(R.string.encode_utf8_RBBX_BXTK);
                                URL_BXTK = "http://www.freight.example/bx/pdf/" + URLEncoder.encode(fileNameBXTK, "UTF-8") + ".pdf";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            URL_MPSM = "http://android.freight.example/bx/rbbx-mpsm.html";
                        }
                        break;
                    default://太阳
                        isSun = true;
                        // From here on, the category, package and conveyance lookups and the area
                        // picker all use plan 304's data on this path.
                        planId=304;
                        linear_sun_hide_1.setVisibility(View.GONE);
                        linear_risks_1.setVisibility(View.GONE);
                        linear_risks_2.setVisibility(View.VISIBLE);
                        tv_sun_1.setVisibility(View.VISIBLE);
                        // The company name shown comes from a string resource instead of the Plan
                        // name, and intentToInsure later passes this value on.
                        insComName=this.getString(R.string.insCompNameSun);
                        tv_insComName.setText(insComName);
                        // Type 0 links open the in-app web page, with the link text used as its
                        // title.
                        tv_terms.append(getSpannableString(orange, getString(R.string.compInfo1), "http://android.freight.example/bx/ygbx-tbyd.html", 0));
                        tv_terms.append(space);
                        // A type 1 span reads fileNameDQX when it is tapped, not when it is built.
                        // The field is assigned a few lines below, before any tap can happen.
                        tv_terms.append(getSpannableString(orange, "盗抢险", "http://www.freight.example/bx/pdf/", 1));
                        tv_terms.append(space);
                        try {
                            fileNameBXTK = this.getString(R.string.encode_utf8_YGBX_BXTK);
                            URL_BXTK = "http://www.freight.example/bx/pdf/" + URLEncoder.encode(fileNameBXTK, "UTF-8") + ".pdf";
                            // fileNameDQX and URL_YGBX_DQX are only assigned on this branch, and
                            // tv_sun_2 also relies on them.
                            fileNameDQX = this.getString(R.string.encode_utf8_YGBX_DQX);
                            URL_YGBX_DQX = "http://www.freight.example/bx/pdf/" + URLEncoder.encode(fileNameDQX, "UTF-8") + ".pdf";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Every plan gets the clause PDF link (type 2, read through fileNameBXTK) and the
                // notice web link.
                tv_terms.append(getSpannableString(orange, this.getString(R.string.compInfo3), URL_BXTK, 2));
                tv_terms.append(space);
                tv_terms.append(getSpannableString(orange, this.getString(R.string.compInfo4), URL_MPSM, 0));

                // These DAOs are created only here, so the query calls in onClick and onItemClick
                // need a "plan" extra to have been present.
                categoriesDao = new CategoriesDao(this);
                packagesDao = new PackagesDao(this);
                conveyancesDao = new ConveyancesDao(this);

                // list_packTool starts empty and is refilled each time the transport-tool dialog
                // opens.
                list_packTool = new ArrayList<>();
                listGoodsType_2 = new ArrayList<>();
                list_packages2 = new ArrayList<>();

                // Each label array is filled index by index from its list, so a position tapped in
                // the dialog maps straight back to the entry holding the matching c_key.
                listGoodsType_1 = categoriesDao.selectCategories1(planId);//查询货物一级_1种类
                if (listGoodsType_1 != null && listGoodsType_1.size() > 0) {
                    arrGoodsType_1 = new String[listGoodsType_1.size()];
                    for (int i = 0; i < listGoodsType_1.size(); i++) {
                        arrGoodsType_1[i] = listGoodsType_1.get(i).getC_value();
                    }
                }
                listPackType_1 = packagesDao.selectPackages1(planId);
                if (listPackType_1!=null&&listPackType_1.size()>0){
                    arrPackType_1 = new String[listPackType_1.size()];
                    for (int i = 0; i < listPackType_1.size(); i++) {
                        arrPackType_1[i] = listPackType_1.get(i).getC_value();
                    }
                }
                list_trafficType = conveyancesDao.selectConveyances1(planId);//查询运输方式
                if (list_trafficType != null && list_trafficType.size() > 0) {
                    arr_traffic_type = new String[list_trafficType.size()];
                    for (int i = 0; i < list_trafficType.size(); i++) {
                        arr_traffic_type[i] = list_trafficType.get(i).getC_value();
                    }
                }
            }

        }

        Calendar c = Calendar.getInstance();
        // Adding zero days leaves the calendar unchanged, so the three fields hold today's date.
        c.add(Calendar.DAY_OF_MONTH, 0);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The spans built by getSpannableString read these fields when tapped, so the value in use is
     * the one assigned in initData.
     */
    String fileNameBXTK, fileNameDQX;
    String URL_YGBX_DQX=null;

    /**
     * Wraps the whole text in one ClickableSpan. updateDrawState gives it the given color and
     * removes the underline. On a tap, type 0 opens url as a web page titled with the text, type 1
     * opens or downloads the PDF named fileNameDQX, and type 2 does the same for fileNameBXTK.
     * Other type values do nothing.
     */
    private SpannableString getSpannableString(final int colorOrange, final String str, final String url, final int type) {
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colorOrange);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (type == 0) {
                    toIntentH5(str, url);
                } else if (type == 1) {
                    downLoadOrOpen_PDF(fileNameDQX, url);
                } else if (type == 2) {
                    downLoadOrOpen_PDF(fileNameBXTK, url);
                }
            }
        }, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the on/off state is kept: 1 when checked and 0 otherwise, later sent as mainRisks.
        if (isChecked) {
            int_mainRisks = 1;
        } else {
            int_mainRisks = 0;
        }
    }

    /**
     * Labels chosen through the dialog and the area picker. isCompleteInfo checks them, and
     * submitSun and intentToInsure send or pass them on.
     */
    private String str_trafficTool, str_pro_1, str_city_1, str_pro_2, str_city_2;

    @Override
    public void onClick(View v) {
        // A fresh Intent is made on every click, but only the area-picker and tv_sun_1 branches
        // use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_menu_title_menu:
                PhoneUtils.callPhone(this,this.getString(R.string.servicePhone));//拨打客服电话
                break;
            case R.id.iv_risks://条款解释
                toIntentH5(this.getString(R.string.compInfo6),"http://android.freight.example/bx/jbzs.html");
                break;
            case R.id.iv_voice:
                doVoice();
                break;
            case R.id.linear_goods_type://货物种类选择
                // showDialogOption must run first, because the first call creates lvAdapter and
                // tv_dialog_title. On later calls it reopens the dialog, which was closed by the
                // last final pick.
                showDialogOption();
                itemValue = str_goodsType_1;
                typeOption = 1;
                mArray = arrGoodsType_1;
                // Each open starts again at the first goods level, with the previous first-level
                // label as itemValue. First-level lists pass 1 as the last argument, and lists
                // whose pick is final pass 2.
                lvAdapter.setData(mArray, itemValue, 1);
                tv_dialog_title.setText(this.getString(R.string.goodsType));
                break;
            case R.id.linear_pack_type://包装型号选择
                showDialogOption();
                itemValue = str_packType_1;
                typeOption = 3;
                mArray = arrPackType_1;
                lvAdapter.setData(mArray, itemValue, 1);
                tv_dialog_title.setText(this.getString(R.string.packType));
                break;
            case R.id.linear_traffic_type://运输方式选择
                showDialogOption();
                itemValue = tv_traffic_type.getText().toString();
                typeOption = 5;
                mArray = arr_traffic_type;
                lvAdapter.setData(mArray, itemValue, 2);
                tv_dialog_title.setText(this.getString(R.string.trafficType));
                break;
            case R.id.linear_traffic_tool://运输工具选择
                // A transport tool can only be chosen after a transport type, because the tool
                // query needs key_trafficType. If no type is set, a hint toast appears and no
                // dialog opens.
                if (str_trafficType == null || "".equals(str_trafficType)) {
                    showShortString(getString(R.string.trafficTypeHint));
                    break;
                }
                showDialogOption();
                itemValue = tv_traffic_tool.getText().toString();

                // The tools are queried again on every open, so the list follows the current
                // transport type. arr_trafficTool is rebuilt only when the query returns rows.
                list_packTool = conveyancesDao.selectConveyances2(key_trafficType, planId);//查询运输工具
                if (list_packTool != null && list_packTool.size() > 0) {
                    arr_trafficTool = new String[list_packTool.size()];
                    for (int i = 0; i < list_packTool.size(); i++) {
                        arr_trafficTool[i] = list_packTool.get(i).getC_value();
                    }
                }
                typeOption = 6;
                mArray = arr_trafficTool;
                lvAdapter.setData(mArray, itemValue, 2);
                tv_dialog_title.setText(this.getString(R.string.trafficTool));
                break;
            case R.id.linear_place_start://起运地选择
                // Request code 0 marks the start place and 1 the destination. The planId extra
                // lets the picker load that plan's points, and onActivityResult reads the returned
                // Points.
                intent.setClass(this, InsureAreaActivity.class);
                intent.putExtra("planId",planId);
                startActivityForResult(intent, 0);
                break;
            case R.id.linear_place_end://目的地选择
                intent.setClass(this, InsureAreaActivity.class);
                intent.putExtra("planId",planId);
                startActivityForResult(intent, 1);
                break;
            case R.id.linear_date_start://起运日期选择
                showDatePicker();
                break;
            case R.id.tv_trial://保费试算
                // isCompleteInfo has to run first, because it fills the str_ fields the request
                // builders read. The else belongs to the isSun test, not to the validation check.
                if (isCompleteInfo())
                    if (isSun)
                        submitTrialSun();
                    else
                        submitTrial();
                break;
            case R.id.tv_insure://立即投保
                // On the plans 304/449 path this goes straight to the order screen with an empty
                // order id. The other path first posts the order details through submitSun.
                if (isCompleteInfo())
                    if (isSun)
                        submitSun();
                    else
                        intentToInsure("",planId);//立即投保
                break;
            case R.id.img_base://基本保险
                img_base.setImageResource(R.drawable.icon_single_checked);
                img_all.setImageResource(R.drawable.icon_single_normal);
                break;
            case R.id.img_all://附加保险
                img_base.setImageResource(R.drawable.icon_single_normal);
                img_all.setImageResource(R.drawable.icon_single_checked);
                break;
            case R.id.img_agree://阅读保险条款
                // Agreement is a toggle held only in isAgree, and isCompleteInfo rejects the form
                // while it is false.
                if (isAgree) {
                    isAgree = false;
                    img_agree.setImageResource(R.drawable.icon_single_normal);
                } else {
                    isAgree = true;
                    img_agree.setImageResource(R.drawable.icon_single_checked);
                }
                break;
            case R.id.tv_sun_1:
                // Opens the same notice page as the first type 0 link that initData adds on this
                // path.
                intent.setClass(this, InsureCompanyH5Activity.class);
                intent.putExtra("title", this.getString(R.string.compInfo1));
                intent.putExtra("URL","http://android.freight.example/bx/ygbx-tbyd.html");
                startActivity(intent);
                break;
            case R.id.tv_sun_2:
                // Uses the theft-risk file name and URL that initData only assigns on the path
                // where tv_sun_1 and this view are shown.
                downLoadOrOpen_PDF(fileNameDQX,URL_YGBX_DQX);
                break;
            default:
                break;
        }
    }

    private void doVoice() {
        // getVoice runs only when the audio permission is granted. A refusal does nothing here.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg,
                new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isGranted) {
                if (isGranted) {
                    getVoice();
                }
            }
        });
    }

    private void getVoice() {
        // The Iat instance is reused across requests. Its result listener is set again after each
        // iatRecognize call.
        if (iat == null)
            iat = new Iat(this);
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                // A successful result replaces the whole notes text, and the caret is then moved
                // to the end of the new text.
                trial_et_notes.setText(result);
                trial_et_notes.setSelection(result.length());
            }

            @Override
            public void failed(String result) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code than RESULT_OK are ignored, so cancelling the area picker
        // keeps the earlier place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Points mPointPro0 = (Points) data.getSerializableExtra("mPointPro");
                    // Both key and label are stored. The keys feed the trial requests, and the
                    // labels feed validation, submitSun and the "province-city" text.
                    key_FromPoint1 = mPointPro0.getC_key();
                    str_pro_1 = mPointPro0.getC_value();
                    Points mPointCity0 = (Points) data.getSerializableExtra("mPointCity");
                    key_FromPoint2 = mPointCity0.getC_key();
                    str_city_1 = mPointCity0.getC_value();
                    tv_place_start.setText(str_pro_1 + "-" + str_city_1);
                    break;
                case 1:
                    Points mPointPro = (Points) data.getSerializableExtra("mPointPro");
                    key_ToPoint1 = mPointPro.getC_key();
                    str_pro_2 = mPointPro.getC_value();
                    Points mPointCity = (Points) data.getSerializableExtra("mPointCity");
                    key_ToPoint2 = mPointCity.getC_key();
                    str_city_2 = mPointCity.getC_value();
                    tv_place_end.setText(str_pro_2 + "-" + str_city_2);
                    break;
                case 2:
                    // Request code 2 is the order screen opened by intentToInsure. A successful
                    // order also closes this screen.
                    this.finish();
                    break;
            }
        }
    }


    @Override
    public void onItemClick(String data, int position) {
        // A state machine driven by typeOption. For example, tapping position 3 at level 1 queries
        // second-level goods with listGoodsType_1.get(3)'s key, stores its label and switches the
        // dialog to level 2. Tapping position 0 then stores that row's label and key, shows it,
        // and closes the dialog through the showDialogOption toggle.
        if (mArray != null && mArray.length > 0)
            if (typeOption == 1) {//货物种类1
                // itemValue is taken from the previous second-level pick before the list changes,
                // so the adapter gets the old choice with the new array.
                itemValue = str_goodsType_2;
                listGoodsType_2 = categoriesDao.selectCategories2(listGoodsType_1.get(position).getC_key(), planId);//根据一级类别查询货物二级类别
                str_goodsType_1 = listGoodsType_1.get(position).getC_value();
                // arrGoodsType_2 is rebuilt only when the query returns rows. An empty result
                // leaves the previous array in the dialog.
                if (listGoodsType_2 != null && listGoodsType_2.size() > 0) {
                    arrGoodsType_2 = new String[listGoodsType_2.size()];
                    for (int i = 0; i < listGoodsType_2.size(); i++) {
                        arrGoodsType_2[i] = listGoodsType_2.get(i).getC_value();
                    }
                }
                mArray = arrGoodsType_2;
                typeOption = 2;
                lvAdapter.setData(mArray, itemValue, 2);
            } else if (typeOption == 3) {//包装型号1
                itemValue = str_packType_2;
                list_packages2 = packagesDao.selectPackages2(listPackType_1.get(position).getC_key(), planId);
                str_packType_1 = listPackType_1.get(position).getC_value();
                if (list_packages2 != null && list_packages2.size() > 0) {
                    arrPackType_2 = new String[list_packages2.size()];
                    for (int i = 0; i < list_packages2.size(); i++) {
                        arrPackType_2[i] = list_packages2.get(i).getC_value();
                    }
                }
                mArray = arrPackType_2;
                typeOption = 4;
                lvAdapter.setData(mArray, itemValue, 2);
            } else if (typeOption == 5) {//运输方式
                // Whatever row was tapped, the transport type is set to the fixed road entry with
                // key "42".
                tv_traffic_type.setText("公路");
                key_trafficType = "42";
                str_trafficType = "公路";
                // The dialog is showing at this point, so the toggle closes it.
                showDialogOption();
            } else if (typeOption == 6) {//运输工具
                // position indexes list_packTool, which is parallel to the arr_trafficTool built
                // in onClick.
                str_trafficTool = list_packTool.get(position).getC_value();
                tv_traffic_tool.setText(str_trafficTool);
                key_trafficTool = list_packTool.get(position).getC_key();
                showDialogOption();
            } else if (typeOption == 2) {//货物种类2
                str_goodsType_2 = listGoodsType_2.get(position).getC_value();
                key_goodsType_2 = listGoodsType_2.get(position).getC_key();
                linear_goods_type_content.setVisibility(View.VISIBLE);
                tv_goods_type.setText(str_goodsType_2);
                showDialogOption();
            } else if (typeOption == 4) {//包装型号2
                str_packType_2 = list_packages2.get(position).getC_value();
                key_packType_2 = list_packages2.get(position).getC_key();
                // The content row is made visible only once a final packaging pick exists.
                linear_pack_type_content.setVisibility(View.VISIBLE);
                tv_pack_type.setText(str_packType_2);
                showDialogOption();
            }
    }


    private void showDialogOption() {
        // The dialog is built once and kept. Every later call toggles it, and callers rely on that
        // toggle to close it after a final pick. The adapter is created with the current mArray,
        // which callers then replace through setData.
        if (mDialogOption == null) {
            View rootView = LayoutInflater.from(TrialActivity.this).inflate(R.layout.insure_dialog, null);
            rootView.findViewById(R.id.iv_dialog_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBackDialog();
                }
            });
            tv_dialog_title = (TextView) rootView.findViewById(R.id.textView35);
            RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            lvAdapter = new DialogRvAdapter(mArray, this);
            lvAdapter.setOnItemClickListener(this);
            rv.setAdapter(lvAdapter);
            rv.setLayoutManager(new LinearLayoutManager(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(TrialActivity.this);
            builder.setView(rootView);
            builder.setCancelable(true);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back-key press steps up a level. Returning true consumes
                    // every key event, so back never cancels the dialog directly.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                        onClickBackDialog();
                    }
                    return true;
                }
            });
            mDialogOption = builder.show();
        } else {
            if (mDialogOption.isShowing()) {
                mDialogOption.dismiss();
            } else {
                mDialogOption.show();
            }
        }
    }

    private void onClickBackDialog() {
        // The second-level lists go back to their first level and keep itemValue. Top-level lists
        // close the dialog. Any other typeOption leaves the dialog as it is.
        if (typeOption == 2) {//货物种类2      //2.返回货物种类1
            mArray = arrGoodsType_1;
            typeOption = 1;
            lvAdapter.setData(mArray, itemValue, 1);
        } else if (typeOption == 4) {//包装型号2--返回包装型号1
            mArray = arrPackType_1;
            typeOption = 3;
            lvAdapter.setData(mArray, itemValue, 1);
        } else if (typeOption == 1 || typeOption == 3 || typeOption == 5 || typeOption == 6
                || typeOption == 7 || typeOption == 9) {
            mDialogOption.dismiss();
        }
    }

    private void showDialogAmt() {
        // Built once and then toggled, like the option dialog. The cancel button calls back into
        // this method and so closes the dialog while it is showing.
        if (mDialogAmt == null) {
            View rootView = LayoutInflater.from(TrialActivity.this).inflate(R.layout.insure_dialog_amount, null);
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {//关闭弹窗
                @Override
                public void onClick(View v) {
                    showDialogAmt();
                }
            });
            rootView.findViewById(R.id.tv_insure).setOnClickListener(new View.OnClickListener() {//立即投保
                @Override
                public void onClick(View v) {
                    // The dialog closes before moving on. The order path reuses the str_ fields
                    // from the validation done before the trial.
                    mDialogAmt.dismiss();
                    if (isSun)
                        submitSun();
                    else
                        intentToInsure("",planId);//立即投保
                }
            });
            dialog_tv_Amt = (TextView) rootView.findViewById(R.id.amount);
            AlertDialog.Builder builder = new AlertDialog.Builder(TrialActivity.this);
            builder.setView(rootView);
            builder.setCancelable(true);
            mDialogAmt = builder.show();
        } else {
            if (mDialogAmt.isShowing()) {
                mDialogAmt.dismiss();
            } else {
                mDialogAmt.show();
            }
        }
    }

    public void showDatePicker() {
        // A date chosen in the picker never updates mYear, mMonth or mDay, so the picker always
        // opens at the values set in initData.
        if (mYear <= 0 || mMonth < 0 || mDay <= 0) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        if (mYear <= 0 || mMonth < 0 || mDay <= 0) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        new CustomDatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new CustomDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month from the picker counts from 0 and is shown plus 1, and month and day
                // are not zero-padded. isCompleteInfo's "yyyy/MM/dd" parser still accepts
                // single-digit fields.
                tv_date_start.setText(year + "/" + (month + 1) + "/" + dayOfMonth);

            }
        }, mYear, mMonth, mDay).myShow();
    }

    /**非阳光保险保费试算**/
    private void submitTrial() {
        Map<String,String> params=new HashMap<>();
        params.put("categories",key_goodsType_2);//货物二级种类
        params.put("packages",key_packType_2);//包装二级种类
        params.put("conveyance",key_trafficTool);//运输工具
        // Province and city keys are joined with a comma here. submitTrialSun joins them with no
        // separator.
        params.put("fromPoints",key_FromPoint1 + "," + key_FromPoint2);//起运地
        params.put("toPoints",key_ToPoint1 + "," + key_ToPoint2);//目的地
        params.put("startDate",str_startDate);//起运日期
        params.put("invoiceAmt",str_invoiceAmt);//发票金额
        params.put("mainRisks",""+int_mainRisks);//盗抢险
        params.put("planId",""+planId);//方案ID
        params.put("cust_id",""+WTUserManager.INSTANCE.getCurrentUser().userId);//用户ID
        // Type "0" asks the server for an estimate only, not an order.
        params.put("type","0");//0--保费试算
        for (Map.Entry<String,String> entry:params.entrySet()){
            Log.i(TAG, "submitTrial: "+entry.getKey() + "\t" +entry.getValue());
        }
        showProgressDialog();
        // Errors and network failures are sent as what 1 so a toast appears. A response is sent as
        // what 0, and HandlerMsg shows the raw body in the amount dialog.
        HttpRequest.instance().sendPost("http://www.freight.example/bx/InterfaceLayer/postProductPlanTrial.ashx", params, TrialActivity.class, new StringCallBack() {
            @Override
            public void onError(int errorNo, String strMsg) {
                Message message=mHandler.obtainMessage();
                message.what=1;
                message.obj=strMsg;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                Message message=mHandler.obtainMessage();
                message.what=0;
                message.obj=response;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message=mHandler.obtainMessage();
                message.what=1;
                message.obj=TrialActivity.this.getString(R.string.error_network);
                mHandler.sendMessage(message);
            }
        });
    }

    /**阳光保险保费试算**/
    private void submitTrialSun() {
        Map<String, String> params = new HashMap<>();
        // On this path the category and packaging fields are always sent empty, since
        // isCompleteInfo does not require them when isSun is set.
        params.put("categories","");//货物二级种类空
        params.put("packages","");//包装二级种类空
        params.put("conveyance",key_trafficTool);//运输工具
        // The two keys are joined with nothing between them; for example, keys "11" and "01" are
        // sent as "1101".
        params.put("from", key_FromPoint1 + key_FromPoint2);//起运地
        params.put("to", key_ToPoint1 + key_ToPoint2);//目的地
        params.put("startDate",str_startDate);//起运日期
        params.put("invoiceAmt",str_invoiceAmt);//发票金额
        params.put("mainRisks",""+int_mainRisks);//盗抢险
        // The plan id is the literal 550, not the planId field, which initData set to 304 on this
        // path.
        params.put("planId","550");//方案ID
        params.put("cust_id",""+WTUserManager.INSTANCE.getCurrentUser().userId);//用户ID
        params.put("type","0");//0--保费试算
        showProgressDialog();

        HttpRequest.instance().sendPost("http://www.freight.example/bx/InterfaceLayer/postProductPlanTrial.ashx", params, TrialActivity.class, new StringCallBack() {
            @Override
            public void onError(int errorNo, String strMsg) {
                LogUtils.LogEInfo(TAG,strMsg);
                Message message=mHandler.obtainMessage();
                message.what=1;
                message.obj=strMsg;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo(TAG,response);
                Message message=mHandler.obtainMessage();
                message.what=0;
                message.obj=response;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo(TAG,e.toString());
                Message message=mHandler.obtainMessage();
                message.what=1;
                message.obj=TrialActivity.this.getString(R.string.error_network);
                mHandler.sendMessage(message);
            }
        });

    }

    /**阳光保险投保提交订单信息**/
    private void submitSun(){
        Map<String,String> params=new HashMap<>();
        // Unlike the trial requests, this one sends labels, not keys. The places are sent as
        // "province-city", the same text shown in the place views.
        params.put("description",str_goodsName);//货物名称
        params.put("invoiceNo",str_invoiceNo);//发票号
        params.put("waybillNo",str_waybillNo);//运单号
        params.put("startDate",str_startDate);//起运日期
        params.put("invoiceAmt",str_invoiceAmt);//发票金额
        params.put("Conveyance_text_2",str_trafficTool);//运输工具
        params.put("from", str_pro_1 + "-" + str_city_1);//起运地
        params.put("to", str_pro_2 + "-" + str_city_2);//目的地
        params.put("mainRisks",""+int_mainRisks);//盗抢险
        params.put("remarks",""+trial_et_notes.getText());//特殊需求
        params.put("planId","550");//方案ID
        params.put("cust_id",""+WTUserManager.INSTANCE.getCurrentUser().userId);//用户ID
        params.put("type", "orderBasisInfo");

        for (Map.Entry<String,String> entry:params.entrySet()){
            LogUtils.LogEInfo(TAG,"submitTrial: "+entry.getKey() + "\t" +entry.getValue());
        }
        showProgressDialog();
        HttpRequest.instance().sendPost("http://android.freight.example/bx_ygpay.ashx", params, TAG, new StringCallBack() {
            @Override
            public void onError(int errorNo, String strMsg) {
                Message message=mHandler.obtainMessage();
                message.what=1;
                message.obj=strMsg;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                // An empty what 1 message only dismisses the spinner. The body must be JSON with
                // wtOrderId and planId, which are passed to intentToInsure. A JSON error is only
                // printed, so the screen stays where it is.
                mHandler.sendEmptyMessage(1);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    intentToInsure(jsonObject.getString("wtOrderId"),Integer.valueOf(jsonObject.getString("planId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                Message message=mHandler.obtainMessage();
                message.what=1;
                message.obj=TrialActivity.this.getString(R.string.error_network);
                mHandler.sendMessage(message);
            }
        });
    }

    private boolean isCompleteInfo() {
        // Only spaces are removed, not other whitespace, and the stripped values are stored in the
        // str_ fields the submits read. The checks run in order, and the first failing one
        // supplies the toast text.
        str_goodsName = et_goods_name.getText().toString().replace(" ", "");
        str_goodsNumber = et_package_number.getText().toString().replace(" ", "");
        str_goodsType_2 = tv_goods_type.getText().toString().replace(" ", "");
        str_packType_2 = tv_pack_type.getText().toString().replace(" ", "");
        str_invoiceNo = et_invoiceNo.getText().toString().replace(" ", "");
        str_waybillNo = et_waybillNo.getText().toString().replace(" ", "");
        str_startDate = tv_date_start.getText().toString().replace(" ", "");
        str_invoiceAmt = et_invoice_amt.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(str_goodsName)) {
            showShortString("货物名称不能为空！");
            return false;
        }
        // Goods count, category and packaging are only required on the plans 304/449 path.
        if (!isSun) {
            if (TextUtils.isEmpty(str_goodsNumber)) {
                showShortString("货物包装及件数不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(str_goodsType_2)) {
                showShortString("货物种类不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(str_packType_2)) {
                showShortString("包装种类不能为空！");
                return false;
            }
        }
        // Either the invoice number or the waybill number is enough.
        if (TextUtils.isEmpty(str_invoiceNo) && TextUtils.isEmpty(str_waybillNo)) {
            showShortString("发票号、运单号至少填一项！");
            return false;
        }
        if (TextUtils.isEmpty(str_trafficType)) {
            showShortString("运输方式不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_trafficTool)) {
            showShortString("运输工具不能为空！");
            return false;
        }
        // A place fails only when both province and city are empty.
        if (TextUtils.isEmpty(str_pro_1) && TextUtils.isEmpty(str_city_1)) {
            showShortString("起运地不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_pro_2) && TextUtils.isEmpty(str_city_2)) {
            showShortString("目的地不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_startDate)) {
            showShortString("起运日期不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_invoiceAmt)) {
            showShortString("发票金额不能为空！");
            return false;
        }
        // Allows 1 to 10 digits with an optional dot and 1 or 2 decimals. "12.5" and "0.99" pass,
        // while "12.", "-1" and an 11-digit integer fail.
        Pattern p = Pattern.compile("\\d{1,10}(\\.\\d{1,2})?");//整数10位，浮点数2位
        Matcher m = p.matcher(str_invoiceAmt);
        if (!m.matches()) {
            showShortString("发票金额最大只能输入10位整数和2位小数");
            return false;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        try {
            // The parsed date falls at midnight, so picking today gives a time earlier than now
            // and is rejected; the earliest accepted day is tomorrow. If parsing fails the
            // exception is only printed and both range checks are skipped.
            long startDateTime = format.parse(str_startDate).getTime();
            long currentTime = System.currentTimeMillis();
            if (startDateTime < currentTime) {
                showShortString("起运日期不能小于当前日期");
                return false;
            }
            Calendar calendar = Calendar.getInstance();
            // The upper limit is the present moment plus three calendar months.
            calendar.add(Calendar.MONTH, 3);
            if (startDateTime > calendar.getTime().getTime()) {
                showShortString("起运日期不能大于三个月");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!isAgree) {
            showShortString("请先阅读保险条款");
            return false;
        }
        return true;
    }

    //立即投保  --wtOrderId为阳光保险投保返回的订单Id
    private void intentToInsure(String wtOrderId,int planId) {
        Intent intent = new Intent(TrialActivity.this, SubmitOrderActivity.class);
        // InsureInfo is built from the str_ and key_ fields filled by isCompleteInfo and the
        // pickers. The planId argument takes priority over the field, so the submitSun path can
        // pass the server's plan id.
        InsureInfo insureInfo = new InsureInfo(str_goodsName, str_goodsNumber, str_invoiceNo,
                str_waybillNo, str_startDate, str_invoiceAmt, str_goodsType_2, str_packType_2,
                str_goodsType_1, str_packType_1,
                str_trafficType, str_trafficTool, str_pro_1, str_city_1, str_pro_2, str_city_2,
                key_goodsType_2, key_packType_2, key_trafficType, key_trafficTool, key_FromPoint1, key_FromPoint2, key_ToPoint1, key_ToPoint2, int_mainRisks);
        insureInfo.setInsComName(insComName);
        insureInfo.setPlanId(planId);
        intent.putExtra("insureInfo", insureInfo);
        // The order id extra is added only when it is non-empty, so the plans 304/449 path passes
        // none.
        if (!TextUtils.isEmpty(wtOrderId))
            intent.putExtra("wtOrderId",wtOrderId);
        // Request code 2 lets onActivityResult close this screen once the order screen returns
        // RESULT_OK.
        startActivityForResult(intent, 2);
    }

    //跳转网页
    private void toIntentH5(String title, String URL) {
        // Every in-app web page goes through this method, with the title and the "URL" extra.
        Intent intent = new Intent(TrialActivity.this, InsureCompanyH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", URL);
        startActivity(intent);
    }

    private void downLoadOrOpen_PDF(String saveFileName, String URL_PDF) {
        // PDFs are stored under Const.POLICY_PATH as the given name plus ".pdf". A file that
        // already exists is opened without downloading again.
        final String filePath = Const.POLICY_PATH + File.separatorChar + saveFileName + ".pdf";
        File mFile = new File(filePath);
        if (mFile.exists()) {
            Uri pdfUri = Uri.fromFile(mFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(pdfUri, "application/pdf");
            // If no app can view PDFs, ActivityNotFoundException is caught and a failure toast is
            // shown.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                showShortString("打开失败");
            }
        } else {
            // The spinner is dismissed only by the message sent from onResponse. onError and
            // onNetError post nothing.
            showProgressDialog();
            try {
                HttpRequest.instance().downFile(URL_PDF, new FileCallBack(Const.POLICY_PATH, saveFileName + ".pdf") {
                    @Override
                    public void onError(int error, String msg) {
                    }

                    @Override
                    public void onResponse(File response) {
                        LogUtils.LogEInfo(TAG, filePath);
                        LogUtils.LogEInfo(TAG, URL_PDF);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = "打开成功";
                        File downloadedFile = new File(filePath);
                        // The file is checked again at the expected path instead of using the
                        // callback's File, so success depends on FileCallBack having written to
                        // that name.
                        if (downloadedFile.exists()) {
                            Uri pdfUri = Uri.fromFile(downloadedFile);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(pdfUri, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                msg.obj = "打开失败";
                            }
                        } else {
                            msg.obj = "打开失败";
                        }
                        // A what 1 message is sent on every result of onResponse, which closes the
                        // spinner and shows either the opened or the failed text.
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                    }

                    @Override
                    public void inProgress(long currentCount, float progress) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }




}
