/*
 * Compresses images with Luban, and rotates or re-encodes videos with EpEditor, reporting through
 * small callback interfaces. compressImages starts one compressImage call per path and collects
 * Base64 strings until every path has reported. rotationVideo moves the editing work onto the
 * RunOnThreadSwitchUtils pool. It then forwards EpEditor's success, progress and failure to an
 * ffmpeg CommonCallBack.
 */
package io.dcloud.uniplugin.utils;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.text.TextUtils;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LuBanUtils {

    public interface CallBack2 {
        void onCompressEnd(List<String> base64List);
    }

    public interface CallBack {
        void onCompressEnd(File file);
    }

    public static void compressImages(Context context, final List<String> imgPaths, final CallBack2 cb) {
        // Shared by all per-image callbacks. Entries arrive in completion order, which need not
        // match the order of imgPaths.
        final List<String> imgBase64List = new ArrayList<>();
        for (String imgPath : imgPaths) {
            compressImage(context, imgPath, new CallBack() {
                @Override
                public void onCompressEnd(File file) {
                    if (null != file) {
                        imgBase64List.add(ImgUtils.file2String(file));
                    } else {
                        // A failed compression adds "" so the count still reaches imgPaths.size().
                        imgBase64List.add("");
                    }
                    // Fires once, when the last result arrives; with 3 paths, cb runs after the
                    // third add. For an empty imgPaths it never fires.
                    if (imgBase64List.size() == imgPaths.size()) {
                        cb.onCompressEnd(imgBase64List);
                    }
                }
            });
        }
    }

    public static void compressImage(Context context, String path, CallBack cb) {
        // 100 is the ignoreBy threshold, which Luban takes in kilobytes. Images smaller than that
        // are left uncompressed.
        compressImage(context, path, 100, cb);
    }

    public static void compressImage(Context context, String path, int ignoreSize, final CallBack cb) {
        Luban.with(context)
                .load(path)
                .ignoreBy(ignoreSize)
                .setTargetDir(FileUtils.getVideoBmpPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs (matched case-insensitively) are excluded from
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        cb.onCompressEnd(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure passes null, so callers can tell it apart from a compressed
                        // file.
                        cb.onCompressEnd(null);
                    }
                }).launch();
    }

    public static void rotationVideo(final String videoPath, final String rotationedPath, final int degree, final boolean isCompression, final CommonCallBack cb) {
        RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
            @Override
            public void run() {
                try {
                    final EpVideo epVideo = new EpVideo(videoPath);
                    // A degree of 0 adds no rotation, leaving only the output options to apply.
                    if (0 != degree) {
                        epVideo.rotation(degree, false);
                    }
                    EpEditor.OutputOption outputOption = new EpEditor.OutputOption(rotationedPath);
                    // Frame rate and bit rate are set only when compression is requested;
                    // otherwise EpEditor's defaults apply.
                    if (isCompression) {
                        outputOption.frameRate = 30;//输出视频帧率
                        outputOption.bitRate = 2;//输出视频码率
                    }
                    EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            cb.onComplete();
                        }

                        @Override
                        public void onProgress(float progress) {
                            // Progress arrives as a fraction, and values above 1 are dropped. The
                            // rest become percentages, so 0.42 reports 42. The second argument is
                            // always 0.
                            if (progress <= 1) {
                                cb.onProgress((int) (progress * 100), 0);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Failure carries no code or message, the same as the exception path
                            // below.
                            cb.onError(0, "");
                        }
                    });
                } catch (Exception e) {
                    cb.onError(0, "");
                    e.printStackTrace();
                }
            }
        });
    }
}
