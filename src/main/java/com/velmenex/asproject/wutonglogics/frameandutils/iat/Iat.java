/*
 * Dictation through the Android SpeechRecognizer: one utterance is recognised as zh-CN, and its
 * text goes to the setResult callback while partial text shows live in the dialog. The recognizer
 * is created on the first startListening and reused afterwards. The listening flag records whether
 * a session is open, so stopListening cancels only a running one and onResumeCall restarts only an
 * idle one. The page must forward its pause, resume and destroy calls, and a click on the dialog's
 * microphone just starts another session.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.iat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.VoiceDialog;

import java.util.ArrayList;

/**
 * 语音听写：说一句话，识别出的文字交给 setResult。
 * iatDialog 同时显示语音输入框（聆听中、失败点麦克风重试），由页面在处理完结果后关闭或置为失败。
 * 没有语音识别服务时直接回调失败。
 */
public class Iat {

    public interface setResult {
        void succeed(String string);

        void failed(String string);
    }

    private final Context context;

    /**
     * May stay null; results and failures are then only shown in the dialog.
     */
    private setResult result;

    private SpeechRecognizer recognizer;

    /**
     * Created on the first iatDialog call and reused, so the type given at that first call stays
     * for all later calls.
     */
    private VoiceDialog voiceDialog;

    private boolean listening = false;

    public Iat(Context context) {
        this.context = context;
    }

    public void setSetRestult(setResult result) {
        this.result = result;
    }

    public void iatRecognize() {
        iatRecognize(true);
    }

    /**
     * 开始听写
     *
     * @param showDialog 是否显示语音输入框
     */
    public void iatRecognize(boolean showDialog) {
        if (showDialog) {
            // Always passes the same type as the domestic case of iatDialog.
            iatDialog("");
        } else {
            startListening();
        }
    }

    /**
     * 显示语音输入框并开始听写
     *
     * @param type 空为国内线路的说法示例，非空为国际线路的说法示例
     */
    public void iatDialog(String type) {
        if (voiceDialog == null) {
            voiceDialog = new VoiceDialog(context, type, R.style.DialogTransparentStyle);
            // A microphone click starts a new session without reopening the dialog.
            voiceDialog.setOnClickListener(this::startListening);
        }
        voiceDialog.show();
        startListening();
    }

    /**
     * 识别结果没有用处（如没有说出地名）时，语音框提示点麦克风重试
     */
    public void failedDialog() {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.onFailed();
        }
    }

    public void disMissDialog() {
        stopListening();
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.dismiss();
        }
    }

    public void onPauseCall() {
        stopListening();
    }

    /**
     * 回到页面时语音框还开着，就继续听写
     */
    public void onResumeCall() {
        // A pause cancels the session and clears the flag, so coming back resumes listening only
        // while the dialog is still open.
        if (voiceDialog != null && voiceDialog.isShowing() && !listening) {
            startListening();
        }
    }

    public void onDestroyCall() {
        disMissDialog();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private void startListening() {
        // Checked on every start; on a device without a recognition service, failed runs at once
        // and no recognizer is created.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            failed("当前设备不支持语音识别");
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    if (voiceDialog != null && voiceDialog.isShowing()) {
                        voiceDialog.onListener();
                    }
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                    // Only clears the flag; the result or error arrives in a later callback.
                    listening = false;
                }

                @Override
                public void onError(int error) {
                    // Every error code gives the same message and switches the dialog to its retry
                    // state.
                    listening = false;
                    failed("没有听清，请再说一遍");
                }

                @Override
                public void onResults(Bundle results) {
                    listening = false;
                    ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (texts == null || texts.isEmpty()) {
                        failed("没有听清，请再说一遍");
                        return;
                    }
                    // 去掉句末标点，便于直接用作搜索词
                    String text = texts.get(0).replaceAll("[。，！？.,!?]+$", "");
                    if (voiceDialog != null && voiceDialog.isShowing()) {
                        voiceDialog.setVoiceText(text);
                    }
                    if (result != null) {
                        result.succeed(text);
                    }
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                    ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (texts != null && !texts.isEmpty() && voiceDialog != null && voiceDialog.isShowing()) {
                        // Partial text only updates the dialog; the callback receives the final
                        // text alone.
                        voiceDialog.setVoiceText(texts.get(0));
                    }
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Set before starting, so a pause that arrives right after still cancels this session.
        listening = true;
        recognizer.startListening(intent);
    }

    private void stopListening() {
        if (recognizer != null && listening) {
            // cancel drops the session without delivering a result.
            recognizer.cancel();
        }
        // Cleared even when no session was running.
        listening = false;
    }

    /**
     * Marks the dialog for retry and informs the callback; the dialog itself stays open.
     */
    private void failed(String msg) {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.onFailed();
        }
        if (result != null) {
            result.failed(msg);
        }
    }
}
