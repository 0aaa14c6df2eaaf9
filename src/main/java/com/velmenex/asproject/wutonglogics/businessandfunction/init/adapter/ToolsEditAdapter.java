/*
 * Shows one tool cell per ToolsBean and reports taps to a ToolItemClickListener. setIsEdit
 * switches every cell between edit and normal mode and rebinds them all. In edit mode the corner
 * badge reports the tool with its current position, and taps on the cell itself do nothing.
 * Outside edit mode only the cell tap fires, opening the tool by name.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.ToolsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具编辑页的工具格子。编辑状态下点角标：“我的工具”一侧移出（deleteTool），
 * “更多工具”一侧加入（addTool），各页只实现自己那一个回调；非编辑状态点格子打开工具。
 */
public class ToolsEditAdapter extends RecyclerView.Adapter<ToolsEditAdapter.ToolHolder> {
    private final Context context;
    private final int type;
    private List<ToolsBean> dataList = new ArrayList<>();
    private boolean isEdit;
    private ToolItemClickListener clickListener;

    public ToolsEditAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setDataList(List<ToolsBean> dataList) {
        // Replaces the list reference and rebinds every cell.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setIsEdit(int isEdit) {
        // Only 1 turns edit mode on; 0 or any other value turns it off.
        this.isEdit = isEdit == 1;
        notifyDataSetChanged();
    }

    public void setClickListener(ToolItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolHolder(LayoutInflater.from(context).inflate(R.layout.item_tools_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        ToolsBean bean = dataList.get(position);
        holder.tvName.setText(bean.getName());
        if (bean.getIcon() != null) {
            holder.ivIcon.setImageResource(bean.getIcon());
        }
        holder.ivEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so each one captures the bean for this row.
        holder.ivEdit.setOnClickListener(v -> {
            if (clickListener == null) return;
            // The position is read at click time, so a cell that has moved since binding reports
            // its current index. RecyclerView returns -1 (NO_POSITION) while an item is being
            // removed.
            int pos = holder.getAdapterPosition();
            // Both callbacks always fire in this order, with the same bean and position.
            clickListener.deleteTool(bean, pos);
            clickListener.addTool(bean, pos);
        });
        holder.itemView.setOnClickListener(v -> {
            // Cell taps are ignored in edit mode and when no listener is set.
            if (clickListener != null && !isEdit) {
                clickListener.goToolDetail(bean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final ImageView ivEdit;
        final TextView tvName;

        ToolHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_tool_icon);
            ivEdit = itemView.findViewById(R.id.iv_tool_edit);
            tvName = itemView.findViewById(R.id.tv_tool_name);
        }
    }

    public interface ToolItemClickListener {
        void addTool(ToolsBean bean, int position);

        void deleteTool(ToolsBean bean, int position);

        void goToolDetail(String toolName);
    }
}
