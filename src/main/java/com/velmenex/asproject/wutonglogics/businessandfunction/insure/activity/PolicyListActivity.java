/*
 * Shows a paged, filterable list of the current user's insurance policies and opens each policy's
 * PDF. initData sends a GET query built from the user id, a stored session value, the status
 * filter and the page index, and its callbacks append parsed policies to mList, the list the
 * adapter also holds, before posting a what=0 message to mHandler. HandlerMsg then dismisses the
 * progress dialog, shows any message text, and either refreshes the list or shows an empty hint.
 * Pull-to-refresh and the filter popup both go through clearData, which empties the list, resets
 * the page to 1 and reloads, while load-more advances the page first and rolls it back on failure.
 * Tapping a policy opens a cached PDF under Const.POLICY_PATH, or downloads it first and reports
 * the outcome with what=1 messages.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter.InsurePolicyAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsurePolicy;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.Const;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 名称：保单列表
 */
public class PolicyListActivity extends BaseActivity implements View.OnClickListener, PullToOperateRecyclerView.OnRefreshListener, PullToOperateRecyclerView.OnLoadMoreListener, InsurePolicyAdapter.OnPolicyLookListener {
	private final String TAG = "----" + this.getClass().getSimpleName();
	private TextView tvTitle, tv_manage_1, tv_manage_2, tv_manage_3, tv_manage_4, tv_manage_5;
	private ImageView iv_menu, iv_triangle;
	private PullToOperateRecyclerView mRecyclerView;
	private FrameLayout flContent;
	/**
	 * The adapter holds this same list, so it is only mutated in place (appended by the request
	 * callback, emptied by clearData) and never reassigned.
	 */
	private List<InsurePolicy> mList;
	private InsurePolicyAdapter mAdapter;
	private PopupWindow mPopupWindow;
	private Handler mHandler;
	private int userId;
	/**
	 * The 1-based page index sent as page_index; onLoadMore increments it, failed requests roll it
	 * back, and clearData resets it to 1.
	 */
	private int pagerCount = 1;
	/**
	 * Sent as the status parameter; starts empty and is set to the label text of the filter entry
	 * the user taps.
	 */
	private String status = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insure_policys);
		// The dialog is shown before the first request and dismissed in HandlerMsg, which every
		// request outcome reaches through a message.
		showProgressDialog();
		initView();
		initData();
	}

	/**
	 * Any message first dismisses the progress dialog and shows its obj as a toast. Only what=0
	 * (list results) touches the list, while what=1 (PDF download) stops after the toast.
	 */
	@Override
	public void HandlerMsg(Message msg) {
		dismissProgressDialog();
		if (msg.obj != null) {
			showShortString("" + msg.obj.toString());
		}
		if (msg.what == 0) {
			mRecyclerView.setViewBack();
			// An empty list after a reply shows the no-data hint. If, say, page 2 comes back empty
			// while page 1 rows remain, the adapter is just notified and the loadAllHint toast is
			// shown.
			if (mList.size() == 0) {
				showNoDataHint(null, "你还没有保单数据！", null, null);
			} else {
				dismissNoDataHint();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initView() {
		mHandler = GetHandler(this);
		getView(R.id.im_back).setOnClickListener(this);
		tvTitle = (TextView) getView(R.id.tv_title);
		tvTitle.setText(getString(R.string.managePolicy));

		iv_menu = (ImageView) getView(R.id.iv_menu);
		iv_menu.setImageResource(R.drawable.ins_icon_filter);
		iv_menu.setOnClickListener(this);

		iv_triangle = (ImageView) getView(R.id.iv_triangle);

		flContent = (FrameLayout) getView(R.id.fl_content);

		mRecyclerView = (PullToOperateRecyclerView) getView(R.id.mRecyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mList = new ArrayList<>();
		mAdapter = new InsurePolicyAdapter(this, mList);
		mAdapter.setOnPolicyLookLintener(this);
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.setOnRefreshListener(this);
		mRecyclerView.setOnLoadMoreListener(this);

		userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
	}

	/**
	 * Requests the page named by pagerCount with the current status filter and appends the results
	 * to mList, so callers must reset or advance pagerCount before calling.
	 */
	private void initData() {
		HashMap map = new HashMap();
		map.put("cust_id", "" + userId);
		// Reads the value stored under the user id in the "pushService" preferences, falling back
		// to an empty string.
		map.put("cust_sid", PreferenceUtils.getPrefString(this, "pushService", "" + userId, ""));
		map.put("status", status);
		map.put("page_index", "" + pagerCount);
		Set<Map.Entry<String, String>> entrySet = map.entrySet();
		for (Map.Entry entry : entrySet) {
			// the session id is masked so it never ends up in the log
			Object value = "cust_sid".equals(entry.getKey()) ? "***" : entry.getValue();
			LogUtils.LogEInfo(TAG, "initData: " + entry.getKey() + "\t" + value);
		}
		HttpRequest.instance().sendGet("https://www.insure-portal.example/bx/InterfaceLayer/getapplicationlist.ashx", map, PolicyListActivity.class, new StringCallBack() {
			@Override
			public void onError(int code, String errmsg) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = getString(R.string.not_data);
				// This undoes the increment from onLoadMore. For example, a load-more from page 1
				// asks for page 2, and on error the index drops back to 1 so the next load-more
				// asks for page 2 again. Page 1 is never decremented.
				if (pagerCount > 1) {
					pagerCount--;
				}
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(String result) {
				// An empty body is treated as no more records: the list is left unchanged and only
				// the loadAllHint text is shown.
				if (TextUtils.isEmpty(result)) {
					Message msg = mHandler.obtainMessage();
					msg.obj = getString(R.string.loadAllHint);
					msg.what = 0;
					mHandler.sendMessage(msg);
				} else {
					try {
						// Each array element is parsed and appended in order. On a JSONException,
						// the elements parsed before the bad one stay in the list, and the what=0
						// message is still sent.
						JSONArray array = new JSONArray(result);
						for (int i = 0; i < array.length(); i++) {
							InsurePolicy policy = InsurePolicy.parsePolicy(array.getJSONObject(i));
							mList.add(policy);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onNetError(Exception e) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = getString(R.string.error_network);
				if (pagerCount > 1) {
					pagerCount--;
				}
				mHandler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Refresh drops every loaded page and starts again from page 1 with the current filter.
		mRecyclerView.setRefresh();
		clearData();
	}

	@Override
	public void onLoadMore() {
		// The index is advanced before the request so that initData sends the next page number.
		pagerCount++;
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_back:
				this.finish();
				break;
			case R.id.iv_menu:
				showPopManage(iv_menu);
				break;
			case R.id.tv_manage_1:
				// The filter value is the entry's displayed label. Calling showPopManage here
				// closes the open popup, because that method toggles visibility.
				status = tv_manage_1.getText().toString();
				showPopManage(iv_menu);
				showProgressDialog();
				clearData();
				break;
			case R.id.tv_manage_2:
				status = tv_manage_2.getText().toString();
				showPopManage(iv_menu);
				showProgressDialog();
				clearData();
				break;
			case R.id.tv_manage_3:
				status = tv_manage_3.getText().toString();
				showPopManage(iv_menu);
				showProgressDialog();
				clearData();
				break;
			case R.id.tv_manage_4:
				status = tv_manage_4.getText().toString();
				showPopManage(iv_menu);
				showProgressDialog();
				clearData();
				break;
			case R.id.tv_manage_5:
				status = tv_manage_5.getText().toString();
				showPopManage(iv_menu);
				showProgressDialog();
				clearData();
				break;
			default:
				break;
		}
	}

	/**
	 * The list is emptied and the adapter notified before the new request, so stale rows are not
	 * shown while it loads. The page reset keeps a later load-more counting from 1.
	 */
	private void clearData() {
		mList.clear();
		mAdapter.notifyDataSetChanged();
		pagerCount = 1;
		initData();
	}

	@Override
	public void showNoDataHint(FrameLayout fl, String hint, String url, BaseFragment.OnInternetErrClickListener listener) {
		// Ignores the frame passed in and always places the hint inside flContent.
		super.showNoDataHint(flContent, hint, url, listener);
	}

	/**
	 * Builds the popup on its first call and shows it. Later calls toggle it shut or open. The
	 * tv_manage fields stay null until this first call, which is why their clicks can only arrive
	 * after it.
	 */
	private void showPopManage(View v) {
		if (mPopupWindow == null) {
			View popView = LayoutInflater.from(this).inflate(R.layout.insure_pop_manage, null);
			tv_manage_1 = (TextView) popView.findViewById(R.id.tv_manage_1);
			tv_manage_1.setText(getString(R.string.filter_policy_1));
			tv_manage_1.setOnClickListener(this);
			tv_manage_2 = (TextView) popView.findViewById(R.id.tv_manage_2);
			tv_manage_2.setText(getString(R.string.filter_policy_2));
			tv_manage_2.setOnClickListener(this);
			tv_manage_3 = (TextView) popView.findViewById(R.id.tv_manage_3);
			tv_manage_3.setVisibility(View.VISIBLE);
			tv_manage_3.setText(getString(R.string.filter_policy_3));
			tv_manage_3.setOnClickListener(this);
			tv_manage_4 = (TextView) popView.findViewById(R.id.tv_manage_4);
			tv_manage_4.setVisibility(View.VISIBLE);
			tv_manage_4.setText(getString(R.string.filter_policy_4));
			tv_manage_4.setOnClickListener(this);
			tv_manage_5 = (TextView) popView.findViewById(R.id.tv_manage_5);
			tv_manage_5.setVisibility(View.VISIBLE);
			tv_manage_5.setText(getString(R.string.filter_policy_5));
			tv_manage_5.setOnClickListener(this);
			// The popup is created focusable, and given a transparent background.
			mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// The triangle marker mirrors the popup state: it is shown with the popup and
					// hidden whenever the popup is dismissed.
					iv_triangle.setVisibility(View.INVISIBLE);
				}
			});
			mPopupWindow.showAsDropDown(v);
			iv_triangle.setVisibility(View.VISIBLE);
		} else {
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			} else {
				mPopupWindow.showAsDropDown(v);
				iv_triangle.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClickPolicy(int position) {
		// A policy without an attachment URL has no document yet, so nothing is opened or
		// downloaded.
		String attchUrl = mList.get(position).getAttchUrl();
		if (TextUtils.isEmpty(attchUrl)) {
			showShortString("未生成保单");
			return;
		}
		// The local file is named from the application id, e.g. id 123 becomes
		// POLICY_PATH/123.pdf. An existing file is opened directly without downloading.
		String fileName = mList.get(position).getApplicationId() + ".pdf";
		File target = new File(Const.POLICY_PATH + File.separatorChar + fileName);
		if (target.exists()) {
			Uri path = Uri.fromFile(target);
			// 跳转到pdf文件查看器的intent
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(path, "application/pdf");
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(pdfIntent);
			} catch (ActivityNotFoundException e) {
				showShortString("打开失败");
			}
			return;
		}
		// The download's outcomes post what=1 messages, so HandlerMsg only dismisses this dialog
		// and shows the text without reloading the list.
		showProgressDialog();
		try {
			HttpRequest.instance().downFile(attchUrl, new FileCallBack(Const.POLICY_PATH, fileName) {
				@Override
				public void onError(int code, String errmsg) {
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.obj = "文件下载失败";
					mHandler.sendMessage(msg);
				}

				@Override
				public void onResponse(File file) {
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					// The success text is replaced by the failure text below if no activity can
					// display PDFs.
					msg.obj = "打开成功";
					Uri path = Uri.fromFile(file);
					// 跳转到pdf文件查看器的intent
					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(path, "application/pdf");
					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					try {
						startActivity(pdfIntent);
					} catch (ActivityNotFoundException e) {
						msg.obj = "打开失败";
					}
					mHandler.sendMessage(msg);
				}

				@Override
				public void onNetError(Exception e) {
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.obj = getString(R.string.error_network);
					mHandler.sendMessage(msg);

				}

				@Override
				public void inProgress(long totalSize, float progress) {

				}
			});
		} catch (IOException e) {
			// If downFile throws here, only the stack trace is printed and no message is posted to
			// mHandler.
			e.printStackTrace();
		}
	}
}
