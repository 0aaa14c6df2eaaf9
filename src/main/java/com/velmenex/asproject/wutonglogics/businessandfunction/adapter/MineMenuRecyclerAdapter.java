/*
 * Builds the fixed six-entry menu of the user page from parallel arrays: icons and labels share an
 * index, and two tip strings are placed at positions 0 and 3. Positions 1 and 5 use a second row
 * layout and all others use the first; the type chosen in getItemViewType picks the layout in
 * onCreateViewHolder. A tap on a row passes its position to the listener set through
 * setOnMenuItemClickListener. That listener must be set before any tap, because it is called
 * without a null check. The Authentication string is only stored and returned.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

public class MineMenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are the item type values returned by getItemViewType and checked in
     * onCreateViewHolder; ITEM_TYPE_2 selects the item_recycler_mine_1 layout.
     */
    private final int ITEM_TYPE_1 = 1;
    private final int ITEM_TYPE_2 = 2;


    private MineMenuRecyclerAdapter.OnMenuItemClickListener onMenuItemClickListener;
    private String Authentication;

    public String getAuthentication() {
        return Authentication;
    }

    public void setAuthentication(String authentication) {
        Authentication = authentication;

    }

    private Context context;

    /**
     * icons and menus are read with the same position, so both need the same length and order.
     * getItemCount uses icons.length, which is six entries.
     */
    private int[] icons = {
            R.drawable.icon_menu_image_show,
            R.drawable.icon_menu_collaborate,
            R.drawable.icon_menu_task,
            R.drawable.icon_menu_share,
            R.drawable.icon_menu_error,
            R.drawable.icon_menu_set
    };

    private String[] menus = {
            "形象展示",
            "申请物通网战略合作",
            "我的任务",
            "邀请好友",
            "挑错有礼",
            "设置"
    };

    /**
     * There are only two tips: index 0 goes on the first menu row and index 1 on the fourth
     * (position 3).
     */
    private String[] tips = {
            "提高物信通指数",
            "赢取物流币"
    };

    public MineMenuRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MineMenuRecyclerAdapter.MineMenuHolder mineMenuHolder;
        if (viewType == ITEM_TYPE_1) {
            mineMenuHolder = new MineMenuRecyclerAdapter.MineMenuHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_recycler_mine, parent, false));

        } else {
            mineMenuHolder = new MineMenuRecyclerAdapter.MineMenuHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_recycler_mine_1, parent, false));

        }
        return mineMenuHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MineMenuRecyclerAdapter.MineMenuHolder mineMenuHolder = (MineMenuRecyclerAdapter.MineMenuHolder) holder;

        mineMenuHolder.imgMenu.setImageDrawable(context.getResources().getDrawable(icons[position]));
        mineMenuHolder.tvMenu.setText(menus[position]);
        if (position == 0) {
            mineMenuHolder.tvTip.setText(tips[0]);
        } else if (position == 3) {
            mineMenuHolder.tvTip.setText(tips[1]);
        } else {
            // The tip is cleared on every other row, so a recycled holder does not keep a tip from
            // an earlier position.
            mineMenuHolder.tvTip.setText("");
        }

        mineMenuHolder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, which is also the index into
                // icons and menus for the tapped row.
                onMenuItemClickListener.onItemClick(position);
            }
        });
    }


    class MineMenuHolder extends RecyclerView.ViewHolder {
        TextView tvAuthentication;
        LinearLayout llMenu;
        ImageView imgMenu;
        TextView tvMenu;
        TextView tvTip;

        public MineMenuHolder(@NonNull View itemView) {
            super(itemView);
            tvAuthentication = itemView.findViewById(R.id.tv_item_mine_authentication);
            llMenu = itemView.findViewById(R.id.ll_item_mine_menu);
            imgMenu = itemView.findViewById(R.id.img_item_mine_menu);
            tvMenu = itemView.findViewById(R.id.tv_item_mine_menu);
            tvTip = itemView.findViewById(R.id.tv_item_mine_menu_tip);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 1 and 5 are the second entry and the last. For example, position 5 returns
        // ITEM_TYPE_2, so the last row is inflated from item_recycler_mine_1.
        if (position == 1 || position == 5) {
            return ITEM_TYPE_2;
        } else {
            return ITEM_TYPE_1;
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int position);
    }
}
