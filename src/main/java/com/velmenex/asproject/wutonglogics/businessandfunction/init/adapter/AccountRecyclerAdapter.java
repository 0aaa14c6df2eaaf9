/*
 * Shows the locally saved accounts in a RecyclerView, one row per LocalUser. The list is read from
 * WTUserManager.INSTANCE when the adapter is built and read again after each delete. Tapping a
 * name hands that user to the registered ItemOperateListener, while the delete control removes the
 * user through WTUserManager itself and redraws the list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser;

import java.util.List;

public class AccountRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data that getItemCount and onBindViewHolder both read, so it must be replaced whenever
     * the stored accounts change.
     */
    List<LocalUser> localUsers;
    Context context;
    ItemOperateListener itemOperateListener;

    public void setItemOperateListener(ItemOperateListener itemOperateListener) {
        this.itemOperateListener = itemOperateListener;
    }

    public AccountRecyclerAdapter(Context context) {
        this.context = context;
        localUsers = WTUserManager.INSTANCE.getLocalUserList();
    }

    @Override
    public int getItemCount() {
        return localUsers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountView(LayoutInflater.from(context).inflate(R.layout.item_recycler_account_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AccountView rows.
        AccountView accountView = (AccountView) holder;

        LocalUser localUser = localUsers.get(position);
        accountView.tvAccount.setText(localUser.getUserName());
        accountView.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperateListener != null) {
                    // The listener is optional; with none set, a tap on the name does nothing.
                    itemOperateListener.OnAccountClick(localUser);
                }
            }
        });
        accountView.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by user name, then reloads the list so this field and getItemCount match
                // the stored accounts; notifyDataSetChanged redraws every row because the
                // positions after the removed one shift.
                WTUserManager.INSTANCE.deleteLocalUser(localUser.getUserName());
                localUsers = WTUserManager.INSTANCE.getLocalUserList();
                notifyDataSetChanged();
            }
        });
    }

    class AccountView extends RecyclerView.ViewHolder {
        TextView tvAccount;
        TextView tvDelete;

        public AccountView(@NonNull View itemView) {
            super(itemView);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface ItemOperateListener{
        void OnAccountClick(LocalUser localUser);
        void OnDeleteClick();
    }
}
