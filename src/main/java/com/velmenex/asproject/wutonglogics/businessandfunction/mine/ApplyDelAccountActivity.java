/*
 * Shows the account deletion request screen, whose clicks either close it or dial a fixed service
 * number through PhoneUtils; no request is sent from this code.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

public class ApplyDelAccountActivity extends BaseMeActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_del_account);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imb_title_back:
				finish();
				break;
			case R.id.tv_call:
				PhoneUtils.callPhone(this, "4000000000");
				break;
		}
	}
}
