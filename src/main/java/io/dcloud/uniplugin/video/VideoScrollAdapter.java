/*
 * Feeds a RecyclerView of full-screen video pages. The size of the given list sets how many pages
 * exist, onCreateViewHolder inflates one page layout, and onBindViewHolder wires that page's
 * player to its progress bar, loading bar and comment buttons. The player reports playback
 * progress, buffered progress and loading state through callbacks, and the adapter forwards these
 * to the holder's own views. Tapping either comment area opens a comment popup on the activity
 * passed to the constructor.
 */
package io.dcloud.uniplugin.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;
import cn.jzvd.JzvdStdTikTok;

import io.dcloud.uniplugin.popup.PopupComment;
import io.dcloud.uniplugin.view.VideoLoadingBar;
import io.dcloud.uniplugin.view.VideoProgressBar;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class VideoScrollAdapter extends RecyclerView.Adapter<VideoScrollAdapter.ViewHolder> {
    /**
     * Used both to inflate page layouts and to create the comment popup.
     */
    private final Activity mContext;
    private List<String> data;

    public VideoScrollAdapter(Activity mContext, List<String> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout parameters from the XML, so MATCH_PARENT is
        // set by hand on the next line; without it a page would not fill the list's viewport.
        View inflate = View.inflate(mContext, R.layout.v_item_rl_video_play, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JZDataSource dataSource = new JZDataSource("http://203.0.113.10/v/饺子还年轻.mp4", "aaaaaaa");
        // Looping makes the player restart the video each time it reaches the end.
        dataSource.looping = true;
        holder.jzvdStd.setUp(dataSource, JzvdStd.SCREEN_NORMAL);
        // Playback position drives the main bar and the buffered amount drives its secondary
        // track; both callbacks capture this holder, so they update the page the player is bound
        // to.
        holder.jzvdStd.setOnProgressListener(new JzvdStd.OnProgressListener() {
            @Override
            public void onProgressChange(int progress) {
                holder.progressBar.setProgress(progress);
            }

            @Override
            public void onSecondaryProgressChange(int secProgress) {
                holder.progressBar.setBufferProgress(secProgress);
            }
        });
        // While the player is loading, the spinner shows and the progress bar is removed from
        // layout (GONE); when loading ends the bar comes back.
        holder.jzvdStd.setLoading(new JzvdStdTikTok.Loading() {
            @Override
            public void onLoading(boolean isLoading) {
                holder.loadingBar.setLoading(isLoading);
                holder.progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            }
        });

        // Both comment areas behave the same; each tap calls create on the shared popup instance
        // before showing it.
        holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupComment.getInstance().create(mContext).show();
            }
        });
        holder.ll_pinglun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupComment.getInstance().create(mContext).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the child views once per inflated page, so binding does not repeat the lookups when
     * RecyclerView reuses the holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        JzvdStdTikTok jzvdStd;
        VideoLoadingBar loadingBar;
        VideoProgressBar progressBar;
        LinearLayout ll_dianzan;
        LinearLayout ll_pinglun;
        LinearLayout ll_shoucang;
        LinearLayout ll_fenxiang;
        LinearLayout ll_pinglun2;

        public ViewHolder(View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.tikTok);
            loadingBar = itemView.findViewById(R.id.video_loading);
            progressBar = itemView.findViewById(R.id.video_progress);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            ll_shoucang = itemView.findViewById(R.id.ll_shoucang);
            ll_fenxiang = itemView.findViewById(R.id.ll_fenxiang);
            ll_pinglun2 = itemView.findViewById(R.id.ll_pinglun2);
        }
    }
}
