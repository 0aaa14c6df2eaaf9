/*
 * Lists frequent contacts with their address, name, phone and a default check box. Taps go to four
 * separate listeners: one each for the row, edit, delete and the default box. The address line
 * joins an area name, resolved from a numeric area id through AreaImpl and AreaUtils, with either
 * a street address or an address remark. The list is held by reference, and setFrequentLinkMen
 * swaps it without notifying, so the caller refreshes the view. All four listeners are called
 * without null checks, so each must be registered before its control can be tapped.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;

public class LinkManRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<FrequentLinkMan> frequentLinkMen;  //联系人信息列表

    private LinkManRecyclerAdapter.OnItemClickListener onItemClickListener;
    private LinkManRecyclerAdapter.OnDefaultChangeListener onDefaultChangeListener;
    private LinkManRecyclerAdapter.OnDeleteClickListener onDeleteClickListener;
    private LinkManRecyclerAdapter.OnLinkManEditClickListener onLinkManEditClickListener;

    public void setOnItemClickListener(LinkManRecyclerAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnDefaultChangeListener(LinkManRecyclerAdapter.OnDefaultChangeListener onDefaultChangeListener) {
        this.onDefaultChangeListener = onDefaultChangeListener;
    }
    public void setOnDeleteClickListener(LinkManRecyclerAdapter.OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public LinkManRecyclerAdapter(Context context,ArrayList<FrequentLinkMan> frequentLinkMen){
        this.context = context;
        this.frequentLinkMen = frequentLinkMen;
    }
    public void setOnLinkManEditClickListener(OnLinkManEditClickListener onLinkManEditClickListener){
        this.onLinkManEditClickListener = onLinkManEditClickListener;
    }

    public void setFrequentLinkMen(ArrayList<FrequentLinkMan> frequentLinkMen) {
        this.frequentLinkMen = frequentLinkMen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkManRecyclerAdapter.LinkManViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_recycler_linkman,parent,false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // position is captured as final at bind time and handed to every listener below. Each
        // callback therefore gets the index into frequentLinkMen as it was when this row was
        // bound.
        final FrequentLinkMan frequentLinkMan = frequentLinkMen.get(position);
        final LinkManViewHolder linkManViewHolder = (LinkManViewHolder) holder;

        linkManViewHolder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });

        linkManViewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLinkManEditClickListener.onClick(position);
            }
        });
        linkManViewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClickListener.onDeleteClick(position);
            }
        });
        // The address text uses the first one present of address, then address remark, then area
        // alone. For example, with an area set, no address and a remark present, it shows the
        // formatted area, a space, and then the remark. When all three are empty, a fixed
        // placeholder message is shown instead.
        if(TextUtils.isEmpty(frequentLinkMan.getAddress())){
            if(TextUtils.isEmpty(frequentLinkMan.getAddressRemark())){
               if(TextUtils.isEmpty(frequentLinkMan.getArea())){
                   linkManViewHolder.tvAreaInfo.setText("没有该联系人地址信息");
               }else{
                   linkManViewHolder.tvAreaInfo.setText(areaAddress(position));
               }
            }else{
                // When the area is empty here, areaAddress gives an empty string.
                linkManViewHolder.tvAreaInfo.setText(areaAddress(position)+" "+frequentLinkMan.getAddressRemark());
            }
        }else{
            // An address takes priority over a remark, and the remark is not shown when both are
            // present.
            linkManViewHolder.tvAreaInfo.setText(areaAddress(position)+" "+frequentLinkMan.getAddress());
        }
        linkManViewHolder.tvPersonName.setText(frequentLinkMan.getName());
        linkManViewHolder.tvPersonPhone.setText(frequentLinkMan.getPhone());

        // The value "0" means not default; any other value shows the box checked with the
        // cancel-default label. getIsDefault must not return null here, since equals is called on
        // its result.
        if(frequentLinkMan.getIsDefault().equals("0")){
         linkManViewHolder.cbDefault.setChecked(false);
            linkManViewHolder.cbDefault.setText("默认联系人");
        }else{
            linkManViewHolder.cbDefault.setChecked(true);
            linkManViewHolder.cbDefault.setText("取消默认");
        }

        // A CheckBox toggles its own checked state before its click listener runs, so isChecked()
        // reports the state after the tap, which is the opposite of what was bound. The adapter
        // does not re-bind here; the listener decides what the row shows next.
        linkManViewHolder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDefaultChangeListener.onDefaultClick(linkManViewHolder.cbDefault.isChecked(),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return frequentLinkMen.size();
    }


    class LinkManViewHolder extends RecyclerView.ViewHolder{

        LinearLayout flItem;
        TextView tvAreaInfo;  //地址信息
        TextView tvPersonName;  //联系人姓名
        TextView tvPersonPhone;  //联系人电话
        CheckBox cbDefault;  //是否为默认联系人
        LinearLayout llDelete;  //删除
        LinearLayout llEdit;   //编辑
        public LinkManViewHolder(@NonNull View itemView) {
            super(itemView);

            flItem = itemView.findViewById(R.id.ll_item_linkman);
            tvAreaInfo = itemView.findViewById(R.id.tv_linkman_item_area_info);
            tvPersonName = itemView.findViewById(R.id.tv_linkman_item_person_name);
            tvPersonPhone = itemView.findViewById(R.id.tv_linkman_item_person_phone);
            llEdit = itemView.findViewById(R.id.ll_item_linkman_edit);
            llDelete = itemView.findViewById(R.id.ll_item_linkman_delete);
            cbDefault = itemView.findViewById(R.id.cb_item_linkman_default);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnLinkManEditClickListener{
        void onClick(int position);
    }

    public interface OnDefaultChangeListener{
        /**
         * isChecked is the box's state right after the tap, as read in the click handler in
         * onBindViewHolder.
         */
        void onDefaultClick(boolean isChecked,int position);
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(int position);
    }

    /**
     * The area field must hold a decimal integer id or be empty, which gives an empty string.
     * Anything else throws NumberFormatException.
     */
    private String areaAddress(int position){
        if(TextUtils.isEmpty(frequentLinkMen.get(position).getArea())){
            return "";
        }
        // Integer.valueOf parses decimal text, for example "42" gives 42, which AreaImpl looks up.
        // The result of getAreaById is passed straight to AreaUtils.formatAreaSpace. A new
        // AreaImpl is built on every call, and this method runs on each bind that shows area text.
        int area = Integer.valueOf(frequentLinkMen.get(position).getArea());

        AreaImpl impl = new AreaImpl();
        return AreaUtils.formatAreaSpace(impl.getAreaById(area));
    }

}
