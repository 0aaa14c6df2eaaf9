/*
 * Binds media files to a grid and keeps the checked ones in selected, in the order they were
 * checked. Each tap toggles a file and enforces maxNumber, then redraws the whole grid and tells
 * the listener. refresh swaps in a new list and drops checked files that are no longer in it.
 * Files match by path through BaseFile.equals, so files still present keep their checks.
 */
package io.dcloud.uniplugin.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.uniplugin.utils.ToastUtils;
import io.dcloud.uniplugin.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Grid of the phone's videos (with their length) or images to pick from; a tap checks or
 * unchecks a file, up to maxNumber checked at once.
 */
public class VideoPickAdapter extends RecyclerView.Adapter<VideoPickAdapter.ViewHolder> {
    private final Context context;
    /**
     * With 0 or less, nothing can be checked: every tap on an unchecked file only shows the limit
     * message.
     */
    private final int maxNumber;
    private final List<BaseFile> files = new ArrayList<>();
    /**
     * Checked files in checking order; the oldest sits at index 0, which the single-choice
     * replacement removes.
     */
    private final List<BaseFile> selected = new ArrayList<>();
    private OnSelectStateListener<BaseFile> listener;

    public VideoPickAdapter(Context context, int maxNumber) {
        this.context = context;
        this.maxNumber = maxNumber;
    }

    public void setOnSelectStateListener(OnSelectStateListener<BaseFile> listener) {
        this.listener = listener;
    }

    public void refresh(List<BaseFile> list) {
        files.clear();
        files.addAll(list);
        // Keeps only the checks whose path is still in the new list.
        selected.retainAll(files);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.v_item_rl_video_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BaseFile file = files.get(position);
        Glide.with(context).load(new File(file.getPath())).into(holder.iv_thumbnail);
        // cbx is an ImageView, so its checked look comes from the selected state rather than a
        // checkbox.
        holder.cbx.setSelected(selected.contains(file));
        if (file instanceof VideoFile) {
            holder.txt_duration.setVisibility(View.VISIBLE);
            // Example: a 95,000 ms video shows "01:35".
            holder.txt_duration.setText(Tools.getDurationString(((VideoFile) file).getDuration()));
        } else {
            holder.txt_duration.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            boolean state;
            // contains and remove match by path, so a tap unchecks even when file is a different
            // object for the same path.
            if (selected.contains(file)) {
                selected.remove(file);
                state = false;
            } else if (selected.size() >= maxNumber) {
                // with one allowed, a new pick replaces the old one
                if (maxNumber != 1) {
                    // The message names maxNumber as the limit; nothing changes and the listener
                    // is not told.
                    ToastUtils.showToast("最多选择" + maxNumber + "个");
                    return;
                }
                // With maxNumber 1 and A checked, tapping B removes A, reports A as unchecked,
                // then adds B. The listener therefore sees the uncheck before the check.
                BaseFile old = selected.remove(0);
                if (listener != null) {
                    listener.OnSelectStateChanged(false, old);
                }
                selected.add(file);
                state = true;
            } else {
                selected.add(file);
                state = true;
            }
            // Redraws every item because a replaced file's mark lives in another row.
            notifyDataSetChanged();
            if (listener != null) {
                listener.OnSelectStateChanged(state, file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        ImageView cbx;
        TextView txt_duration;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            cbx = itemView.findViewById(R.id.cbx);
            txt_duration = itemView.findViewById(R.id.txt_duration);
        }
    }
}
