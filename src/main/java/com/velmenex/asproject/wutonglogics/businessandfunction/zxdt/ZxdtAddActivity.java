/*
 * Composes an article about a route: the user picks a departure and destination area, three kinds
 * of words and an optional company image, and the result is handed to ZxdtWebActivity. Every
 * request is a GET to one endpoint, told apart by its "type" parameter. Loading starts with the
 * word lists, whose success chains into an image fetch. Choosing both areas reveals the word row,
 * builds the message and fetches the route id that OK requires. Area and image pickers are
 * separate activities whose results come back under request codes 1001, 1002 and 1003.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.zxdt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.ImageNewShowActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupZxdtSelect;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtArea;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtImg;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtResult;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtWordResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ZxdtAddActivity extends BaseMeActivity {

    /**
     * Single endpoint for every request on this screen; the "type" query parameter selects the
     * server operation.
     */
    private static final String ZXDT_GET = "https://android.logistics.example/BusTool.ashx";

    private TextView tv_from;
    private TextView tv_to;
    private TextView tv_ok;
    /**
     * Chosen departure (fa) and destination (ta) areas; both must be non-null before the message,
     * OK button and route id are set up.
     */
    private Area fa;
    private Area ta;
    /**
     * Province, city and county of each chosen area, copied out so they can be sent as query
     * parameters to the area and route-id requests.
     */
    private String fromPro;
    private String fromCity;
    private String fromArea;
    private String toPro;
    private String toCity;
    private String toArea;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    /**
     * Word lists from the server; null until initData succeeds, and every word popup and flushMsg
     * do nothing while it is null.
     */
    private ZxdtWordResult wordResult;
    /**
     * Currently chosen appellation, keyword and long-tail word that feed the highlighted message
     * in tv_msg.
     */
    private String ci1;
    private String ci2;
    private String ci3;
    private TextView tv_msg;
    /**
     * Route id from getZxdtId; while empty, tapping OK does nothing.
     */
    private String zxdtId;
    private LinearLayout ll_123;
    private View v_123;
    private LinearLayout ll_huan;
    private ImageView iv_select;
    /**
     * Image to attach to the result, or null for none; matched by id when the picker is reopened.
     */
    private ZxdtImg zxdtImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxdt_add);

        init();
        initClick();
        initData();
    }

    /**
     * The progress dialog shown here is not dismissed on success, because showImg(false) shows it
     * again and dismisses it when the image list returns, so the spinner covers both requests.
     */
    private void initData() {
        showProgressDialog();
        HashMap<String, String> m = new HashMap<>();
        m.put("type", "getoptimizedword");
        HttpUtils.loadUrlGet(ZXDT_GET, m, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                wordResult = JSON.parseObject(json, ZxdtWordResult.class);
                showImg(false);
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * OK stays inert until flushOkBtn finds both areas chosen.
     */
    private void initClick() {
        tv_ok.setClickable(false);
    }

    /**
     * Called only after a new area arrives while the other side is already set, so the button is
     * enabled once both ends exist.
     */
    private void flushOkBtn() {
        if (fa != null && ta != null) {
            tv_ok.setClickable(true);
            tv_ok.setBackgroundResource(R.drawable.shape_blue_button);
        }
    }

    private void init() {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_to = (TextView) findViewById(R.id.tv_to);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        ll_huan = (LinearLayout) findViewById(R.id.ll_huan);
        ll_123 = (LinearLayout) findViewById(R.id.ll_123);
        v_123 = findViewById(R.id.v_123);
        iv_select = (ImageView) findViewById(R.id.iv_select);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back button goes through the same exit confirmation as the system back
            // key.
            case R.id.imb_title_back: {
                ifFinish();
            }
            break;
            case R.id.tv_from: {
                showArea("from");
            }
            break;
            // Passing 0 forces flushMsg to draw a fresh random word for each of the three slots.
            case R.id.ll_huan: {
                flushMsg(0);
            }
            break;
            case R.id.tv_to: {
                showArea("to");
            }
            break;
            case R.id.ll_select: {
                showImg(true);
            }
            break;
            // Needs both a chosen pair of areas and a route id from the server; a click before
            // getZxdtId answers, or after it returns no id, is ignored.
            case R.id.tv_ok: {
                if (!TextUtils.isEmpty(zxdtId)) {
                    ZxdtResult zxdtResult = new ZxdtResult();
                    zxdtResult.setZxdtId(zxdtId);
                    // The title is whatever message tv_msg currently shows, and a missing image
                    // becomes an empty URL.
                    zxdtResult.setTitle(tv_msg.getText().toString());
                    zxdtResult.setImg(zxdtImg != null ? zxdtImg.getImgUrl() : "");
                    startActivity(new Intent(this, ZxdtWebActivity.class).putExtra("INFO", JSON.toJSONString(zxdtResult)));
                    finish();
                }
            }
            break;
            // Each word popup opens on the word now shown in its slot. The chosen word replaces
            // ci1, ci2 or ci3, and the message is redrawn with 3, 4 or 5 telling SpanUtils which
            // slot changed, the same scheme flushMsg uses with 1 and 2 for the areas.
            case R.id.ll_1: {
                if (wordResult != null) {
                    PopupZxdtSelect.getInstance().create(this, wordResult.getAppellation())
                            .setTitle("称谓词").setSelect(tv_1.getText().toString()).setCallBack(new BasePopup.CallBack2() {
                        @Override
                        public void clickListener(String s) {
                            ci1 = s;
                            tv_1.setText(s);
                            SpanUtils.changeTextColor(tv_msg, AreaUtils.lastArea(fa), AreaUtils.lastArea(ta), ci1, ci2, ci3, 3);
                        }
                    }).show();
                }
            }
            break;
            case R.id.ll_2: {
                if (wordResult != null) {
                    PopupZxdtSelect.getInstance().create(this, wordResult.getKeywords())
                            .setTitle("关键词").setSelect(tv_2.getText().toString()).setCallBack(new BasePopup.CallBack2() {
                        @Override
                        public void clickListener(String s) {
                            ci2 = s;
                            tv_2.setText(s);
                            SpanUtils.changeTextColor(tv_msg, AreaUtils.lastArea(fa), AreaUtils.lastArea(ta), ci1, ci2, ci3, 4);
                        }
                    }).show();
                }
            }
            break;
            case R.id.ll_3: {
                if (wordResult != null) {
                    PopupZxdtSelect.getInstance().create(this, wordResult.getLongtailwords())
                            .setTitle("长尾词").setSelect(tv_3.getText().toString()).setCallBack(new BasePopup.CallBack2() {
                        @Override
                        public void clickListener(String s) {
                            ci3 = s;
                            tv_3.setText(s);
                            SpanUtils.changeTextColor(tv_msg, AreaUtils.lastArea(fa), AreaUtils.lastArea(ta), ci1, ci2, ci3, 5);
                        }
                    }).show();
                }
            }
            break;
        }
    }

    /**
     * Fetches the user's company images. With jump false it quietly picks a random one as the
     * default; with jump true it opens the picker, or offers to go upload images when the list is
     * null or empty.
     */
    private void showImg(boolean jump) {
        showProgressDialog();
        HashMap<String, String> m = new HashMap<>();
        m.put("type", "getqiyepiclist");
        m.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        HttpUtils.loadUrlGet(ZXDT_GET, m, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                List<ZxdtImg> zxdtImgs = JSON.parseArray(json, ZxdtImg.class);
                if (jump) {
                    if (zxdtImgs == null || zxdtImgs.size() == 0) {
                        DialogUtils.showDialog(ZxdtAddActivity.this, "", "您还没有上传图片或未通过审核，请先上传图片", "取消", "去上传图片", 0, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean b) {
                                if (b) {
                                    startActivity(new Intent(ZxdtAddActivity.this, ImageNewShowActivity.class));
                                }
                            }
                        });
                    } else {
                        // Preselects the current image in the picker by matching ids. The loop has
                        // no break, so the last match wins, and -1 means nothing is preselected.
                        // For ids [7, 9, 12] and a current id of 9, select becomes 1.
                        int select = -1;
                        if (zxdtImg != null) {
                            for (int i = 0; i < zxdtImgs.size(); i++) {
                                if (zxdtImgs.get(i).getId() == zxdtImg.getId()) {
                                    select = i;
                                }
                            }
                        }
                        startActivityForResult(new Intent(ZxdtAddActivity.this, SelectImgActivity.class).putExtra("IMG", json).putExtra("SELECT", select), 1003);
                    }
                } else {
                    if (zxdtImgs != null && zxdtImgs.size() > 0) {
                        // Random index in [0, size): with 3 images and Math.random() returning
                        // 0.5, 0.5 * 3 = 1.5 truncates to 1.
                        int r = (int) (Math.random() * zxdtImgs.size());
                        zxdtImg = zxdtImgs.get(r);
                        if (zxdtImg != null) {
                            ImgUtils.loaderSquare(zxdtImg.getImgUrl(), iv_select);
                        }
                    }
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads candidate areas for one side of the route. The query carries the opposite side's
     * province, city and county, so choosing the destination sends the departure's values and vice
     * versa.
     */
    private void showArea(String type) {
        showProgressDialog();
        HashMap<String, String> m = new HashMap<>();
        m.put("type", "getnoticewithwllinearea");
        m.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        m.put("wlType", type);
        m.put("pro", Tools.getString("to".equals(type) ? fromPro : toPro));
        m.put("city", Tools.getString("to".equals(type) ? fromCity : toCity));
        m.put("area", Tools.getString("to".equals(type) ? fromArea : toArea));
        HttpUtils.loadUrlGet(ZXDT_GET, m, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                // The picker's select flag is set when the opposite area's getSend() is 1, and its
                // Sxq flag when the opposite county is the literal 市辖区. It receives the area
                // already chosen for this side and reports back with 1001 for departure or 1002
                // for destination.
                ZxdtAreaUtils.getInstance().setSelect((("to".equals(type) && fa != null && fa.getSend() == 1)||("from".equals(type) && ta != null && ta.getSend() == 1))).setSxq(("to".equals(type) && "市辖区".equals(fromArea))||("from".equals(type) && "市辖区".equals(toArea)))
                        .setList(JSON.parseArray(json, ZxdtArea.class)).start(ZxdtAddActivity.this, "to".equals(type) ? ta : fa, "to".equals(type) ? 1002 : 1001);
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored, and any parse error is only
        // logged.
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == 1001) {
                    // selectedArea is the JSON the area picker returns; if it parses to null, fa
                    // becomes null and none of the updates below run.
                    fa = JSON.parseObject(data.getStringExtra("selectedArea"), Area.class);
                    if (fa != null) {
                        fromPro = fa.getSheng();
                        fromCity = fa.getShi();
                        fromArea = fa.getXian();

                        tv_from.setText(AreaUtils.formatAreaSpaceYesXian(fa));
                        // The word row appears only once both ends are known. Then the message is
                        // redrawn with 1 marking the departure change, OK is enabled and a new
                        // route id is requested, because the id depends on both areas.
                        if (ta != null) {
                            //出来123
                            ll_123.setVisibility(View.VISIBLE);
                            v_123.setVisibility(View.GONE);
                            ll_huan.setVisibility(View.VISIBLE);
                            flushMsg(1);
                            flushOkBtn();
                            getZxdtId();
                        }
                    }
                } else if (requestCode == 1002) {
                    ta = JSON.parseObject(data.getStringExtra("selectedArea"), Area.class);
                    if (ta != null) {
                        toPro = ta.getSheng();
                        toCity = ta.getShi();
                        toArea = ta.getXian();

                        tv_to.setText(AreaUtils.formatAreaSpaceYesXian(ta));
                        if (fa != null) {
                            //出来123
                            ll_123.setVisibility(View.VISIBLE);
                            v_123.setVisibility(View.GONE);
                            ll_huan.setVisibility(View.VISIBLE);
                            flushMsg(2);
                            flushOkBtn();
                            getZxdtId();
                        }
                    }
                } else if (requestCode == 1003) {
                    // SelectImgActivity returns an empty string when nothing is selected, which
                    // clears the image and restores the placeholder icon.
                    String select = data.getStringExtra("IMG");
                    if (TextUtils.isEmpty(select)) {
                        zxdtImg = null;
                        ImgUtils.loaderSquare(R.mipmap.icon_chooseimage,iv_select);
                    } else {
                        zxdtImg = JSON.parseObject(select, ZxdtImg.class);
                        if (zxdtImg != null) {
                            ImgUtils.loaderSquare(zxdtImg.getImgUrl(), iv_select);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the message. For 1 or 2 with a word already chosen, it keeps the words and only
     * tells SpanUtils which area changed. For 0, or when no words were picked yet, it first draws
     * a random word from each list, which is how the first area pair gets its initial words.
     */
    private void flushMsg(int i) {
        if (wordResult == null) {
            return;
        }
        if (i != 0 && !TextUtils.isEmpty(ci1)) {
            SpanUtils.changeTextColor(tv_msg, AreaUtils.lastArea(fa), AreaUtils.lastArea(ta), ci1, ci2, ci3, i);//刷新位置
        } else {
            // Each index is random times list size, truncated: a list of 4 with 0.73 gives 2.92,
            // so index 2.
            int c1 = (int) (Math.random() * wordResult.getAppellation().size());
            int c2 = (int) (Math.random() * wordResult.getKeywords().size());
            int c3 = (int) (Math.random() * wordResult.getLongtailwords().size());
            ci1 = wordResult.getAppellation().get(c1);
            ci2 = wordResult.getKeywords().get(c2);
            ci3 = wordResult.getLongtailwords().get(c3);
            tv_1.setText(ci1);
            tv_2.setText(ci2);
            tv_3.setText(ci3);
            // Uses the overload without a slot marker, as all three words were replaced at once.
            SpanUtils.changeTextColor(tv_msg, AreaUtils.lastArea(fa), AreaUtils.lastArea(ta), ci1, ci2, ci3);
        }
    }

    /**
     * Asks the server for the route id matching the six area fields; a response without
     * wshiline_id sets zxdtId to an empty string, which keeps OK inert.
     */
    private void getZxdtId() {
        showProgressDialog();
        HashMap<String, String> m = new HashMap<>();
        m.put("type", "getnoticewithwllineid");
        m.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        m.put("frompro", Tools.getString(fromPro));
        m.put("fromcity", Tools.getString(fromCity));
        m.put("fromarea", Tools.getString(fromArea));
        m.put("topro", Tools.getString(toPro));
        m.put("tocity", Tools.getString(toCity));
        m.put("toarea", Tools.getString(toArea));
        HttpUtils.loadUrlGet(ZXDT_GET, m, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) throws Exception {
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(json);
                zxdtId = jsonObject.optString("wshiline_id", "");
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks for confirmation before leaving, because the article is not kept; the screen finishes
     * only when the dialog callback reports false.
     */
    private void ifFinish() {
        DialogUtils.showDialog(this, "", "退出后文章将不会保存，确定退出吗？", "退出", "继续编辑", 0, new DialogUtils.CallBack() {
            @Override
            public void onClickListener(boolean b) {
                if (!b) {
                    finish();
                }
            }
        });
    }

    /**
     * Routes the system back key through the same confirmation instead of closing right away.
     */
    @Override
    public void onBackPressed() {
        ifFinish();
    }
}
