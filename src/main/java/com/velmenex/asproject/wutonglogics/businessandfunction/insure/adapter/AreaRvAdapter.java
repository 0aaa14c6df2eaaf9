/*
 * Lists an array of area names in a RecyclerView, one TextView per row, and reports a tap by its
 * position to a listener. setData replaces the array and redraws every row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * 区域选择Adapter
 */
public class AreaRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	/**
	 * Starts as an empty array, but the constructor replaces it with the array passed in.
	 */
	private String[] array = new String[]{};
	private OnItemClickListener onItemClickListener;

	public AreaRvAdapter(String[] array, Context mContext) {
		this.array = array;
		this.mContext = mContext;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View v = LayoutInflater.from(mContext).inflate(R.layout.ins_item_rv_area, viewGroup, false);
		AreaViewHolder holder = new AreaViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		AreaViewHolder holder = (AreaViewHolder) viewHolder;
		String str = array[position];
		holder.tvArea.setText(str);

		//设置点击事件
		holder.tvArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so setOnItemClickListener must be
				// called before any row can be tapped. The position is the one captured when the
				// row was bound.
				onItemClickListener.onItemClick(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return array.length;
	}

	public void setData(String[] array) {
		this.array = array;
		notifyDataSetChanged();
	}

	class AreaViewHolder extends RecyclerView.ViewHolder {
		TextView tvArea;

		public AreaViewHolder(View itemView) {
			super(itemView);
			tvArea = (TextView) itemView.findViewById(R.id.btn_item_area);
		}
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
