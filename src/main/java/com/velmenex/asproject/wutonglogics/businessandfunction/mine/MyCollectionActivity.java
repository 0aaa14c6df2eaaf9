package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
	private TextView tvTitle;
	private ImageButton imbBack;
	private RecyclerView rvCollection;
	private List<CollectionInfo> list =new ArrayList<>();
	private Handler mHandler=new Handler();
	private boolean needRefresh=false;
	private ICollectionModule iCollectionModule;
	private FrameLayout flContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);

		initView();
		initData();
	}

	private void initData() {
		tvTitle.setText("我的收藏");

		iCollectionModule=new CollectionImpl();
		iCollectionModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
			@Override
			public void netError() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的",
								new SampleSingleButtonDialog.OnClickListener() {
									@Override
									public void click() {
										dismissDialog();
										dismissProgressDialog();
									}
								});

					}
				});
			}

			@Override
			public void noData() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showNoDataHint(flContent,"没有车源数据",null,null);
					}
				});
			}

			@Override
			public void timeOut() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的",
								new SampleSingleButtonDialog.OnClickListener() {
									@Override
									public void click() {
										dismissDialog();
										dismissProgressDialog();
									}
								});
					}
				});
			}
		});
		showProgressDialog();
		getCollectionCount();
	}

	private void getCollectionCount() {
		iCollectionModule.getCollectionCounts(new ICollectionModule.OnGetCollectionListListener() {
			@Override
			public void Success(JsonArray jsonArray) {
				int size = jsonArray.size();
				Gson gson=new Gson();
				for (int i = 0; i < size; i++) {
					CollectionInfo collectionInfo = gson.fromJson(jsonArray.get(i).getAsJsonObject(), CollectionInfo.class);
					list.add(collectionInfo);
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						initRecycleView();
						rvCollection.getAdapter().notifyDataSetChanged();
						dismissProgressDialog();
						dismissNoDataHint();
					}
				});
			}

			@Override
			public void Failed() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
					}
				});
			}
		});
	}

	private void initView() {
		flContent = (FrameLayout) getView(R.id.fl_my_collection);
		imbBack = (ImageButton) getView(R.id.im_back);
		imbBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitle = (TextView) getView(R.id.tv_title);
		rvCollection = (RecyclerView) getView(R.id.rv_collection);

	}


	private void initRecycleView() {
		rvCollection.setLayoutManager(new LinearLayoutManager(this));
		rvCollection.setAdapter(new RecyclerView.Adapter() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				View itemView = View.inflate(MyCollectionActivity.this, R.layout.item_collection, null);
				CollectionHolder collectionHolder = new CollectionHolder(itemView);
				collectionHolder.iv = (ImageView) itemView.findViewById(R.id.iv_coll_img);
				collectionHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
				collectionHolder.ll = (LinearLayout) itemView.findViewById(R.id.ll_my_collection);
				collectionHolder.tvCount = (TextView) itemView.findViewById(R.id.tv_collection_count);
				collectionHolder.tvTip= (TextView) itemView.findViewById(R.id.tv_collection_tip);
				collectionHolder.tvTips= (TextView) itemView.findViewById(R.id.tv_collection_tips);
				return collectionHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				CollectionHolder collectionHolder = (CollectionHolder) holder;
				collectionHolder.tvTitle.setText(itemTitle[position]);
				collectionHolder.iv.setImageResource(img[position]);
				if(list.get(position).CollectCount.equals("0")){
					collectionHolder.tvCount.setText("0");
					collectionHolder.tvCount.setVisibility(View.GONE);
					collectionHolder.tvTips.setVisibility(View.GONE);
					collectionHolder.tvTip.setText("未收藏");
				}else {
					collectionHolder.tvCount.setVisibility(View.VISIBLE);
					collectionHolder.tvTips.setVisibility(View.VISIBLE);
					collectionHolder.tvTip.setText("已收藏");
					collectionHolder.tvCount.setText(list.get(position).CollectCount);
				}
				collectionHolder.ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final int pos = holder.getLayoutPosition();
						Intent intent;
						switch (pos) {
							case 0: {
								intent = new Intent(MyCollectionActivity.this, CarSourceOfCollectionActivity.class);
								startActivityForResult(intent, 0);
								break;
							}
							case 1: {
								intent = new Intent(MyCollectionActivity.this, GoodSourceOfCollectionActivity.class);
								startActivityForResult(intent, 1);
								break;
							}
							case 2: {
								intent = new Intent(MyCollectionActivity.this, LogisticsLineOfCollectionActivity.class);
								intent.putExtra("lineType", "物流公司");
								startActivityForResult(intent, 2);
								break;
							}
							case 3: {
								intent = new Intent(MyCollectionActivity.this, LogisticsLineOfCollectionActivity.class);
								intent.putExtra("lineType", "整车配货");
								startActivityForResult(intent, 3);
								break;
							}
							case 4: {
								intent = new Intent(MyCollectionActivity.this, LogisticsCompanyOfCollectionActivity.class);
								startActivityForResult(intent, 4);
								break;
							}case 5: {
								intent = new Intent(MyCollectionActivity.this, CompanyInfoOfCollectionActivity.class);
								startActivityForResult(intent, 5);
								break;
							}
						}
					}
				});
			}

			@Override
			public int getItemCount() {
				return itemTitle.length-1;
			}
		});
	}

	private int[] img = {R.drawable.icon_car_source_info, R.drawable.icon_good_source,
			R.drawable.icon_wuliu_line_info, R.drawable.icon_about_line, R.drawable.icon_company_info,
			R.drawable.icon_wuliu_info_point};
	private String[] itemTitle = {"车源信息", "货源信息","物流专线信息", "配货专线信息", "公司信息", "物流公司网点信息"};


	static class CollectionHolder extends RecyclerView.ViewHolder {

		ImageView iv;
		TextView tvTitle;
		LinearLayout ll;
		TextView tvCount;
		TextView tvTip;
		TextView tvTips;

		public CollectionHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * 收藏信息实体类
	 */
	class CollectionInfo {
		//信息标题内容
		@SerializedName("Content")
		public String Content;
		//信息收藏数量
		@SerializedName("CollectCount")
		public String CollectCount;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(needRefresh) {
			list.clear();
			//刷新数据
			iCollectionModule.getCollectionCounts(new ICollectionModule.OnGetCollectionListListener() {
				@Override
				public void Success(JsonArray jsonArray) {
					int size = jsonArray.size();
					Gson gson = new Gson();
					for (int i = 0; i < size; i++) {
						CollectionInfo collectionInfo = gson.fromJson(jsonArray.get(i).getAsJsonObject(), CollectionInfo.class);
						if(i==5){
							continue;
						}
						list.add(collectionInfo);
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							rvCollection.getAdapter().notifyDataSetChanged();
							dismissProgressDialog();
						}
					});
				}

				@Override
				public void Failed() {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
						}
					});
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			switch (requestCode){
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:{
					initData();
					OnRefresh();
				}
			}
		}
		needRefresh=true;
	}

	private void OnRefresh() {
		finish();
		startActivity(new Intent(MyCollectionActivity.this,MyCollectionActivity.class));
	}

	@Override
	public void HandlerMsg(Message msg) {

	}
}
