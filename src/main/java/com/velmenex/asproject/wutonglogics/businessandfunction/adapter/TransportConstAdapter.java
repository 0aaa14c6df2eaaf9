/*
 * Shows between one and three weight and price input rows, starting with one. addView and
 * deleteView change only the row count in pos and report the insertion or removal of the last row.
 * onBindViewHolder sets nothing, so each row shows what its layout or reused view already holds,
 * and getCurrentLightInfo returns null.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

public class TransportConstAdapter extends RecyclerView.Adapter<TransportConstAdapter.TcViewholder>{

    private Context context;
    /**
     * Row count, which stays between 1 and 3.
     */
    private int pos = 1;
    public TransportConstAdapter(Context context){
        this.context=context;
    }
    @Override
    public void onBindViewHolder(TcViewholder holder, int position) {
    }
    @Override
    public TcViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_and_delete_layout, parent, false);
        return new TcViewholder(view);
    }
    @Override
    public int getItemCount() {
        return pos;
    }

    class TcViewholder extends RecyclerView.ViewHolder{

        EditText etWeight;
        EditText etPrice;
        TextView tvWeight;
        TextView tvPrice;

        public TcViewholder(View itemView) {
            super(itemView);
            etWeight = (EditText) itemView.findViewById(R.id.et_weight);
            etPrice = (EditText) itemView.findViewById(R.id.et_price);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    public void addView(){
        // Does nothing when pos is 3. Otherwise the new row goes in at index pos: with 1 row,
        // index 1 is inserted and pos becomes 2.
        if(pos>2){
            return;
        }
        notifyItemInserted(pos);
        pos++;
    }

    public void deleteView(){
        if(pos<2){
            return;
        }
        // Pre-decrement makes the removed index the last row: with 2 rows, index 1 is removed and
        // pos becomes 1.
        notifyItemRemoved(--pos);
    }

    public String[] getCurrentLightInfo()  {
        return null;
    }
}
