/*
 * Shows system messages as rows that expand from title to full content on a tap and collapse on
 * the next tap. The adapter keeps the expanded messages in an identity set and, at bind time,
 * restores each recycled row's CheckBox, label and content from it. Every expansion calls
 * OnMessageItemClick, which must be set before any row is tapped. setNewMessageArrayList swaps the
 * list without notifying, so the caller must trigger the redraw.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class SystemMessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<NewMessage> newMessageArrayList;
    private OnMessageItemClick onMessageItemClick;
    /**
     * Keyed by object identity rather than NewMessage equality, so a message stays expanded only
     * while the same instance stays in the list; a replacement list with new instances shows every
     * row collapsed.
     */
    private final Set<NewMessage> expandedMessages =
            Collections.newSetFromMap(new IdentityHashMap<NewMessage, Boolean>());

    public void setOnMessageItemClick(OnMessageItemClick onMessageItemClick) {
        this.onMessageItemClick = onMessageItemClick;
    }

    public void setNewMessageArrayList(ArrayList<NewMessage> newMessageArrayList) {
        this.newMessageArrayList = newMessageArrayList;
    }

    public SystemMessageRecyclerAdapter(Context context, ArrayList<NewMessage> newMessageArrayList) {
        this.context = context;
        this.newMessageArrayList = newMessageArrayList;
    }

    @Override
    public int getItemCount() {
        if (newMessageArrayList == null) {
            return 0;
        }
        return newMessageArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_system_message,
                parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewMessage newMessage = newMessageArrayList.get(position);
        SystemMessageHolder mHolder = (SystemMessageHolder) holder;
        // The CheckBox only displays state; taps are handled by llItem, so the expanded set alone
        // drives the checkbox.
        mHolder.cbShow.setClickable(false);
        // The expanded state is kept per message in the adapter. On every bind it is restored
        // to the recycled CheckBox, its "收起"/"展开" label and the content.
        boolean expanded = expandedMessages.contains(newMessage);
        mHolder.cbShow.setChecked(expanded);
        mHolder.cbShow.setText(expanded ? "收起" : "展开");
        if (mHolder.cbShow.isChecked()){
            mHolder.tvContent.setText(newMessage.getContent());
        } else {
            mHolder.tvContent.setText(newMessage.getTitle());
        }
        mHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding notifies the listener, shows the content and records the message;
                // collapsing removes it and shows the title again. Both paths update the views
                // directly, without notifyDataSetChanged.
                if (!mHolder.cbShow.isChecked()){
                    onMessageItemClick.onItemClick(newMessage);
                    mHolder.tvContent.setText(newMessage.getContent());
                    expandedMessages.add(newMessage);
                    mHolder.cbShow.setChecked(true);
                    mHolder.cbShow.setText("收起");
                } else {
                    expandedMessages.remove(newMessage);
                    mHolder.cbShow.setChecked(false);
                    mHolder.cbShow.setText("展开");
                    mHolder.tvContent.setText(newMessage.getTitle());
                }
            }
        });
        // Title and time are set on every bind regardless of expansion, while tvContent switches
        // between title and content.
        mHolder.tvTitle.setText(newMessage.getTitle());
        mHolder.tvTime.setText(newMessage.getTime());
    }

    class SystemMessageHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvTime, tvTitle, tvContent;
        CheckBox cbShow;

        public SystemMessageHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item_system_message);
            tvTime = itemView.findViewById(R.id.tv_item_system_message_time);
            tvTitle = itemView.findViewById(R.id.tv_item_system_message_title);
            tvContent = itemView.findViewById(R.id.tv_item_system_message_content);
            cbShow = itemView.findViewById(R.id.cb_item_system_message_show);
        }
    }

    public interface OnMessageItemClick {
        void onItemClick(NewMessage newMessage);
    }
}
