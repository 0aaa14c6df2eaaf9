/*
 * Draws a ViewGroup into an ARGB_8888 bitmap and writes it to a file named by the current time, in
 * a folder under external storage. It then asks the media scanner to index the file and shows a
 * toast with its path. The view must already be laid out with a non-zero size, or createBitmap
 * throws.
 */
package com.example.baselibrary.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import android.widget.Toast
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object ImageUtils {
    /**
     * 生成分享的海报
     * @param context 上下文
     * @param view  绘制图片的View
     */
    fun createImage(context: Context, view: ViewGroup) {
        //将ViewGroup上的view都绘制出来
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Drawing onto a Canvas backed by the bitmap copies the view and all its children into the
        // bitmap's pixels.
        view.draw(canvas)

        //存储
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val path: String = Environment.getExternalStorageDirectory().getPath() + "/doutu/"
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The timestamp has one-second resolution, so two calls within the same second target the
        // same file, and FileOutputStream overwrites it.
        val filePath = path + timeStamp + ".png"
        val file = File(filePath)

        val fops: FileOutputStream
        try {
            fops = FileOutputStream(file)
            // use closes the stream even if compress throws; the broadcast and toast happen only
            // when compress returns true.
            if (fops.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }) {
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                Toast.makeText(context, "保存到：$file", Toast.LENGTH_SHORT).show()
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here; any other exception propagates to the
            // caller.
            e.printStackTrace()
        }
    }
}
