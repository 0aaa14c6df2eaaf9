/*
 * Queries the media store for videos or images, newest first, and makes one object per row. It
 * groups them into Directory objects by bucket name, keeping the order in which each bucket first
 * appears. The query runs in runOnThread of RunOnThreadSwitchUtils, and the result reaches the
 * caller in onUiThread. getVideos and getImages share load and only relabel the element type
 * through an unchecked cast. The cast holds because load makes VideoFile rows for videos and
 * ImageFile rows for images.
 */
package io.dcloud.uniplugin.video;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's videos or images from the media store off the main thread and hands them,
 * grouped by folder, to the callback on the main thread.
 */
public class FileFilter {

    public interface FilterResultCallback<T extends BaseFile> {
        void onResult(List<Directory<T>> directories);
    }

    public static void getVideos(Activity activity, final FilterResultCallback<VideoFile> callback) {
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, new FilterResultCallback<BaseFile>() {
            @Override
            public void onResult(List<Directory<BaseFile>> directories) {
                callback.onResult(cast(directories));
            }
        });
    }

    public static void getImages(Activity activity, final FilterResultCallback<ImageFile> callback) {
        load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, new FilterResultCallback<BaseFile>() {
            @Override
            public void onResult(List<Directory<BaseFile>> directories) {
                callback.onResult(cast(directories));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseFile> List<Directory<T>> cast(List<Directory<BaseFile>> directories) {
        // Casting through List<?> lets the compiler accept the new element type. Nothing is
        // checked at run time, so the files must really be of type T.
        return (List<Directory<T>>) (List<?>) directories;
    }

    private static void load(final Activity activity, final Uri uri, final boolean video,
                             final FilterResultCallback<BaseFile> callback) {
        RunOnThreadSwitchUtils.getInstance().onSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
            @Override
            public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                // Because rows arrive newest first, LinkedHashMap orders folders by their newest
                // file.
                Map<String, Directory<BaseFile>> byBucket = new LinkedHashMap<>();
                // The column order fixes the indexes read below: 0 id, 1 name, 2 path, 3 size, 4
                // date added, 5 bucket, and for videos 6 duration and 7 MIME type.
                String[] columns = video
                        ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION, MediaStore.MediaColumns.MIME_TYPE}
                        : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                // Sorted newest first by date added. try-with-resources closes the cursor even
                // when reading a row throws.
                try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null,
                        MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                    // query may return null, which ends the loop at once and leaves no folders.
                    while (cursor != null && cursor.moveToNext()) {
                        BaseFile file;
                        if (video) {
                            VideoFile videoFile = new VideoFile();
                            videoFile.setDuration(cursor.getLong(6));
                            videoFile.setMimeType(cursor.getString(7));
                            file = videoFile;
                        } else {
                            file = new ImageFile();
                        }
                        file.setId(cursor.getLong(0));
                        file.setName(cursor.getString(1));
                        file.setPath(cursor.getString(2));
                        file.setSize(cursor.getLong(3));
                        file.setDate(cursor.getLong(4));
                        // String.valueOf turns a missing bucket name into the text "null", so such
                        // files still gather in one folder.
                        String bucket = String.valueOf(cursor.getString(5));
                        Directory<BaseFile> directory = byBucket.get(bucket);
                        if (directory == null) {
                            directory = new Directory<>();
                            directory.setName(bucket);
                            byBucket.put(bucket, directory);
                        }
                        directory.addFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After a failed query, any buckets filled before the error are still returned.
                return RunOnThreadSwitchUtils.ThreadData.create(new ArrayList<>(byBucket.values()));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onUiThread(RunOnThreadSwitchUtils.ThreadData data) {
                // A null result becomes an empty list, so the callback never receives null from
                // this path.
                callback.onResult(data == null ? new ArrayList<Directory<BaseFile>>() : (List<Directory<BaseFile>>) data.obj);
            }
        });
    }
}
