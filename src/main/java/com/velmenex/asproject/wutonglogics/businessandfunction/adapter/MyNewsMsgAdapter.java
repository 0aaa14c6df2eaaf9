/*
 * Binds one message row that switches between a collapsed and an expanded form based on
 * item.isShow(). The collapsed form shows tv_title1 and tv_msg1. The expanded form shows tv_title2
 * and a tv_msg2 whose text carries a clickable span, plus two action blocks that appear only for
 * matching titles and content. Child clicks on tv_lxkf, tv_wsxx and tv_lxkf2, and taps on the
 * span, all reach the adapter's item-child click listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMsgListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

/**
 * 消息列表适配器
 */
public class MyNewsMsgAdapter extends MyBaseEmptyAdapter<NewMsgListResult> {
    public MyNewsMsgAdapter() {
        super(R.layout.item_rl_news_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMsgListResult item) {
        try {
            // Content is normalized the same way twice: each double space becomes one space, then
            // every space becomes a line break. So "a  b c" shows as three lines: a, b and c.
            helper.setText(R.id.tv_title1, item.getTitle())
                    .setText(R.id.tv_title2, item.getTitle())
                    .setText(R.id.tv_msg1, Tools.getString(item.getContent()).replace("  ", " ").replace(" ", "\n"))
                    .setText(R.id.tv_msg2, SpanUtils.changeTextColorAndClick(new ClickableSpan[]{new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The span tap is reported as a child click on tv_lxkf at this row's
                            // position, so a handler for that view also handles taps on the span.
                            // With no listener set, the tap does nothing.
                            OnItemChildClickListener onItemChildClickListener = getOnItemChildClickListener();
                                if (onItemChildClickListener!=null) {
                                    onItemChildClickListener.onItemChildClick(MyNewsMsgAdapter.this, helper.getView(R.id.tv_lxkf), helper.getAdapterPosition());
                                }

                        }
                    }}, Tools.getString(item.getContent()).replace("  ", " ").replace(" ", "\n"), R.color.blue0d79ff, "400-000-0000"))
                    .setText(R.id.tv_date, item.getTime().split(" ")[0])
                    .setText(R.id.tv_look, item.isShow() ? "收起" : "查看详情")
                    .setImageResource(R.id.iv_look, item.isShow() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down)
                    .addOnClickListener(R.id.tv_lxkf, R.id.tv_wsxx,R.id.tv_lxkf2);
            ((TextView) helper.getView(R.id.tv_msg2)).setMovementMethod(LinkMovementMethod.getInstance());
            // tv_msg2 needs the LinkMovementMethod set above for its ClickableSpan to receive
            // taps. The next four lines make the two title/message pairs mutually exclusive.
            helper.getView(R.id.tv_title1).setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_msg1).setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_title2).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_msg2).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
            // ll_call shows only when the row is expanded, the content contains the same literal
            // passed to the span, and the title contains either of the two listed phrases.
            helper.getView(R.id.ll_call).setVisibility(item.isShow() && Tools.getString(item.getContent()).contains("400-000-0000")
                    && (Tools.getString(item.getTitle()).contains("初审不通过")
                    || Tools.getString(item.getTitle()).contains("认证不通过")) ? View.VISIBLE : View.GONE);
            // ll_video also requires an expanded row and the literal in the content. In addition,
            // the title must hold one of its two phrases and also the video phrase. A collapsed
            // row never shows either block.
            helper.getView(R.id.ll_video).setVisibility(item.isShow() && Tools.getString(item.getContent()).contains("400-000-0000")
                            && (Tools.getString(item.getTitle()).contains("审核不通过")
                            || Tools.getString(item.getTitle()).contains("审核未通过"))
                            && Tools.getString(item.getTitle()).contains("视频") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any exception, such as a null time string before split, stops binding at that step
            // and is only printed. The row then keeps whatever the earlier steps set.
            e.printStackTrace();
        }
    }
}
