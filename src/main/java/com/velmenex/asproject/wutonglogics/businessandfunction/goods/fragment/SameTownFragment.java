/*
 * Acts as the view side of a same-town goods publishing form: it binds the widgets, forwards
 * clicks and activity results to SameTownPresenter, and exposes setters and show or hide methods
 * that the presenter drives. onCreateView finds the views, binds the listeners, and only then
 * creates and initialises the presenter, so presenter callbacks always find bound widgets. Request
 * code 1 is used by startFromAreaPage and 2 by startToAreaPage; the description page is started
 * directly with code 3. Only RESULT_OK results go back to the presenter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.SameTownPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.SameTownView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;

/**
 * 同城页面
 */
public class SameTownFragment extends BaseFragment implements View.OnClickListener, SameTownView {

    private View rootView;

    /**
     * Text views that the presenter fills through the setters below; the hint views are toggled
     * instead of written.
     */
    private TextView fromArea, fromPersonName, fromPhone, fromFrequent, fromAreaHint,
            toArea, toPersonName, toPhone, toFrequent, toAreaHint, goodDescriptionDetail,
            goodDescriptionTag, goodDescriptionView;

    private LinearLayout fromAreaDetail, toAreaDetail, goodDescriptionLayout;

    /**
     * The two area frames and the description frame are click targets routed through onClick.
     */
    private FrameLayout goodDescriptionFrame, fromAreaInfo, toAreaInfo;

    private Button nextButton;

    /**
     * Created in onCreateView after the views exist; every click and result handler goes through
     * it.
     */
    private SameTownPresenter presenter;

