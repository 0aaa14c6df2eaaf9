/*
 * Shows a list of messages, each with a title, a time and a body held in two text views, only one
 * visible at a time, switched by a toggle label with an arrow. onBindViewHolder first rewrites
 * link markup in the body and stores the result back on the item. It then lays out the views from
 * the item's expanded flag. The toggle's click listener flips that flag, swaps the views and
 * reports the new state and row position to OnClickModeListener. The two arrow drawables are
 * loaded once in the constructor and shared by every row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMessage;

import java.util.List;

public class NewsMsgAdapter extends RecyclerView.Adapter {

    /**
     * Only read here, except that binding writes rewritten content and the expanded flag back into
     * its items.
     */
    private List<NewMessage> dataList;
    private Context context;
    private OnClickModeListener onClickModeListener;
    private Drawable nav_down;
    private Drawable nav_up;
    /**
     * Checked only when a tap collapses a row: with 1 the two body views are swapped back, and
     * with any other value they stay as the expanded state left them.
     */
    private int readedState;

    public void setDataList(List<NewMessage> dataList) {
        this.dataList = dataList;
    }

    public void setReadedState(int readedState) {
        this.readedState = readedState;
    }

    public void setOnClickModeListener(OnClickModeListener onClickModeListener) {
        this.onClickModeListener = onClickModeListener;
    }

    public NewsMsgAdapter(Context context) {
        this.context = context;
        init();
    }

    /**
     * Must run before any bind, since onBindViewHolder hands both drawables to
     * setCompoundDrawables; the constructor calls it right after storing the context.
     */
    private void init() {
        nav_down = context.getResources().getDrawable(R.drawable.icon_arrow_down_describe);
        nav_down.
                setBounds(0, 0, nav_down.getMinimumWidth(),
                        nav_down.getMinimumHeight());
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        nav_up = context.getResources()
                .getDrawable(R.drawable.icon_arrow_up_describe);
        nav_up.
                setBounds(0, 0, nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_msg_leave, null);

        MiHolder myHolder = new MiHolder(rootView);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MiHolder myHolder = (MiHolder) holder;
        // The item is looked up by the holder's layout position rather than by the i argument.
        final NewMessage newMessage = dataList.get(myHolder.getLayoutPosition());
        if (newMessage == null) {
            return;
        }


        if (newMessage.getContent() != null) {
            String content = newMessage.getContent();
            if (content.contains("href=")) {
                // Takes the text after "href=" up to where "target=" begins, quotes and trailing
                // space included; if "target=" is missing or comes first, or there is no "<", the
                // content is left as it is.
                int linkStart = content.indexOf("href=") + 5;
                int linkEnd = content.indexOf("target=", linkStart);
                int tagStart = content.indexOf("<");
                if (linkEnd >= linkStart && tagStart >= 0) {
                    // For content Hi <a href="x.com" target="_b">go</a>, linkStart lands on the
                    // quote before x.com, so link is "x.com" with its quotes and trailing space,
                    // and the result is Hi followed by that link; the new text has no href=, so
                    // later binds leave it unchanged.
                    String link = content.substring(linkStart, linkEnd);
                    String replaced = content.substring(0, tagStart) + link;
                    // Stored on the item itself, so the rewritten text is what every later bind of
                    // this row starts from.
                    newMessage.setContent(replaced);
                }
            }

            myHolder.tvContent.setText(newMessage.getContent());
            myHolder.tvContextBack.setText(newMessage.getContent());
        }
        if (newMessage.getTime() != null) {
            myHolder.tvTime.setText(newMessage.getTime());
        }
        if (newMessage.getTitle() != null) {
            myHolder.tvTitle.setText(newMessage.getTitle());
        }

        // Every bind shows the text views, toggle label and arrow as the expanded flag stored on
        // the item says, so the first tap after a rebind matches what is on screen.
        boolean expanded = Boolean.TRUE.equals(newMessage.getExpanded());
        myHolder.tvContent.setVisibility(expanded ? View.GONE : View.VISIBLE);
        myHolder.tvContextBack.setVisibility(expanded ? View.VISIBLE : View.GONE);
        myHolder.tvPullDown.setText(expanded ? "收起" : "展开");
        myHolder.tvPullDown.setCompoundDrawables(null, null, expanded ? nav_up : nav_down, null);

        myHolder.tvPullDown.setOnClickListener(v -> {


            // Collapsing reports to the listener before changing state, while expanding changes
            // state first and reports after, so a listener reading the item sees expanded still
            // true in both calls.
            if (newMessage.getExpanded()) {

                if (onClickModeListener != null) {
                    onClickModeListener.pulldown(false, myHolder.getLayoutPosition());
                }
                newMessage.setExpanded(false);
                myHolder.tvPullDown.setText("展开");
                myHolder.tvPullDown.setCompoundDrawables(null, null, nav_down, null);
                if (readedState == 1) {
                    myHolder.tvContent.setVisibility(View.VISIBLE);
                    myHolder.tvContextBack.setVisibility(View.GONE);
                }
            } else {
                myHolder.tvContent.setVisibility(View.GONE);
                myHolder.tvContextBack.setVisibility(View.VISIBLE);
                newMessage.setExpanded(true);
                myHolder.tvPullDown.setText("收起");
                myHolder.tvPullDown.setCompoundDrawables(null, null, nav_up, null);

                if (onClickModeListener != null) {
                    onClickModeListener.pulldown(true, myHolder.getLayoutPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind is requested before setDataList.
        return dataList == null ? 0 : dataList.size();
    }

    class MiHolder extends BaseRecycleViewHolder {
        TextView tvContent, tvTime, tvPullDown, tvTitle, tvContextBack;

        public MiHolder(View rootView) {
            super(rootView);
            tvContent = getChildView(rootView, R.id.tv_content);
            tvTime = getChildView(rootView, R.id.tv_time);
            tvPullDown = getChildView(rootView, R.id.tv_pull_down);
            tvTitle = getChildView(rootView, R.id.tv_title);
            tvContextBack = getChildView(rootView, R.id.tv_content_back);
        }
    }

    /**
     * Called with true after a row expands and with false before it collapses, together with the
     * holder's layout position at the time of the tap.
     */
    public interface OnClickModeListener {
        void pulldown(boolean flag, int position);
    }
}
