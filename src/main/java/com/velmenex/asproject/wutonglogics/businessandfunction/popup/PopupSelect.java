/*
 * Shows a drop-down list under a CheckBox, marks the currently selected entry and reports the
 * tapped position through CallBack. setCheckBox must be called before show, since that checkbox is
 * the anchor, and create fills a MyPopSelectAdapter with the given strings. The dismiss listener
 * unchecks the checkbox however the popup closes, so the checkbox tracks whether the list is open.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;

import java.util.List;

/**
 * 下拉选择弹框
 */
public class PopupSelect extends BasePopup {
    private static PopupSelect instance;
    private Activity mContext;
    private CallBack back;
    /**
     * Serves as the anchor for showAsDropDown and is unchecked on dismiss; if it is null, nothing
     * is unchecked.
     */
    private CheckBox cb;

    public PopupSelect setCallBack(CallBack back) {
        this.back = back;
        return this;
    }

    public PopupSelect setCheckBox(CheckBox cb) {
        this.cb = cb;
        return this;
    }

    public static PopupSelect getInstance() {
        if (instance == null) {
            instance = new PopupSelect();
        }
        return instance;
    }

    /**
     * select is the index marked at first, so 0 marks the first string. list becomes the adapter's
     * data.
     */
    public PopupSelect create(Activity mContext, List<String> list, int select) {
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_select, null);
        RecyclerView rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mContext));
        MyPopSelectAdapter adapter = new MyPopSelectAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.setNewData(list);
        adapter.setSelect(select);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // dismiss() runs first, so the checkbox is unchecked before the adapter's mark
                // moves to the tapped row and the callback receives its position.
                dismiss();
                adapter.setSelect(position);
                if (back != null) {
                    back.onSelectListener(position);
                }
            }
        });
        // A tap on hp_view is handled in onClick and closes the list.
        view.findViewById(R.id.hp_view).setOnClickListener(this);
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (cb != null) {
                    cb.setChecked(false);
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // Drops the list directly below the checkbox; any exception here is caught and
            // printed.
            w.showAsDropDown(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hp_view:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface CallBack {
        void onSelectListener(int position);
    }
}
