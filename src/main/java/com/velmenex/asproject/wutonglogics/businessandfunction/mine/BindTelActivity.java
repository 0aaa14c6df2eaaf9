/*
 * Lets the user pick which bound phone number to hand back to the caller: the default number, or
 * one extra number that can be added, edited or deleted. initData fetches both through
 * ActivityUtils.getBindTel and shows either the edit row or the add row, depending on whether an
 * extra number exists. Picking a row stores 0 or 1 with BindTelSpUtils.putCallNum and returns the
 * matching BindTelResult under "BIND_TEL" with RESULT_OK. Adds and edits go through PopupEditTel
 * and EditPhoneBinding and then reload the data; deletion asks for confirmation first.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupEditTel;
import com.velmenex.asproject.wutonglogics.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.BindTelSpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;

public class BindTelActivity extends BaseMeActivity {
	private TextView tv_tel_normal, tv_tel_edit;
	private LinearLayout ll_edit, ll_add;
	
	private BindTelResult telNormal, telEdit;
	/**
	 * Server id of the extra number, set only when one exists; the string "0" is used in its place
	 * when a new number is added.
	 */
	private String editTelId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_tel);
		init();
		initData();
	}
	
	private void initData() {
		// On failure only the default number's label changes, to a failure text; the two rows keep
		// whatever visibility they had.
		ActivityUtils.getBindTel(true, new ActivityUtils.CallBack() {
			@Override
			public void onSuccess(BindTelResult normal, BindTelResult edit) {
				dismissProgressDialog();
				telNormal = normal;
				telEdit = edit;
				tv_tel_normal.setText(normal.getPhone());
				// With no extra number only the add row is shown, so the edit row, which returns
				// telEdit, cannot be tapped while telEdit is null.
				if (edit == null) {
					ll_add.setVisibility(View.VISIBLE);
					ll_edit.setVisibility(View.GONE);
				} else {
					ll_edit.setVisibility(View.VISIBLE);
					ll_add.setVisibility(View.GONE);
					tv_tel_edit.setText(edit.getPhone());
					editTelId = String.valueOf(edit.getId());
				}
			}

			@Override
			public void onFail() {
				dismissProgressDialog();
				tv_tel_normal.setText("获取失败");
			}
		});
	}
	
	private void init() {
		tv_tel_normal = findViewById(R.id.tv_tel_normal);
		tv_tel_edit = findViewById(R.id.tv_tel_edit);
		ll_edit = findViewById(R.id.ll_edit);
		ll_add = findViewById(R.id.ll_add);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_edit://编辑修改
				showEditTel(editTelId);
				break;
			case R.id.im_back:
				finish();
				break;
			case R.id.ll_normal:
				if (telNormal != null) {
					// Index 0 marks the default row and 1 the extra row, matching the order in
					// which the two rows are shown.
					BindTelSpUtils.putCallNum(0);
					setResult(RESULT_OK, new Intent().putExtra("BIND_TEL", telNormal));
					finish();
				} else {
					ToastUtils.showToast("获取数据中，请稍后重试");
				}
				break;
			case R.id.ll_edit:
				BindTelSpUtils.putCallNum(1);
				setResult(RESULT_OK, new Intent().putExtra("BIND_TEL", telEdit));
				finish();
				break;
			case R.id.ll_add:
				showEditTel("0");
				break;
			case R.id.tv_del://删除编辑手机号
				DialogUtils.showDialog(this, "", "确定删除手机号？", "取消",
						"删除", 1,
						new DialogUtils.CallBack() {
							@Override
							public void onClickListener(boolean okFlag) {
								// The delete request goes out only when the dialog reports okFlag
								// as true.
								if (okFlag) delEditTel(editTelId);
							}
						});
				break;
		}
	}
	
	private void delEditTel(String id) {
		showProgressDialog();
		HashMap<String, String> param = new HashMap<>();
		param.put("id", id);
		param.put("source", "android");
		HttpUtils.loadUrlNew("https://webapi.freight-app.example/203/api/PhoneBinding/DelPhoneBinding", param, new HttpUtils.CallBack2() {
			@Override
			public void success(String response) throws Exception {
				dismissProgressDialog();
				ToastUtils.showToast("删除成功");
				// The rows are swapped here without fetching the data again.
				ll_edit.setVisibility(View.GONE);
				ll_add.setVisibility(View.VISIBLE);
			}

			@Override
			public void fail() {
				dismissProgressDialog();
			}
		});
	}
	
	private void showEditTel(final String id) {
		// With id "0" the popup opens empty for a new number; otherwise it is prefilled from
		// telEdit, which is set whenever editTelId is. The typed number goes to changeTel with the
		// same id.
		PopupEditTel.getInstance().create(this).setTel("0".equals(id)?"":telEdit.getPhone()).setCallBack(new BasePopup.CallBack2() {
			@Override
			public void clickListener(String tel) {
				changeTel(id, tel);
			}
		}).show();
	}
	
	private void changeTel(String id, String tel) {
		showProgressDialog();
		HashMap<String, String> param = new HashMap<>();
		param.put("id", id);
		param.put("phone", tel);
		param.put("source", "android");
		// Nothing here dismisses the progress dialog on success; the refresh in initData dismisses
		// it when its own callback runs. The failure handler dismisses it directly.
		HttpUtils.loadUrlNew("https://webapi.freight-app.example/203/api/PhoneBinding/EditPhoneBinding", param, new HttpUtils.CallBack2() {
			@Override
			public void success(String response) throws Exception {
				initData();
			}

			@Override
			public void fail() {
				dismissProgressDialog();
			}
		});
	}
}
