/*
 * Read-only detail screen for one goods listing, passed in as JSON under the "good_source" extra.
 * onCreate binds views, parses the listing and then fills the fields. The freight rate, weight,
 * volume and cargo-feature flags are formatted for display. Contact and company details are
 * replaced by a members-only placeholder when both the current user and the listing have a VIP
 * value of 0. The star in the title bar toggles the collected state through GoodsSourceModel. Its
 * result comes back as a handler message that redraws the star from the shared collectionState
 * field.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.util.GoodsFormatter;
import com.velmenex.asproject.wutonglogics.config.AppHandler;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.model.contract.GoodsSourceModel;
import com.velmenex.asproject.wutonglogics.entity.model.impl.GoodsSourceModelImpl;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Logger;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.NumberUtils;

/**
 * 货源详情
 */

public class GoodSourceDetailActivity extends BaseActivity {

    private TextView fromText;
    private TextView toText;
    private TextView goodsNameText;
    private TextView transModeText;
    private TextView priceText;
    private TextView weightText;
    private TextView volumeText;
    private TextView remarkText;

    private TextView linkmanText;
    private TextView linkPhoneText;
    private TextView fixPhoneText;
    private TextView linkRemarkText;
    private TextView expiryDateText;

    private TextView companyNameText;
    private TextView companyTypeText;
    private TextView companyLinkmanText;
    private TextView companyPhoneText;
    private TextView companyAddressText;
    private TextView publishDateText;

    /**
     * Stays null when the intent has no extras; in that case bindGoodSource fills nothing.
     */
    private GoodsSource goodsSource;

    private ImageView linkPhoneButton;
    private ImageView companyPhoneButton;

    /**
     * Created first in initViews; collect and cancel results reach handleMessage through it,
     * tagged with msgSuccess or msgFailure.
     */
    private AppHandler handler;
    private final int msgSuccess = 12;
    private final int msgFailure = 13;

    private GoodsSourceModel favoriteRequest;

    private ImageView favoriteButton;
    private TextView titleText;

    /**
     * 1 means collected and 0 means not. It picks both the star icon and which request
     * toggleCollect sends, and is updated only on a successful request.
     */
    private int collectionState = 0;

    public GoodSourceDetailActivity() {

    }

