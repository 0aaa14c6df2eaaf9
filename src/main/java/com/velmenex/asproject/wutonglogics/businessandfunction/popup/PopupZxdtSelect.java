/*
 * One shared bottom popup for picking a word from a list. Callers chain
 * getInstance().create(activity, words), then setTitle, setSelect and setCallBack, then show().
 * create builds the views, adapter and window that the later calls use, so they must come after
 * it. A row tap closes the popup and passes the row's text to the callback; the close icon, back
 * and outside taps only close it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;

import java.util.List;

/**
 * Bottom popup choosing one word of a line-news title (称谓词, 关键词 or 长尾词): the word in use is
 * marked, and a tap reports the word and closes the popup.
 */
public class PopupZxdtSelect extends BasePopup {
    /**
     * One popup for the whole app; each create replaces its views and window.
     */
    private static PopupZxdtSelect instance;
    private Activity mContext;
    private CallBack2 cb;
    private TextView tv_title;
    private MyPopSelectAdapter adapter;
    private List<String> words;

    public static PopupZxdtSelect getInstance() {
        if (instance == null) {
            instance = new PopupZxdtSelect();
        }
        return instance;
    }

    public PopupZxdtSelect create(Activity mContext, List<String> words) {
        // Closes a window still showing from the last create before w is replaced.
        dismiss();
        this.mContext = mContext;
        this.words = words;
        View view = View.inflate(mContext, R.layout.item_pop_zxdt_select, null);
        tv_title = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyPopSelectAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.setNewData(words);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (cb != null) {
                    // The outer field is named because the listener's parameter called adapter
                    // hides it; cb is not reset by create, so it is whatever setCallBack set last.
                    cb.clickListener(PopupZxdtSelect.this.adapter.getItem(position));
                }
            }
        });
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
        return this;
    }

    public PopupZxdtSelect setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    /**
     * Marks the word now in the title, if it is one of the list.
     */
    public PopupZxdtSelect setSelect(String word) {
        // indexOf gives -1 for a word not in the list, or when there is no list, so nothing is
        // marked; with words a, b, c and word b, the second row is marked.
        adapter.setSelect(words == null ? -1 : words.indexOf(word));
        return this;
    }

    public PopupZxdtSelect setCallBack(CallBack2 cb) {
        this.cb = cb;
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is wired here; row taps go through the adapter's item listener.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
