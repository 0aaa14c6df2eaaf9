/*
 * Looks up a parcel or freight tracking number. onCreate sets the labels from the which extra, and
 * tapping the company field opens SelectGodNameActivity with request 3. search opens AliActivity
 * with request 20 before any network call, and only a true flag in its answer lets
 * onActivityResult post the number to the server. The HTTP callbacks turn every outcome into a
 * Message for handler, which hides the progress dialog and then either opens
 * QueryOrderDetailActivity with the parsed trace or shows a toast.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AliActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisInfo;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryWlKdActivity extends BaseActivity {

    /**
     * Message.what codes shared by the HTTP callbacks in sendRequest and by handler.
     */
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAILED = 0;
    EditText etOrderNum;
    /**
     * Company name from the picker; it stays null until a pick succeeds.
     */
    String goqCompany;
    TextView tvGodName;
    /**
     * type and postid are stored by search so that onActivityResult can use them after AliActivity
     * returns.
     */
    String type;
    String postid;
    private String which;

    /**
     * Created while the activity is constructed, so it is bound to the main looper, and its
     * handleMessage runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, failures included, before the switch.
            dismissProgressDialog();
            switch (msg.what) {
                case REQUEST_FAILED:

                    // A failure only closes the dialog; the text carried in obj is not shown.
                    break;
                case REQUEST_SUCCESS:
                    try {
                        ArrayList<LogisInfo> list = new ArrayList<>();
                        // obj holds the raw response body; text that is not JSON ends up in the
                        // JSONException catch, and no toast is shown.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String logisticsStatus = jsonObject.optString("logisticsStatus");
                        // Only status 0 opens the detail screen. The other listed codes each show
                        // their own toast, and any code not listed gets the last message.
                        if ("0".equals(logisticsStatus)) {
                            JSONArray array = jsonObject.optJSONArray("fullTraceDetail");
                            for (int i = 0; i < array.length(); i++) {
                                LogisInfo logisInfo = new LogisInfo();
                                JSONObject object = array.optJSONObject(i);
                                // Entries keep their array order, and optString gives an empty
                                // string for a missing time or status.
                                logisInfo.setTime(object.optString("time"));
                                logisInfo.setStatus(object.optString("status"));
                                list.add(logisInfo);
                            }
                            Intent intent = new Intent(QueryWlKdActivity.this, QueryOrderDetailActivity.class);
                            // The list is an ArrayList, so it goes into the extra as a
                            // Serializable; QueryOrderDetailActivity reads it back under the same
                            // key.
                            intent.putExtra("huodan", list);
                            startActivity(intent);
                        } else if ("201".equals(logisticsStatus)) {
                            showShortString("快递单号错误");
                        } else if ("203".equals(logisticsStatus)) {
                            showShortString("快递公司不存在");
                        } else if ("204".equals(logisticsStatus)) {
                            showShortString("快递公司识别失败");
                        } else if ("205".equals(logisticsStatus)) {
                            showShortString("没有信息");
                        } else {
                            showShortString("该单号被限制，错误单号");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v1_query_wlkd);
        ((ImageView) getView(R.id.im_back)).setOnClickListener(
                v -> finish()
        );
        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tv_name = (TextView) getView(R.id.tv_name_type);
        Intent intent = getIntent();
        which = intent.getStringExtra("which");
        // Any value other than express or transport leaves the labels as the layout defines them.
        switch (which) {
            case "express":
                tv_title.setText("快递查询");
                tv_name.setText("快递公司:");
                break;
            case "transport":
                tv_title.setText("物流查询");
                tv_name.setText("物流公司:");
                break;
            default:
                break;
        }
        tvGodName = (TextView) getView(R.id.tv_god_name);
        tvGodName.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            // The picker is told which kind of company to list; for any other which value, no type
            // extra is sent.
            switch (which) {
                case "express":
                    intent1.putExtra("type", "express");
                    break;
                case "transport":
                    intent1.putExtra("type", "transport");
                    break;
                default:
                    break;
            }
            intent1.setClass(QueryWlKdActivity.this, SelectGodNameActivity.class);
            // Request code 3 sends the picker's answer to the first case in onActivityResult.
            startActivityForResult(intent1, 3);
        });
        etOrderNum = (EditText) getView(R.id.et_order_num);
    }




    @Override
    public void HandlerMsg(android.os.Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen name under goqName; a pick that is not
                    // RESULT_OK keeps the name shown before.
                    goqCompany = data.getExtras().getString("goqName");
                    tvGodName.setText(goqCompany);
                }
                break;
            case 20:
                // AliActivity answers 101 with "flag" true only when the check passed.
                if (data != null && data.getBooleanExtra("flag", false)) {
                    // postid and type are the fields that search filled in before it opened
                    // AliActivity.
                    sendRequest(postid,type);
                }
                break;
            default:
                break;
        }
    }

    public void search(View view) {
        String d = tvGodName.getText().toString();
        // With an empty company label, type becomes an empty string even if goqCompany was set
        // earlier; with a name shown, type is goqCompany.
        if (TextUtils.isEmpty(d)) {
            type = "";
        } else {
            type = goqCompany;
        }

        postid = etOrderNum.getText().toString();
        // An empty tracking number stops here with a toast, before the check screen opens.
        if (TextUtils.isEmpty(postid)) {
            showShortString("请选择输入查询的单号");
            return;
        }

        goAliActivity(20);//用户名-密码-验证码-快递号码-物流公司-查询
    }

    private void goAliActivity(int requestCode) {
        // The keyboard is hidden twice, once through SoftKeyboardUtil and once through
        // InputMethodManager on the decor view. AliActivity opens with no transition animation,
        // and requestCode decides which branch of onActivityResult handles its answer.
        SoftKeyboardUtil.hideSoftKeyboard(this);

        Intent aliIntent = new Intent(this, AliActivity.class);
        startActivityForResult(aliIntent,requestCode);
        overridePendingTransition(0, 0);
        InputMethodManager m =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
   private void sendRequest(String postid,String type) {
       // The dialog is shown before the request, and handler dismisses it when any callback result
       // arrives.
       showProgressDialog();
       HashMap<String, String> params = new HashMap<String, String>();
       params.put("logisticCode", postid);
       // The body and the query string both send the fixed type Express.
       params.put("type", "Express");
       String host = "https://android.logistics-app.example/";
       String url = host + "ComServer.ashx?type=Express";
       HttpRequest instance = HttpRequest.instance();
       instance.sendPost(url, params, QueryWlKdActivity.this, new StringCallBack() {
           @Override
           public void onError(int errCode, String msg) {
               // Each callback only builds a Message and sends it to handler, so the UI work runs
               // on the main thread. Errors and network failures both become REQUEST_FAILED, each
               // with its own text in obj.
               Message message = new Message();
               message.what = REQUEST_FAILED;
               message.obj = msg;
               handler.sendMessage(message);
           }

           @Override
           public void onResponse(String responseText) {
               try {
                   Message message = new Message();
                   message.what = REQUEST_SUCCESS;
                   Object obj = responseText;
                   message.obj = obj;
                   handler.sendMessage(message);
               } catch (Exception e) {
                   Message message = new Message();
                   message.what = REQUEST_FAILED;
                   message.obj = "请重试！";
                   handler.sendMessage(message);
               }
           }

           @Override
           public void onNetError(Exception e) {
               Message message = new Message();
               message.what = REQUEST_FAILED;
               message.obj = "请检查您的网络！";
               handler.sendMessage(message);
           }
       });
   }
}
