/*
 * Shows a speech prompt in three looks: an idle hint, a listening state and a failure state. Each
 * look restyles the same title, text area and microphone image. show applies the idle hint every
 * time the dialog appears, onListener switches to listening, and onFailed switches to the failure
 * look. The view fields are filled by ButterKnife.bind in onCreate, so setVoiceText, onListener
 * and onFailed must only be called after the dialog has been shown. A tap on the microphone
 * restarts only from the failure state, and then calls the listener's reStart.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

public class VoiceDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private Activity context;
    /**
     * An empty type picks the first sample text in initView and onFailed. Any non-empty type picks
     * the second.
     */
    private String type = "";
    private RecognizerDialogListener recognizerDialogListener;
    private InitListener initListener;

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public void setRecognizerDialogListener(RecognizerDialogListener recognizerDialogListener) {
        this.recognizerDialogListener = recognizerDialogListener;
    }

    /**
     * The context is cast to Activity, so passing a context that is not an Activity throws
     * ClassCastException here.
     */
    public VoiceDialog(Context context) {
        super(context);
        this.context = (Activity) context;
    }

    public VoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = (Activity) context;
    }

    public VoiceDialog(Context context, String type, int themeResId) {
        super(context, themeResId);
        this.type = type;
        this.context = (Activity) context;
    }

    protected VoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice);
        // Fills the four @BindView fields from the inflated layout. It must come after
        // setContentView, or the view lookups fail.
        ButterKnife.bind(this);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        imgVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title holds this text only after onFailed, so taps while idle or listening
                // are ignored. This literal must stay identical to the one set in onFailed.
                if (tvTitle.getText().toString().equals("请点击麦克风重试")) {
                    // Goes back to the idle hint before notifying, so the dialog is already
                    // restored when reStart runs.
                    initView();
                    if (onClickListener != null) {
                        onClickListener.reStart();
                    }
                }
            }
        });

    }


    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private onClickListener onClickListener;

    public interface onClickListener {
        void reStart();

    }

    @Override
    public void show() {
        // On first display super.show runs onCreate, which binds the views that initView uses, so
        // initView has to come after it.
        super.show();
        initView();
    }

    public void setVoiceText(String text) {
        tvArea.setText(text);
    }

    /**
     * Idle look: normal gray title, bold sample text chosen by type, and the voice image set with
     * setImageResource.
     */
    private void initView() {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvTitle.setTextColor(context.getResources().getColor(R.color.gray7E7E88));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setText("试试这么说：");
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvArea.setTextColor(context.getResources().getColor(R.color.home_33848));
        tvArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (TextUtilWT.isEmpty(type)) {
            tvArea.setText("北京到上海");
        } else {
            tvArea.setText("上海到曼谷");
        }
        // Uses the same padding as onListener, so switching between idle and listening does not
        // move the image. onFailed uses wider horizontal padding.
        imgVoice.setPadding(120, 90, 120, 60);
        imgVoice.setImageResource(R.drawable.icon_voice_gif);

    }

    /**
     * Listening look: same styling as idle, but the text area is cleared and the voice drawable is
     * loaded through Glide. The Glide load is skipped when context is null.
     */
    public void onListener() {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvTitle.setTextColor(context.getResources().getColor(R.color.gray7E7E88));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setText("请说，我在聆听...");
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvArea.setTextColor(context.getResources().getColor(R.color.home_33848));
        tvArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvArea.setText("");
        imgVoice.setPadding(120, 90, 120, 60);
        if (context != null) {
            Glide.with(context).load(R.drawable.icon_voice_gif).into(imgVoice);
        }


    }

    /**
     * Failure look: a larger bold blue title whose text the microphone handler checks for, the
     * sample text with a prefix line, and the failure icon with wider side padding.
     */
    public void onFailed() {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTextColor(context.getResources().getColor(R.color.blue0d79ff));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setText("请点击麦克风重试");
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvArea.setTextColor(context.getResources().getColor(R.color.home_33848));
        tvArea.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (TextUtilWT.isEmpty(type)) {
            tvArea.setText("试试这么说：北京到上海");
        } else {
            tvArea.setText("试试这么说：上海到曼谷");
        }
        imgVoice.setPadding(220, 46, 220, 32);
        imgVoice.setImageResource(R.drawable.icon_voice_failed);

    }

}
