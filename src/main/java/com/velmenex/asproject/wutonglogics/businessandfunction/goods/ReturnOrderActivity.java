/*
 * Lets a calling screen edit return-receipt options: copy count, delivery method and free-text
 * requirements. The values arrive in the "count", "method" and "require" extras and fill the form;
 * on accept they are read back, validated and returned under the same keys with RESULT_OK, while
 * the back button returns RESULT_CANCELED. Requirements can also be dictated by speech recognition
 * once the audio permission is granted.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

public class ReturnOrderActivity extends BaseActivity {
    private EditText etCount,etRequire;
    private RadioButton rbFax,rbPaper;
    private ImageButton imbBack;
    private TextView tvTitle;
    private Button btnAccept;
    /**
     * method is 1 for paper and 2 for fax, matching the radio buttons.
     */
    private int count,method;
    private String require;
    private Iat iat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        initViews();
        initData();
    }

    private void initViews(){
        this.imbBack=getView(R.id.im_back);
        this.tvTitle=getView(R.id.tv_title);
        this.etCount=getView(R.id.et_return_order_count);
        this.etRequire=getView(R.id.et_return_order_require);
        this.rbPaper=getView(R.id.rb_return_order_paper);
        this.rbFax=getView(R.id.rb_return_order_fax);
        this.btnAccept=getView(R.id.btn_return_order_accept);
    }
    /**
     * Blank input keeps the previous count; text that does not parse, such as "abc", becomes 0,
     * which paramsIllegal then rejects.
     */
    private void setCount(){
        if(!TextUtils.isEmpty(etCount.getText().toString().trim())){
            try {
                count=Integer.valueOf(etCount.getText().toString().trim());
            } catch (NumberFormatException e) {
                count=0;
            }
        }
    }
    private void setRequire(){
        require=etRequire.getText().toString().trim();
    }
    /**
     * If neither button is checked, method keeps its earlier value.
     */
    private void setMethod(){
        if(rbFax.isChecked()){
            method=2;
        }
        if(rbPaper.isChecked()) {
            method =1;
        }
    }
    /**
     * Returns true when the input is unusable and shows the matching message; it relies on
     * setCount having run first.
     */
    private boolean paramsIllegal(){
        boolean countEmpty=TextUtils.isEmpty(etCount.getText().toString());
        if(countEmpty){
            showShortString("请输入回单份数");
        }else {
            if(count==0){
                showShortString("请输入正确的回单份数");
            }
        }
        return countEmpty||(count==0);
    }
    private void initData(){
        this.tvTitle.setText("回单");
        Intent intent=getIntent();
        count= intent.getIntExtra("count",0);
        method= intent.getIntExtra("method",0);
        require=intent.getStringExtra("require");
        // A count of 0 means none was given, so the field stays blank.
        if(count!=0){
            etCount.setText(String.valueOf(count));
        }
        // Any method other than 0 or 1 selects fax and becomes 2; 0 and 1 select paper and become
        // 1, e.g. 5 gives fax and 0 gives paper.
        if(method!=0&&method!=1){
            rbFax.setChecked(true);
            method=2;
        }else{
            rbPaper.setChecked(true);
            method=1;
        }
        if(!TextUtils.isEmpty(require)){
            etRequire.setText(require);
        }
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are read before validation, so the returned bundle holds what
                // is on screen at that moment.
                setCount();
                setRequire();
                setMethod();
                if(!paramsIllegal()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", count);
                    bundle.putString("require", require);
                    bundle.putInt("method", method);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    /**
     * Starts dictation only when the audio permission callback reports it granted.
     */
    public void returnOrderDoVoice(View view){
        PermissionUtils.getInstance()
                .permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean b) {
                        if(b){
                            getVoice();
                        }
                    }
                });
    }

    /**
     * One recognizer is created lazily and reused; its result replaces the requirement text, so an
     * empty result shows a hint and still clears the field.
     */
    private void getVoice(){
        if (iat==null){
            iat=new Iat(this);
        }
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                if (TextUtilWT.isEmpty(result)){
                    showShortString("您好像没有说话哦..请再试试");
                }
                etRequire.setText(result);
                setRequire();
            }

            @Override
            public void failed(String errorMsg) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
