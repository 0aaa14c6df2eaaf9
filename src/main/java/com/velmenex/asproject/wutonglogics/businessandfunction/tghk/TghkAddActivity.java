/*
 * Lets the user write a promotion post for a freight route and publish it. The post needs a from
 * area and a to area, at least 80 characters of text, and optionally pictures and one video.
 * onCreate binds the views, builds the two picker adapters and wires the listeners, then loads the
 * daily publish quota and the default origin area. Area, picture and video choices are made in
 * picker screens started for a result, and onActivityResult writes them into the shared selection
 * fields. Once both areas are set, a route id is fetched, and submit is refused until that id, the
 * quota and the input checks are all in place.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tghk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyTghkSelectImgAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.db.BadWordDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.TghkAddMsgResult;
import com.velmenex.asproject.wutonglogics.entity.bean.TghkImg;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtArea;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils;

import io.dcloud.uniplugin.activity.VideoLookActivity;
import io.dcloud.uniplugin.activity.VideoManageActivity;
import io.dcloud.uniplugin.bean.VideoListResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TghkAddActivity extends BaseMeActivity {
    private TextView tv_ok,tv_from,tv_to, tv_note, tv_msg_count;
    private EditText et_msg;
    private RecyclerView rl_img,rl_video;
    private MyTghkSelectImgAdapter imgAdapter,videoAdapter;

    /**
     * Province, city and county strings for each end of the route; they are sent with the area and
     * route-id requests and are overwritten from fromAreaObj or toAreaObj whenever that end is
     * picked.
     */
    private String fromPro, fromCity, fromArea, toPro, toCity, toArea;
    private Area fromAreaObj, toAreaObj;
    /**
     * Route id set by getLineId; null or empty blocks publishing, and it is cleared each time a
     * new lookup starts.
     */
    private String lineId;

    /**
     * Filled from the picker results and null until a picker returns something; their order must
     * match the adapter rows, because a delete removes the same position from both.
     */
    private List<VideoListResult.ItemsDTO> selectVideos;
    private List<TghkImg.ListDTO> selectImgs;
    /**
     * Quota and default origin from initData; null means that request has not succeeded yet, and
     * tapping OK retries it.
     */
    private TghkAddMsgResult msgResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tghk_add);
        // Order matters: views must be found before the adapters bind to the RecyclerViews, and
        // the adapters must exist before initClick attaches listeners to them.
        init();
        initAdapter();
        initClick();
        initData();
    }

    private void initAdapter() {
        // The first argument caps the picks (5 pictures, 1 video), and the icon is the add slot
        // that isLastSelect detects in the click handlers.
        imgAdapter = new MyTghkSelectImgAdapter(5, R.mipmap.icon_sel_pic_outline);
        videoAdapter = new MyTghkSelectImgAdapter(1, R.mipmap.icon_sel_video_outline);
        imgAdapter.bindToRecyclerView(rl_img);
        videoAdapter.bindToRecyclerView(rl_video);
        imgAdapter.init();
        videoAdapter.init();
    }

    private void initData() {
        showProgressDialog();
        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/LinePopularize/GetLineInfo", parmas, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                // The company area in the response becomes the default origin, both as strings and
                // as an Area looked up in the local database by its id.
                msgResult = JSON.parseObject(response,TghkAddMsgResult.class);

                // Shows the daily quota; the same number is sent back as toDayAllowPublishCount on
                // submit.
                tv_note.setText("温馨提示：每天可发布"+msgResult.getPublishcounts()+"条推广获客");
                fromPro = msgResult.getComArea().getProvince();
                fromCity = msgResult.getComArea().getCity();
                fromArea = msgResult.getComArea().getArea();
                fromAreaObj = AreaDbUtils.newInstance().queryAreaById(msgResult.getComArea().getId());
                tv_from.setText(AreaUtils.formatAreaSpaceYesXian(fromAreaObj));
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void initClick() {
        // OK starts unclickable; flushOkBtn turns it on once both areas exist, and nothing here
        // turns it back off.
        tv_ok.setClickable(false);

        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shows the raw character count, the same length the 80-character check in
                    // onClick uses.
                    tv_msg_count.setText(String.valueOf(s.length()));
                } else {
                    tv_msg_count.setText("0");
                }
            }
        });


        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.iv_del){
                    // The adapter row and the selectImgs entry share the position, so both are
                    // removed together; the SELECT_IMG list sent to the picker then reflects the
                    // deletion.
                    imgAdapter.remove(position);
                    if (selectImgs != null) {
                        selectImgs.remove(position);
                    }
                }
            }
        });

        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.iv_del){
                    videoAdapter.remove(position);
                    if (selectVideos != null) {
                        selectVideos.remove(position);
                    }
                }
            }
        });

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the trailing add slot starts the picker flow; tapping a chosen picture
                // opens a viewer at that index.
                if (imgAdapter.isLastSelect(position)) {
                    showImg();
                } else {
                    ActivityUtils.startImagesShow(TghkAddActivity.this,
                            imgAdapter.getImageData(), position);
                }
            }
        });

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (videoAdapter.isLastSelect(position)) {
                    showVideo();
                } else {
                    // selectVideos is indexed by the row position, so this relies on the rows and
                    // the list staying aligned.
                    startActivity(new Intent(TghkAddActivity.this, VideoLookActivity.class)
                            .putExtra("VIDEO_LIST", (Serializable) selectVideos.get(position)));
                }
            }
        });
    }

    private void showVideo() {
        showProgressDialog();
        HashMap<String,String> parmas = new HashMap<>();
        // Fetches up to 100 of the user's videos in one page; the raw response is handed to the
        // picker.
        parmas.put("source","2");
        parmas.put("custName", WTUserManager.INSTANCE.getCurrentUser().getUserName());
        parmas.put("pageIndex","1");
        parmas.put("pageSize","100");
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/Video/GetVideoList", parmas, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                dismissProgressDialog();

                VideoListResult result = JSON.parseObject(s, VideoListResult.class);
                // With no videos, a dialog points the user to video management and opens it on
                // confirm instead of the picker.
                if (result == null||result.getTotalCount()<=0) {
                    DialogUtils.showDialog(TghkAddActivity.this, "", "您可以去“我的-视频管理”中上传视频，可供文视频选择", "", "确定", 1, new DialogUtils.CallBack() {
                        @Override
                        public void onClickListener(boolean confirm) {
                            if (confirm) {
                                startActivity(new Intent(TghkAddActivity.this, VideoManageActivity.class));
                            }
                        }
                    });

                } else {
                    // The current selection goes along as JSON, or an empty string when there is
                    // none; the result returns under request code 1004.
                    startActivityForResult(new Intent(TghkAddActivity.this,SelectVideoActivity.class)
                            .putExtra("VIDEO",s)
                            .putExtra("SELECT_VIDEO",selectVideos == null ? "" : JSON.toJSONString(selectVideos))
                            .putExtra("MaxNum",1),1004);
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void showImg() {
        showProgressDialog();
        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("pageIndex","1");
        parmas.put("pageSize","100");
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/QiYePic/GetCustPicture", parmas, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                dismissProgressDialog();

                TghkImg img = JSON.parseObject(s,TghkImg.class);
                // With a count of 2 or less, below the three-picture minimum checked in onClick,
                // only a hint dialog is shown.
                if (img == null || img.getCount() <= 2) {
                    DialogUtils.showDialog(TghkAddActivity.this, "", "您可以去“我的-形象展示”中上传图片，可供文配图选择", "", "确定", 1, null);
                } else {
                    // The result returns under request code 1003, with at most 5 pictures.
                    startActivityForResult(new Intent(TghkAddActivity.this,SelectTghkImgActivity.class)
                            .putExtra("IMG",s)
                            .putExtra("SELECT_IMG",selectImgs == null ? "" : JSON.toJSONString(selectImgs))
                            .putExtra("MaxNum",5),1003);
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void flushOkBtn() {
        // Only enables the button; onActivityResult calls this after both ends are set.
        if (fromAreaObj == null || toAreaObj == null) {
            return;
        }
        tv_ok.setClickable(true);
        tv_ok.setBackgroundResource(R.drawable.shape_blue_button);
    }


    private void init() {
        tv_ok = (TextView)findViewById(R.id.tv_ok);
        tv_from = (TextView)findViewById(R.id.tv_from);
        tv_to = (TextView)findViewById(R.id.tv_to);
        tv_note = (TextView)findViewById(R.id.tv_note);
        tv_msg_count = (TextView)findViewById(R.id.tv_msg_count);
        et_msg = (EditText)findViewById(R.id.et_msg);
        rl_img = (RecyclerView)findViewById(R.id.rl_img);
        rl_video = (RecyclerView)findViewById(R.id.rl_video);
        // Both grids use five columns, so the one-video grid fills only its first cell.
        rl_img.setLayoutManager(new GridLayoutManager(this, 5));
        rl_video.setLayoutManager(new GridLayoutManager(this, 5));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                ifFinish();
                break;
            case R.id.tv_from:
                showArea("from");
                break;
            case R.id.tv_to:
                showArea("to");
                break;
            case R.id.tv_ok:
                // Submit sends msgResult's quota, so without it this retries initData and stops.
                if (msgResult == null) {
                    ToastUtils.showToast("发布数据获取失败，请重试");
                    initData();
                    return;
                }
                String msg = et_msg.getText().toString();
                // Length counts every character, spaces included: 79 is rejected and 80 passes.
                if (TextUtils.isEmpty(msg) || msg.length() < 80) {
                    ToastUtils.showToast("线路特色内容不少于80个字，能提升收录速度哦，请再添加一些内容吧");
                    return;
                }
                // lineId is empty while getLineId is pending or after it failed, and also when the
                // response has no wshiline_id, so this also blocks a submit made during a lookup.
                if (TextUtils.isEmpty(lineId)) {
                    ToastUtils.showToast("获取线路失败，请重新选择线路");
                    return;
                }

                // Pictures are optional: none passes, 1 or 2 is rejected, and 3 to 5 passes.
                if (selectImgs != null && selectImgs.size() > 0 && selectImgs.size() < 3) {
                    ToastUtils.showToast("请至少选择3张文章配图哦");
                    return;
                }
                submitTghk();
                break;
            default:
                break;
        }
    }

    private void submitTghk() {
        showProgressDialog();
        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("siteTypes","0,1");
        parmas.put("wid",lineId);
        // The text passes through bad-word replacement, with an empty replacement string, before
        // it is sent.
        parmas.put("content", BadWordDbUtils.newInstance().exchangeBadWord(Tools.getString(et_msg.getText().toString()),""));
        parmas.put("toDayAllowPublishCount", String.valueOf(msgResult.getPublishcounts()));
        parmas.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        // Each id is appended after a comma and the leading comma is then dropped: ids 12, 15 and
        // 20 give ",12,15,20" and then "12,15,20". The key is left out when nothing is selected.
        if(selectImgs!=null&&selectImgs.size()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for(TghkImg.ListDTO img:selectImgs){
                stringBuilder.append(",").append(img.getId());
            }
            parmas.put("pic_ids",stringBuilder.delete(0,1).toString());
        }
        if(selectVideos!=null&&selectVideos.size()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for(VideoListResult.ItemsDTO video:selectVideos){
                stringBuilder.append(",").append(video.getId());
            }
            parmas.put("video_ids",stringBuilder.delete(0,1).toString());
        }

        HttpUtils.loadUrlNew("https://webapi.freight.example/zixunapi/api/Content/PublishWLineToSite", parmas, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                ToastUtils.showToast("发布成功");
                // Any success callback closes the screen; the response body is not read.
                finish();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void showArea(final String type) {
        showProgressDialog();

        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("kind","LinePopularize");
        parmas.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));

        parmas.put("wlType",type);
        // These keys carry the opposite end's area: choosing "to" sends the origin, and choosing
        // "from" sends the destination.
        parmas.put("pro",Tools.getString("to".equals(type) ? fromPro : toPro));
        parmas.put("city",Tools.getString("to".equals(type) ? fromCity : toCity));
        parmas.put("area",Tools.getString("to".equals(type) ? fromArea : toArea));

        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/LinePopularize/GetLineArea", parmas, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                dismissProgressDialog();

                JSONObject jsonObject = new JSONObject(s);

                // The lineArea array becomes the option list, and this end's current Area is
                // passed as the preselection; the result returns under 1001 for from or 1002 for
                // to.
                ZxdtAreaUtils.getInstance().setList(JSON.parseArray(
                        jsonObject.optString("lineArea"), ZxdtArea.class))
                        .start(TghkAddActivity.this, "to".equals(type) ? toAreaObj : fromAreaObj
                                , "to".equals(type) ? 1002 : 1001);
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
        // A cancelled picker or missing data leaves every selection unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Any parse exception is caught and printed, so a bad result does not close the screen.
        try {
            if (requestCode == 1001) {
                fromAreaObj = JSON.parseObject(data.getStringExtra("selectedArea"),Area.class);
                // A null parse leaves fromAreaObj null, so the button and the route lookup wait
                // for a new pick.
                if (fromAreaObj == null) {
                    return;
                }

                fromPro = fromAreaObj.getSheng();
                fromCity = fromAreaObj.getShi();
                fromArea = fromAreaObj.getXian();
                tv_from.setText(AreaUtils.formatAreaSpaceYesXian(fromAreaObj));

                // The route id is fetched only once both ends are known, and each new pick of
                // either end fetches it again.
                if (toAreaObj != null) {
                    flushOkBtn();
                    getLineId();
                }
            } else if (requestCode == 1002) {
                toAreaObj = JSON.parseObject(data.getStringExtra("selectedArea"),Area.class);
                if (toAreaObj == null) {
                    return;
                }
                toPro = toAreaObj.getSheng();
                toCity = toAreaObj.getShi();
                toArea = toAreaObj.getXian();
                tv_to.setText(AreaUtils.formatAreaSpaceYesXian(toAreaObj));

                if (fromAreaObj != null) {
                    flushOkBtn();
                    getLineId();
                }
            } else if (requestCode == 1003) {
                String ret = data.getStringExtra("SELECT_IMG");
                // An empty result leaves the previous selection and rows as they were; otherwise
                // both are replaced by the picker's list.
                if (!TextUtils.isEmpty(ret)) {
                    selectImgs = JSON.parseArray(ret, TghkImg.ListDTO.class);
                    List<String> arr = new ArrayList<>();
                    for(TghkImg.ListDTO img:selectImgs){
                        arr.add(img.getPicpath());
                    }
                    imgAdapter.setNewData(arr);
                }
            } else if (requestCode == 1004) {
                String ret = data.getStringExtra("SELECT_VIDEO");
                if (!TextUtils.isEmpty(ret)) {
                    selectVideos = JSON.parseArray(ret, VideoListResult.ItemsDTO.class);

                    List<String> arr = new ArrayList<>();
                    for(VideoListResult.ItemsDTO video:selectVideos){
                        arr.add(video.getCoverUrl());
                    }
                    videoAdapter.setNewData(arr);
                }}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLineId(){
        showProgressDialog();
        // Cleared first, so submit stays blocked until this lookup answers.
        lineId = null;
        // Snapshot of the areas this request is built from; the callback compares it by reference.
        final Area reqFrom = fromAreaObj, reqTo = toAreaObj;

        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("type","getnoticewithwllineid");
        parmas.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        parmas.put("frompro", Tools.getString(fromPro));
        parmas.put("fromcity", Tools.getString(fromCity));
        parmas.put("fromarea",Tools.getString(fromArea));
        parmas.put("topro",Tools.getString(toPro));
        parmas.put("tocity",Tools.getString(toCity));
        parmas.put("toarea",Tools.getString(toArea));

        HttpUtils.loadUrlGet("https://android.freight.example/BusTool.ashx", parmas, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                dismissProgressDialog();

                JSONObject get = new JSONObject(s);
                // If another area was picked while this request was in flight, the fields no
                // longer match the snapshot and this response is dropped; the later lookup sets
                // the id.
                if (reqFrom == fromAreaObj && reqTo == toAreaObj) {
                    lineId = get.optString("wshiline_id", "");
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });



    }

    private void ifFinish() {
        // Leaving discards the draft; finish runs only when the callback reports false for this
        // button arrangement.
        DialogUtils.showDialog(TghkAddActivity.this, "", "退出后文章将不会保存，确定退出吗？", "退出", "继续编辑", 0, new DialogUtils.CallBack() {
            @Override
            public void onClickListener(boolean confirm) {
                if (!confirm) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same leave dialog instead of closing at once.
        ifFinish();
    }
}