    /**
     * Each phone view, button or text, opens the dialer only if NumberUtils.isPhoneNumber accepts
     * its trimmed text. ACTION_DIAL only pre-fills the number; the user still places the call.
     */
    private void initViews() {
        handler = createHandler(this);
        linkPhoneButton = (ImageView) bindView(R.id.img_good_source_detail_link_phone);
        linkPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtils.isPhoneNumber(linkPhoneText.getText().toString().trim())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + linkPhoneText.getText().toString().trim()));
                    startActivity(intent);
                }
            }
        });
        companyPhoneButton = (ImageView) bindView(R.id.img_good_source_detail_company_phone);
        companyPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtils.isPhoneNumber(companyPhoneText.getText().toString().trim())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + companyPhoneText.getText().toString().trim()));
                    startActivity(intent);
                }
            }
        });
        favoriteButton = (ImageView) bindView(R.id.img_menu_title_menu);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set on every star tap, before the request runs, so the caller sees
                // it even if the request fails.
                setResult(RESULT_OK);
                toggleCollect();
            }
        });

        fromText = (TextView) bindView(R.id.tv_good_source_detail_from);
        toText = (TextView) bindView(R.id.tv_good_source_detail_to);
        goodsNameText = (TextView) bindView(R.id.tv_good_source_detail_name);
        transModeText = (TextView) bindView(R.id.tv_good_source_detail_trans_mode);
        priceText = (TextView) bindView(R.id.tv_good_source_detail_price);
        weightText = (TextView) bindView(R.id.tv_good_source_detail_weight);
        volumeText = (TextView) bindView(R.id.tv_good_source_detail_volume);
        remarkText = (TextView) bindView(R.id.tv_good_source_detail_remark);

        linkmanText = (TextView) bindView(R.id.tv_good_source_detail_linkman);
        linkPhoneText = (TextView) bindView(R.id.tv_good_source_detail_link_phone);
        // The number text itself is tappable too, with the same check as the button next to it.
        linkPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtils.isPhoneNumber(linkPhoneText.getText().toString().trim())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + linkPhoneText.getText().toString().trim()));
                    startActivity(intent);
                }
            }
        });
        fixPhoneText = (TextView) bindView(R.id.tv_good_source_detail_fix_phone);
        linkRemarkText = (TextView) bindView(R.id.tv_good_source_detail_link_remark);
        expiryDateText = (TextView) bindView(R.id.tv_good_source_detail_message_expiry_date);

        companyNameText = (TextView) bindView(R.id.tv_good_source_detail_company_name);
        companyTypeText = (TextView) bindView(R.id.tv_good_source_detail_company_type);
        companyLinkmanText = (TextView) bindView(R.id.tv_good_source_detail_company_linkman);
        companyPhoneText = (TextView) bindView(R.id.tv_good_source_detail_company_link_phone);
        companyPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtils.isPhoneNumber(companyPhoneText.getText().toString().trim())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + companyPhoneText.getText().toString().trim()));
                    startActivity(intent);
                }
            }
        });
        companyAddressText = (TextView) bindView(R.id.tv_good_source_detail_company_address);

        publishDateText = (TextView) bindView(R.id.tv_good_source_detail_publish_date);

        titleText = (TextView) bindView(R.id.tv_title);
        ((ImageButton) bindView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Needs titleText and favoriteButton from initViews. The hollow star set here is the default
     * until bindGoodSource reads the real state.
     */
    private void initData() {
        titleText.setText("货源详情");
        favoriteButton.setImageResource(R.drawable.icon_star_transport);
        Bundle bundle = getIntent().getExtras();
        Gson gson = new Gson();
        if (bundle != null) {
            goodsSource = gson.fromJson(bundle.getString("good_source"), GoodsSource.class);
        }
    }

    /**
     * getCollectionState must hold an integer string, because Integer.valueOf parses it before
     * anything else is bound.
     */
    private void bindGoodSource() {
        if (goodsSource != null) {
            collectionState = Integer.valueOf(goodsSource.getCollectionState());
            if (collectionState == 1) {
                favoriteButton.setImageResource(R.drawable.icon_star_white);
            } else
                favoriteButton.setImageResource(R.drawable.icon_star_transport);
            //物流信息
            String from = goodsSource.getFrom_sheng() + " " + goodsSource.getFrom_shi() + " " + goodsSource.getFrom_xian();
            fromText.setText(from);
            String to = goodsSource.getTo_sheng() + " " + goodsSource.getTo_shi() + " " + goodsSource.getTo_xian();
            toText.setText(to);
            goodsNameText.setText(goodsSource.getGoods_name());
            transModeText.setText(goodsSource.getTrans_mode_str());
            // "面议" (negotiable) and an empty rate are shown unchanged. Any other rate gets the 元
            // suffix, so "300" becomes "300元".
            if (goodsSource.getHuo_freight_rates().equals("面议")) {
                priceText.setText(goodsSource.getHuo_freight_rates());
            } else if (goodsSource.getHuo_freight_rates().equals(""))  {
                priceText.setText(goodsSource.getHuo_freight_rates());
            }else {
                String price = goodsSource.getHuo_freight_rates() + "元";
                priceText.setText(price);
            }
            String weight = GoodsFormatter.formatWeight(goodsSource);
            weightText.setText(weight);
            String volume = GoodsFormatter.formatVolume(goodsSource);
            volumeText.setText(volume);
            //货物特征
            String remark = "";
            if (goodsSource.getItslong1().equals("1")) {
                remark += "向上、";
            }
            if (goodsSource.getItslong2().equals("1")) {
                remark += "防潮、";
            }
            if (goodsSource.getItslong3().equals("1")) {
                remark += "易碎、";
            }
            // The dangerous-goods label has no trailing separator. Otherwise the last 、 is cut, so
            // "向上、易碎、" becomes "向上、易碎".
            if (goodsSource.getItslong4().equals("1")) {
                remark += "危险品";
            } else {
                if (remark.length() > 0)
                    remark = remark.substring(0, remark.length() - 1);
            }
            // With no flags set the remark is empty and "无" (none) is shown.
            if (!"".equals(remark)) {
                remarkText.setText(remark);
            } else {
                remarkText.setText("无");
            }
            int isvip = goodsSource.getIsvip();
            // With no current user, none of the contact, company, expiry or publish-date fields
            // below are set, so they keep their layout defaults.
            WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
            if (wtUser != null) {
                int userVip = wtUser.getUserVip();
                Logger.log("货源权限", "userVip=" + userVip + ";isVip=" + isvip);
                // Details are hidden only when both values are 0. With userVip 0 and isvip 1, for
                // example, they are shown. Hidden mode also makes the dial buttons invisible.
                if (userVip == 0 && isvip == 0) {
                    linkPhoneButton.setVisibility(View.INVISIBLE);
                    companyPhoneButton.setVisibility(View.INVISIBLE);

                    linkmanText.setText("物信通会员可查看");
                    linkPhoneText.setText("物信通会员可查看");
                    fixPhoneText.setText("物信通会员可查看");
                    companyNameText.setText("物信通会员可查看");
                    companyLinkmanText.setText("物信通会员可查看");
                    companyPhoneText.setText("物信通会员可查看");
                    companyAddressText.setText("物信通会员可查看");
                } else {
                    linkmanText.setText(goodsSource.getHuo_contact());
                    linkPhoneText.setText(goodsSource.getHuo_phone());
                    fixPhoneText.setText(goodsSource.getHuo_fixed_phone());
                    companyNameText.setText(goodsSource.getCompany_name());
                    companyLinkmanText.setText(goodsSource.getCompany_contact());
                    companyPhoneText.setText(goodsSource.getCompany_phone());
                    companyAddressText.setText(goodsSource.getCompany_address());
                }
                linkRemarkText.setText(goodsSource.getShuo_ming());
                expiryDateText.setText(goodsSource.getDaoqi_time());

                companyTypeText.setText(goodsSource.getCustKind());

                publishDateText.setText(goodsSource.getData_time());
            }
        }
    }

    /**
     * The model is created on the first tap and reused. collectionState picks collect when it is 0
     * and cancel otherwise. The id is turned into a string by concatenating it with "". The
     * loading indicator shown here is hidden in handleMessage on either outcome.
     */
    private void toggleCollect() {
        if (favoriteRequest == null) {
            favoriteRequest = new GoodsSourceModelImpl();
        }
        if (collectionState == 0) {
            showLoading();
            favoriteRequest.collect(goodsSource.getGoodsId() + "", new GoodsSourceModel.ResultCallback() {
                @Override
                public void onSuccess() {
                    // The state is changed before the message is posted, so handleMessage draws
                    // the star from the new value.
                    collectionState = 1;
                    Message message = handler.obtainMessage();
                    message.what = msgSuccess;
                    message.obj = "收藏成功";
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure() {
                    // On failure collectionState is left as it was, and handleMessage does not
                    // touch the icon.
                    Message message = handler.obtainMessage();
                    message.what = msgFailure;
                    message.obj = "收藏失败";
                    handler.sendMessage(message);
                }
            });
        } else {
            showLoading();
            favoriteRequest.cancelCollect(goodsSource.getGoodsId() + "", new GoodsSourceModel.ResultCallback() {
                @Override
                public void onSuccess() {
                    collectionState = 0;
                    Message message = handler.obtainMessage();
                    message.what = msgSuccess;
                    message.obj = "取消收藏成功";
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure() {
                    Message message = handler.obtainMessage();
                    message.what = msgFailure;
                    message.obj = "取消收藏失败";
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Both outcomes hide the loading indicator and toast the text carried in msg.obj. Only success
     * redraws the star: white for 1, hollow for 0.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case msgFailure:
                hideLoading();
                showToast((String) msg.obj);
                break;
            case msgSuccess:
                hideLoading();
                showToast((String) msg.obj);
                if (collectionState == 1)
                    favoriteButton.setImageResource(R.drawable.icon_star_white);
                else
                    favoriteButton.setImageResource(R.drawable.icon_star_transport);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come first, since initData uses bound views and bindGoodSource needs the
        // listing parsed by initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_detail);
        initViews();
        initData();
        bindGoodSource();
    }
}