    /**
     * Must run after initView, since it dereferences the found views. Every listener is this
     * fragment, so each registered view needs a matching case in onClick.
     */
    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
        fromAreaInfo.setOnClickListener(this);
        toAreaInfo.setOnClickListener(this);
        fromFrequent.setOnClickListener(this);
        toFrequent.setOnClickListener(this);
        goodDescriptionFrame.setOnClickListener(this);
    }

	/**
	 * 控件
	 */
	@Override
	protected void initView() {
        // Every lookup reads from rootView, so onCreateView must inflate it first.
        goodDescriptionView = findView(rootView, R.id.tv_publish_good_good_description);

		nextButton = findView(rootView, R.id.btn_publish_good_same_town_next);
		
		//from_area
		fromAreaDetail = findView(rootView, R.id.ll_publish_good_from_area_detail);
		toAreaDetail = findView(rootView, R.id.ll_publish_good_to_area_detail);
		fromAreaInfo = findView(rootView, R.id.fl_publish_good_area_info_from);
		toAreaInfo = findView(rootView, R.id.fl_publish_good_area_info_to);
		
		fromFrequent = findView(rootView, R.id.tv_publish_good_frequent_from);
		toFrequent = findView(rootView, R.id.tv_publish_good_frequent_to);

		fromAreaHint = findView(rootView, R.id.tv_publish_good_hint_from_area);
		toAreaHint = findView(rootView, R.id.tv_publish_good_hint_to_area);

		fromArea = findView(rootView, R.id.tv_publish_good_from_area);
		fromPersonName = findView(rootView, R.id.tv_publish_good_from_person_name);
		fromPhone = findView(rootView, R.id.tv_publish_good_from_phone);

		toArea = findView(rootView, R.id.tv_publish_good_to_area);
		toPersonName = findView(rootView, R.id.tv_publish_good_to_person_name);
		toPhone = findView(rootView, R.id.tv_publish_good_to_phone);
		
		goodDescriptionTag = findView(rootView, R.id.tv_publish_good_good_description_tag);
		goodDescriptionFrame = findView(rootView, R.id.fl_publish_good_good_description);
		goodDescriptionLayout = findView(rootView, R.id.ll_publish_good_good_description);
		goodDescriptionDetail = findView(rootView, R.id.tv_publish_good_good_description_detail);
	}

	/**
	 * 逻辑
	 */
	@Override
	protected void initLogic() {
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, view lookup and listener binding all come before the presenter, because
        // presenter.init may call the setters and show or hide methods at once.
        rootView = inflater.inflate(R.layout.fragment_publish_good_same_town, container, false);
        initView();
        bindClickListeners();
        initLogic();
        
        //presenter
        presenter = new SameTownPresenter(this, activity);
        // init runs only after the presenter holds this fully bound view.
        presenter.init();
        
        return rootView;
    }
    
    @Override
	public void onClick(View v) {
		// Dispatches on view id; an id registered in bindClickListeners but missing here is
		// silently ignored.
		switch (v.getId()) {
		
			case R.id.btn_publish_good_same_town_next:
				presenter.onNextClick();
				break;
					
			case R.id.fl_publish_good_area_info_from:
                presenter.onFromAreaClick();
				break;
				
			case R.id.fl_publish_good_area_info_to:
                presenter.onToAreaClick();
				break;
				
			case R.id.tv_publish_good_frequent_from:
                presenter.selectFrequentFrom();
				break;
				
			case R.id.tv_publish_good_frequent_to:
                presenter.selectFrequentTo();
				break;
				
			case R.id.fl_publish_good_good_description:
                // Unlike the area pages, the description page is launched here rather than by the
                // presenter, using request code 3, which onActivityResult maps to
                // handleGoodDescriptionResult.
                Intent descriptionIntent = new Intent().setClass(activity.getApplicationContext(), PublishGoodInfoActivity.class);
                startActivityForResult(descriptionIntent, 3);
				
				break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Codes 1 and 2 both go to handleAreaResult, and code 3 goes to
		// handleGoodDescriptionResult. Cancelled or failed results and unknown codes are ignored.
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
                    presenter.handleAreaResult(data);
				}
				break;
			case 2:
				if (resultCode == Activity.RESULT_OK) {
                    presenter.handleAreaResult(data);
				}
				break;
			case 3:
				if (resultCode == Activity.RESULT_OK) {
                    presenter.handleGoodDescriptionResult(data);
				}
				break;
		}
	}

    @Override
    public FrequentLinkMan getFrequentLinkMan() {
        // Assumes the host activity is a PublishGoodActivity; any other host causes a
        // ClassCastException here.
        return ((PublishGoodActivity) activity).getDefaultLinkMan();
    }

    @Override
    public void startFromAreaPage(Intent intent) {
        // Code 1 ties this page's result to the area branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void startToAreaPage(Intent intent) {
        // Code 2 reaches the same handleAreaResult as code 1.
        startActivityForResult(intent, 2);
    }

    @Override
    public void setFromArea(String areaString) {
        fromArea.setText(areaString);
    }

    @Override
    public void setFromPersonName(String personName) {
        fromPersonName.setText(personName);
    }

    @Override
    public void setFromPhone(String phone) {
        fromPhone.setText(phone);
    }

    @Override
    public void setToArea(String areaString) {
        toArea.setText(areaString);
    }

    @Override
    public void setToPersonName(String personName) {
        this.toPersonName.setText(personName);
    }

    @Override
    public void setToPhone(String phone) {
        this.toPhone.setText(phone);
    }

    @Override
    public void setGoodDescriptionDetail(String detail) {
        goodDescriptionDetail.setText(detail);
    }

    @Override
    public void closePage() {
        // Finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void showGoodDescription() {
        goodDescriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodDescription() {
        // GONE removes the view from the layout, so its space collapses instead of being left
        // blank.
        goodDescriptionView.setVisibility(View.GONE);
    }

    @Override
    public void showFromAreaHint() {
        fromAreaHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaHint() {
        fromAreaHint.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaHint() {
        toAreaHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaHint() {
        toAreaHint.setVisibility(View.GONE);
    }

    @Override
    public void showFromAreaDetail() {
        fromAreaDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaDetail() {
        fromAreaDetail.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaDetail() {
        toAreaDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaDetail() {
        toAreaDetail.setVisibility(View.GONE);
    }

    @Override
    public void openActivity(Intent intent) {
        // Started without a request code, so no result from that page comes back through
        // onActivityResult.
        startActivity(intent);
    }

    @Override
    public void showGoodDescriptionLayout() {
        goodDescriptionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodDescriptionLayout() {
        goodDescriptionLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideGoodDescriptionTag() {
        // The tag can only be hidden; no method here makes it visible again.
        goodDescriptionTag.setVisibility(View.GONE);
    }
}
