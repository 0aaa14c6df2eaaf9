/*
 * Shows invited friends as rows holding a user name and a time text, both taken from the
 * InviteFriends list passed to the constructor. The list is kept by reference and has no setter,
 * so changes to it reach the view only through the caller's own notify calls.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.InviteFriends;

import java.util.List;

public class InviteFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<InviteFriends> dataList;

    public InviteFriendsAdapter(Context context, List<InviteFriends> datas) {
        this.context = context;
        this.dataList = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InviteFriendsViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_recycler_invite_friends, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InviteFriends bean = dataList.get(position);
        InviteFriendsViewHolder viewHolder = (InviteFriendsViewHolder) holder;

        viewHolder.tvUserName.setText(bean.getUsername());
        // getTime goes into the registration-date field as given, with no formatting here.
        viewHolder.tvRegDate.setText(bean.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives, and
        // onBindViewHolder is then not called.
        return dataList == null ? 0 : dataList.size();
    }


    class InviteFriendsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUserName;
        private TextView tvRegDate;

        public InviteFriendsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvRegDate = itemView.findViewById(R.id.tv_reg_date);
        }
    }
}
