/*
 * Shows a menu popup with a close icon and three entries. Each entry starts another screen and
 * then closes the popup. The second and third entries open the same search screen and differ only
 * in the int they put under the "show_what" extra.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchNewFactoryActivity;

public class MapJumpDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * These values are passed under "show_what"; the receiving screen decides what they mean.
     */
    private static final int SHOW_COMPANY = 13;
    private static final int SHOW_ALLOT = 15;
    private ImageView ivExit;
    private TextView tvJump1,tvJump2,tvJump3;
    /**
     * Shared across clicks; each case builds a new Intent into it before use.
     */
    Intent intent;

    public MapJumpDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        View v = View.inflate(context, R.layout.dialog_map_jump, null);
        ivExit = v.findViewById(R.id.iv_exit);
        tvJump1 = v.findViewById(R.id.tv_jump_1);
        tvJump2 = v.findViewById(R.id.tv_jump_2);
        tvJump3 = v.findViewById(R.id.tv_jump_3);

        setContentView(v);
        // Clears the default dialog frame so that transparent areas of the layout stay
        // see-through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ivExit.setOnClickListener(this);
        tvJump1.setOnClickListener(this);
        tvJump2.setOnClickListener(this);
        tvJump3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_exit:
                dismiss();
                break;
            case R.id.tv_jump_1:
                // The context should be an Activity, because starting an activity from any other
                // context without FLAG_ACTIVITY_NEW_TASK throws on Android.
                intent = new Intent(context, CarSourceInfoNewActivity.class);
                context.startActivity(intent);
                // The new screen is started first, and then the popup closes.
                dismiss();
                break;
            case R.id.tv_jump_2:
                intent = new Intent(context, SearchNewFactoryActivity.class);
                Bundle bundle2 = new Bundle();
                // SHOW_COMPANY goes here; the third entry sends SHOW_ALLOT under the same key.
                bundle2.putInt("show_what", SHOW_COMPANY);
                intent.putExtras(bundle2);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_jump_3:
                intent = new Intent(context, SearchNewFactoryActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("show_what", SHOW_ALLOT);
                intent.putExtras(bundle3);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }
}
