/*
 * Shows a full-screen radio-group window for choosing a transport mode and hands the choice to
 * TransModeCheckedListener as an integer code. Each checked change maps the radio button id to a
 * code, stores the id and closes the window, so one tap both reports the choice and dismisses. The
 * window is built once in the constructor and reused by every showPopWindow call.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.velmenex.asproject.wutonglogics.R;

/**
 * @Description: 选择运输方式
 */
public class TransModePopWindow {

    private Context context;
    private View parentView;
    private PopupWindow popupWindow;
    private RadioGroup rgTransMode;
    private TransModeCheckedListener transModeCheckedListener;
    private int checkId;

    public TransModePopWindow(Context context,View v) {
        this.context = context;
        this.parentView = v;
        initPopWindow();
    }
    /**
     * Receives the mode code: 0 for rb_trans_mode_free, 1 for company, 2 for long distance and 3
     * for line direct.
     */
    public interface TransModeCheckedListener{
        void transModeChecked(int transMode);
    }

    public void setTransModeCheckedListener(TransModeCheckedListener transModeCheckedListener) {
        this.transModeCheckedListener = transModeCheckedListener;
    }

    private void initPopWindow() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_trans_mode,null);
        rgTransMode = v.findViewById(R.id.rg_trans_mode);
        // The listener is called with no null check, so setTransModeCheckedListener must run
        // before the user can check a button. Checking the button that is already checked fires no
        // change, so in that case the window stays open.
        rgTransMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_trans_mode_long_distance:
                        transModeCheckedListener.transModeChecked(2);
                        break;
                    case R.id.rb_trans_mode_company:
                        transModeCheckedListener.transModeChecked(1);
                        break;
                    case R.id.rb_trans_mode_free:
                        transModeCheckedListener.transModeChecked(0);
                        break;
                    case R.id.rb_trans_mode_line_direct:
                        transModeCheckedListener.transModeChecked(3);
                        break;
                }
                TransModePopWindow.this.checkId = checkedId;
                disMissPopWindow();
            }
        });
        // The fourth argument makes the window focusable, so it takes key events such as Back.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to normal dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.black_alpha));

    }

    public void showPopWindow(View v){
        parentView = v;
        popupWindow.showAsDropDown(parentView);
    }
    public void disMissPopWindow(){
         if (popupWindow!=null){
             popupWindow.dismiss();
         }
    }
}
