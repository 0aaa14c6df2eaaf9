/*
 * Collects the policyholder's company and contact details, checks them, and posts an insurance
 * order built from the InsureInfo passed in the launching Intent. onCreate wires the views, then
 * reads the extras and a stored cust_sid. A submit click runs isCompleteInfo, which both checks
 * the fields and fills the str_ fields that the two submit methods read, so it must run before
 * either submit. The insurer name selects one of two requests: submitOrderSun sends contact fields
 * plus the wtOrderId extra, and submitOrder sends goods, route and contact data. Every network
 * callback posts a what-0 message to close the progress dialog and show text, and a response also
 * opens the order list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureInfo;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

import java.util.HashMap;
import java.util.Map;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Prefix for the log lines that print each request parameter.
	 */
	private final String TAG = "----" + getClass().getSimpleName();
	private InsureInfo mInsureInfo;
	private TextView tvTitle;
	private ImageView img_menu_title_menu;
	private Handler mHandler;
	/**
	 * Stays null unless the wtOrderId extra is present, and only submitOrderSun sends it.
	 */
	private String mWtOrderId;

	private EditText et_compName;
	private EditText et_orgNo;
	private EditText et_contactName;
	private EditText et_email;
	private EditText et_address;
	private EditText et_mobile;

	/**
	 * Filled by isCompleteInfo with all spaces removed, so they hold stale or null values until a
	 * submit click has run it.
	 */
	private String str_compName;
	private String str_orgNo;
	private String str_name;
	private String str_email;
	private String str_address;
	private String str_mobile;
	/**
	 * Read once in initData and sent only by submitOrder; it is an empty string when nothing is
	 * stored.
	 */
	private String cust_sid;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insure_order_submit);

		initView();
		initData();
	}

	@Override
	public void HandlerMsg(Message msg) {
		switch (msg.what) {
			case 0:
				dismissProgressDialog();
				if (msg.obj != null) {
					showShortString("" + msg.obj.toString());
				}
				break;
		}
	}

	private void initData() {
		Intent intent = getIntent();
		// onClick reads the insurer name from this object, so the launching Intent must carry the
		// insureInfo extra.
		mInsureInfo = (InsureInfo) intent.getSerializableExtra("insureInfo");
		if (intent.hasExtra("wtOrderId"))
			mWtOrderId = intent.getStringExtra("wtOrderId");
		String orderKev = "pushService";
		String orderName = ""+ WTUserManager.INSTANCE.getCurrentUser().userId;
		// Looks up the preference by the pushService string and the current user id, with an empty
		// string as the fallback.
		cust_sid = PreferenceUtils.getPrefString(SubmitOrderActivity.this, orderKev,orderName, "");


	}

	private void initView() {
		// The handler must exist before any request starts, because every callback posts to it.
		mHandler = GetHandler(this);
		getView(R.id.im_back).setOnClickListener(this);
		tvTitle = (TextView) getView(R.id.tv_title);
		tvTitle.setText(R.string.toInsure);
		img_menu_title_menu = (ImageView) getView(R.id.img_menu_title_menu);
		img_menu_title_menu.setImageResource(R.drawable.ins_icon_service_tel);
		img_menu_title_menu.setOnClickListener(this);
		getView(R.id.submit_insure).setOnClickListener(this);

		et_compName = (EditText) getView(R.id.et_compName);
		et_orgNo = (EditText) getView(R.id.et_orgNo);
		et_contactName = (EditText) getView(R.id.et_contact_name);
		et_email = (EditText) getView(R.id.et_email);
		et_address = (EditText) getView(R.id.et_address);
		et_mobile = (EditText) getView(R.id.et_mobile);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_back:
				//返回finish当前页面
				finish();
				break;
			case R.id.img_menu_title_menu:
				//客服tel
				PhoneUtils.callPhone(this, getString(R.string.servicePhone));
				break;
			case R.id.submit_insure:
				if (isCompleteInfo()) {
					//按保险公司提交对应的订单
					if (mInsureInfo.getInsComName().equals(getString(R.string.insCompNameSun))){
						submitOrderSun();
					}else {
						submitOrder();
					}
				}
				break;
		}
	}

	private void submitOrder() {

		// Code pairs are sent as one value joined by a comma: traffic type 3 and tool 7 give
		// "3,7". mainRisks_text is set only for 0 and 1, so any other value leaves that key out.
		// HashMap order means the log lines do not follow insertion order.
		Map<String, String> map = new HashMap<>();
		// basicInfo
		//规划货物名称
		map.put("description", mInsureInfo.getStr_goodsName());
		//规划货物数量
		map.put("auantityAndPackage", mInsureInfo.getStr_goodsNumber());
		//规划货物编码
		map.put("category", mInsureInfo.getKey_goodsType_2());
		//规划货物包装编码
		map.put("packType", mInsureInfo.getKey_packType_2());

		//规划发票号
		map.put("invoiceNo", mInsureInfo.getStr_invoiceNo());
		//规划运单号
		map.put("waybillNo", mInsureInfo.getStr_waybillNo());

		//规划运输方式编码
		map.put("Conveyance", mInsureInfo.getKey_trafficType() + "," + mInsureInfo.getKey_trafficTool());

		// areaInfo
		//起始省编码
		map.put("FromPoint", mInsureInfo.getKey_FromPoint1() + "," + mInsureInfo.getKey_FromPoint2());
		//到达省编码
		map.put("ToPoint", mInsureInfo.getKey_ToPoint1() + "," + mInsureInfo.getKey_ToPoint2());

		// goodsInfo
		//起运日期
		map.put("startDate", mInsureInfo.getStr_startDate());
		//金额
		map.put("invoiceAmt", mInsureInfo.getStr_invoiceAmt());
		//主险种
		map.put("mainRisks", "" + mInsureInfo.getInt_mainRisks());
		//主险种 文本
		if (mInsureInfo.getInt_mainRisks() == 0)
			map.put("mainRisks_text", "基本险");
		else if (mInsureInfo.getInt_mainRisks() == 1)
			map.put("mainRisks_text", "综合险");

		// investigator
		//保险公司名称
		map.put("insComName", mInsureInfo.getInsComName());
		//公司名称
		map.put("comName", str_compName);
		//组织机构码
		map.put("orgNo", str_orgNo);
		//姓名
		map.put("name", str_name);
		//电子邮箱
		map.put("email", str_email);
		//公司地址
		map.put("address", str_address);
		//联系手机
		map.put("mobile", str_mobile);

		//规划货物编码 （文本）
		map.put("category_text_2", mInsureInfo.getStr_goodsType_2());
		//规划货物包装编码 （文本）
		map.put("packType_text_2", mInsureInfo.getStr_packType_2());

		//规划运输方式编码（文本）
		map.put("Conveyance_text_1", mInsureInfo.getStr_trafficType());
		//规划运具编码 （文本）
		map.put("Conveyance_text_2", mInsureInfo.getStr_trafficTool());

		//起始省编码 （文本）
		map.put("FromPoint_text_1", mInsureInfo.getStr_pro_1());
		//起始地级市编码 （文本）
		map.put("FromPoint_text_2", mInsureInfo.getStr_city_1());

		//终到省编码 （文本）
		map.put("ToPoint_text_1", mInsureInfo.getStr_pro_2());
		//终到地级市编码 （文本）
		map.put("ToPoint_text_2", mInsureInfo.getStr_city_2());

		map.put("planId", "" + mInsureInfo.getPlanId());

		// Uses the same user id that initData used for the cust_sid lookup.
		map.put("cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
		map.put("cust_sid", cust_sid);
		// This path sends type 0, while submitOrderSun sends orderComInfo.
		map.put("type", "0");

		for (Map.Entry<String, String> entry : map.entrySet()) {
			LogUtils.LogEInfo(TAG, "submitOrder: " + entry.getKey() + "\t" + entry.getValue());
		}

		// The dialog stays up until a handler message with code 0 arrives from one of the
		// callbacks.
		showProgressDialog();
		HttpRequest.instance().sendPost("https://www.insure-portal.example/bx/InterfaceLayer/wtpostAddOrder.ashx", map, TrialActivity.class, new StringCallBack() {
			@Override
			public void onError(int i, String s) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = s;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(String s) {
				// Any response body counts as success: s is not inspected before the success text
				// is shown and the order list opens.
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = "投保成功";
				mHandler.sendMessage(msg);
				toIntentOrderList();
			}

			@Override
			public void onNetError(Exception e) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				// The exception is not shown; the user sees only the generic network error string.
				msg.obj = getString(R.string.error_network);
				mHandler.sendMessage(msg);
			}
		});

	}

	/**
	 * Sends only the contact fields, an empty phone, a fixed planId of 550 and the order id. If
	 * the wtOrderId extra was missing, mWtOrderId is null and that null is put in the map.
	 */
	private void submitOrderSun() {

		Map<String, String> map = new HashMap<>();
		map.put("comName", str_compName);
		map.put("orgNo", str_orgNo);
		map.put("name", str_name);
		map.put("email", str_email);
		map.put("address", str_address);
		map.put("mobile", str_mobile);
		map.put("phone", "");
		map.put("planId", "550");

		map.put("cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
		map.put("type", "orderComInfo");
		map.put("wtOrderId", mWtOrderId);

		for (Map.Entry<String, String> entry : map.entrySet()) {
			LogUtils.LogEInfo(TAG, "submitOrder: " + entry.getKey() + "\t" + entry.getValue());
		}

		showProgressDialog();
		HttpRequest.instance().sendPost("https://android.insure-portal.example/bx_ygpay.ashx", map, TrialActivity.class, new StringCallBack() {
			@Override
			public void onError(int i, String s) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = s;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(String s) {
				// Success handling matches submitOrder: the body is ignored, the success text is
				// posted, and then toIntentOrderList runs.
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = "投保成功";
				mHandler.sendMessage(msg);
				toIntentOrderList();
			}

			@Override
			public void onNetError(Exception e) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = getString(R.string.error_network);
				mHandler.sendMessage(msg);
			}
		});

	}

	/**
	 * Removes every space, not only the ends, so "Acme Co" becomes "AcmeCo". Checks run in a fixed
	 * order (company, org number, name, email, mobile, address, then email format and mobile
	 * format), and the first failure shows its message and returns false.
	 */
	private boolean isCompleteInfo() {
		str_compName = et_compName.getText().toString().replace(" ", "");
		str_orgNo = et_orgNo.getText().toString().replace(" ", "");
		str_name = et_contactName.getText().toString().replace(" ", "");
		str_email = et_email.getText().toString().replace(" ", "");
		str_address = et_address.getText().toString().replace(" ", "");
		str_mobile = et_mobile.getText().toString().replace(" ", "");

		if (TextUtils.isEmpty(str_compName)) {
			showShortString("公司名称不能为空！");
			return false;
		} else if (TextUtils.isEmpty(str_orgNo)) {
			showShortString("组织机构代码编号不能为空！");
			return false;
		} else if (TextUtils.isEmpty(str_name)) {
			showShortString("姓名不能为空！");
			return false;
		} else if (TextUtils.isEmpty(str_email)) {
			showShortString("邮箱不能为空！");
			return false;
		} else if (TextUtils.isEmpty(str_mobile)) {
			showShortString("联系手机不能为空！");
			return false;
		} else if (TextUtils.isEmpty(str_address)) {
			showShortString("公司地址不能为空！");
			return false;
		}
		//判断输入的邮箱是否正确
		else if (!REUtils.isEmail(str_email)) {
			showShortString("请填写正确的邮箱！");
			return false;
		} else if (!REUtils.isMobilePhoneNum(str_mobile)) {
			showShortString("请填写正确的联系手机！");
			return false;
		} else
			return true;
	}

	private void toIntentOrderList() {
		// setResult comes before finish so the caller receives RESULT_OK; the order list is then
		// started from this still-valid context.
		setResult(RESULT_OK);
		finish();
		Intent orderListIntent = new Intent();
		orderListIntent.setClass(SubmitOrderActivity.this, OrderListActivity.class);
		startActivity(orderListIntent);
	}
}
