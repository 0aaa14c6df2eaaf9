/*
 * Static bitmap helpers. They round a bitmap's corners through a Porter-Duff mask, scale to an
 * exact size, read a file as Base64, and download a URL to a local file before showing it from a
 * background thread. They also decode a photo and undo its EXIF rotation, downsample by a pixel
 * limit into a JPEG, and pick the image whose name-encoded size is nearest a target. downImage
 * runs getImageFile off the calling thread and posts back to a Handler; amendRotatePhoto chains
 * getBitmapDegree, getCompressPhoto and rotaingImageView in that order.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ImageUtils
{

	/**
	 * 根据传入的bitmap，利用Canvas画出圆角的Bitmap并返回
	 * 
	 * @param bitmap 原Bitmap
	 * @param roundPx 圆角半径
	 * @return Bitmap 圆角图片
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx)
	{
		// bitmap must be non-null; the result is a new ARGB_8888 bitmap of the same size and the
		// input is not changed.
		int BitmapWidth = bitmap.getWidth();
		int BitmapHeight = bitmap.getHeight();
		
		//创建一个和原始图片一样大小位图
		Bitmap roundConcerImage = Bitmap.createBitmap(BitmapWidth, BitmapHeight,
				Bitmap.Config.ARGB_8888);
		//创建带有位图roundConcerImage的画布
		Canvas canvas = new Canvas(roundConcerImage);
		//创建画笔
		Paint paint = new Paint();
		//创建一个和原始图片一样大小的矩形
		Rect rect = new Rect(0, 0, BitmapWidth, BitmapHeight);
		
		RectF rectF = new RectF(rect);
		
		//去锯齿
		paint.setAntiAlias(true);
		//画透明背景
		canvas.drawARGB(0, 0, 0, 0);
		
		// Only this paint's alpha matters: the rounded rectangle drawn with it is the mask, and
		// SRC_IN then keeps bitmap pixels only where the mask is opaque, so the corners outside
		// roundPx stay transparent.
		paint.setColor(0xff424242);
		//画圆角矩形，第一个参数为图形显示区域，第二第三个参数为x,y方向上的圆角半径
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
		//设置当俩个图形相交时的模式，SRC为取SRC图形相交的部分，多余的将被去掉。
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		//canvas将bitmap画在背景上
		canvas.drawBitmap(bitmap, rect, rect, paint);
		
		return roundConcerImage;
	}

	/**
	 * Each axis is scaled on its own, so the aspect ratio is not kept: a 200x100 bitmap with width
	 * 100 and height 100 gets factors 0.5 and 1.0 and becomes 100x100. A null bitmap gives null,
	 * and filtering is off.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
		Bitmap bitmapZoom;
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix matrix = new Matrix();
			float scaleWidht = (width / w);
			float scaleHeight = (height / h);
			matrix.postScale(scaleWidht, scaleHeight);
			// 产生缩放后的Bitmap对象
			bitmapZoom = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
		} else {
			bitmapZoom = null;
		}
		return bitmapZoom;
	}

	/**
	 * 将指定路径的图片转换为Base64的字符串
	 */
	public static String f_imageToString(String fileName)
	{
		// An IOException or OutOfMemoryError is caught and leaves data null, which returns an
		// empty string instead of throwing.
		byte[] data = null;
		try
		{
			InputStream in = new FileInputStream(fileName);
			data = new byte[in.available()];
			in.read(data);
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		// Flag 0 is Base64.DEFAULT, which wraps the output with a line break every 76 characters.
		return data != null ? new String(Base64.encode(data, 0)) : "";
	}

	/**
	 * path is both the download target and the file shown. The Handler binds to the caller's
	 * Looper, so call this from a thread that has one, normally the main thread, where the image
	 * is then set.
	 */
	public static void downImage(ImageView imageview, String path,
			String imgUrl, final String type,String isrefresh,Context context) {

		final ImageView img = imageview;


		Handler handler1 = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 0:
					// "0" shows the file as a plain drawable; "1" loads it through Glide with a
					// round transform of 4 only if the file decodes; any other type leaves the
					// view as it was.
					if (type.equals("0")) {
						img.setImageDrawable(Drawable.createFromPath(path));
					} else if (type.equals("1")) {
						if (Drawable.createFromPath(path) != null) {
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyyMMddHHmmssSSS", Locale.CHINA);
								sdf.format(new Date());
								Glide.with(context).load(path)
										.transform(new GlideRoundTransform(context,4))
										.into(img);
							} catch (Exception e) {
							}
						}
					}
					break;
				}
			}
		};


		// 新建一个线程，下载图片，已读文件方式显示图片
		new Thread() {
			@Override
			public void run() {
				super.run();
				getImageFile(imgUrl, path,isrefresh);
				// Sent once getImageFile returns, whether or not the download worked; a failed
				// download has deleted the file, so the handler finds nothing to show.
				handler1.sendEmptyMessage(0);

			}
		}.start();
	}

	/**
	 * 从路径里面下载图片功能 参数url从网络获取图片 Filepath保存在本地路径
	 */
	public static void getImageFile(String url, String Filepath,String isRefresh) 
	{
		// The text "null" counts as no URL. The fetch runs only if the file is missing, empty, or
		// isRefresh is "1"; isRefresh is read only when the file already has content, and must be
		// non-null then.
		if (url != null && !url.equals("") && !url.equals("null"))
		{
			File fp = new File(Filepath);
			// The parent directory keeps everything up to and including the last '/', so
			// "/sdcard/a/b.png" gives "/sdcard/a/".
			File fr = new File(Filepath.substring(0, Filepath.lastIndexOf("/")+1));
			if(!fp.exists()||fp.length()==0||isRefresh.equals("1"))
			{
				if(!fr.exists())
				{
					FileUtils.mkDir(Filepath.substring(0, Filepath.lastIndexOf("/")+1));
				}
				try 
				{
					FileOutputStream fos = new FileOutputStream(fp);
					InputStream is = new URL(url).openStream();
					// Copies one byte per read() until -1 marks the end of the stream.
					for (int index = is.read(); index != -1; index = is.read())
						fos.write(index);
					fos.close();
					is.close();
				} 
				catch (IOException e) 
				{
					//下载图片失败：删除文件
					fp.delete();
				}
			}
		}
	}


	/**
	 * 修正图片旋转角度
	 */
	public static Bitmap amendRotatePhoto(String filePath) {

		// Only "0" and "" are rejected up front; a null path throws at equals.
		if (filePath.equals("0")) {

			return null;

		} else if (filePath.equals("")) {
			return null;
		}

		// 取得图片旋转角度
		int angle = ImageUtils.getBitmapDegree(filePath);

		// 解码原图得到Bitmap对象
		Bitmap bmp = ImageUtils.getCompressPhoto(filePath);

		// 修复图片被旋转的角度
		bmp = rotaingImageView(angle, bmp);

		return bmp;
	}

	/**
	 * Only the three plain rotation tags map to degrees; normal, mirrored and transposed
	 * orientations, a missing tag and an IOException all give 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 按原尺寸解码图片
	 */
	public static Bitmap getCompressPhoto(String filePath) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = false;

		Bitmap bm = BitmapFactory.decodeFile(filePath, opt);

		return bm;
	}


	/**
	 * Returns a new bitmap rotated clockwise by angle with filtering and recycles the input, so
	 * callers must drop the bitmap they passed in when a different one comes back. A null input or
	 * an OutOfMemoryError returns the input itself, unrotated and not recycled.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {

		// 旋转图片 动作

		Matrix matrix = new Matrix();

		matrix.postRotate(angle);

		Bitmap resizedBitmap = null;
		try {
			// 创建新的图片
			if (bitmap != null) {
				resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		} catch (OutOfMemoryError e) {

		}
		if (resizedBitmap == null) {
			resizedBitmap = bitmap;
		}
		// Skips recycling when createBitmap handed back the same object, so the returned bitmap is
		// never the one recycled.
		if (bitmap != resizedBitmap) {
			bitmap.recycle();// 释放原来的图片的内存
			bitmap = null;
		}

		return resizedBitmap;
	}


	
	/** 
	 * 将byte[]转换成Bitmap 
	 */  
	public static Bitmap bytes2Bimap(byte[] b) {  
	    // A null array throws; an empty one gives null, as do bytes BitmapFactory cannot decode.
	    if (b.length != 0) {  
	        return BitmapFactory.decodeByteArray(b, 0, b.length);  
	    } else {  
	        return null;  
	    }  
	} 

	public static String zoomBitmapByPixel(String filePath, String newFilePath,
			float maxPx, int maxImageSize) {
		if (filePath != null) {
			// 通过图形变化获得更小的图片，避免outofmemory问题
			BitmapFactory.Options op = new BitmapFactory.Options();
			// The first pass fills outWidth and outHeight without allocating pixels.
			op.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(filePath, op);
			op.inJustDecodeBounds = false;
			int w = op.outWidth;
			int h = op.outHeight;
			// rate is the longer side divided by maxPx, truncated, plus one: 3000x2000 with maxPx
			// 1080 gives 2.77, so 3. A longer side at or under maxPx keeps 1.
			int rate = 1;
			if (w >= h && w > maxPx) {
				rate = (int) (op.outWidth / maxPx) + 1;
			} else if (w < h && h > maxPx) {
				rate = (int) (op.outHeight / maxPx) + 1;
			}

			op.inSampleSize = rate;
			op.inPreferredConfig = Bitmap.Config.ARGB_8888;
			op.inPurgeable = true;
			op.inInputShareable = true;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, op);

			if (bitmap != null) {
				try {
					FileOutputStream out = new FileOutputStream(newFilePath);
					// The result comes from FileUtils.compressImage on the written JPEG. A failed
					// compress, an undecodable source or an output path that cannot be opened
					// returns null.
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {

						String outString = FileUtils
								.compressImage(newFilePath);

						return outString;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return null;

	}
	
	/**
	 * 获取合理尺寸的图片
	 * int[] imgSize 传目标尺寸为{宽,高}
	 * List<String> skusNew 传gif的图片路径的list
	 * */
	public static String getRightGif(int[] imgSize,List<String> skusNew)
	{
		// Each path needs '_' before its first '.', with WIDTHxHEIGHT between them:
		// "img/p_120x80.gif" gives 120 and 80. Against a target of {100,100} it scores 20 + 20 =
		// 40.
		List<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
		for(int k=0;k<skusNew.size();k++)
		{
			HashMap<String,Object> hashMap = new HashMap<String,Object>();
			String str = skusNew.get(k);
			str = str.substring(str.indexOf("_")+1,str.indexOf("."));
			int imgWidth = Integer.parseInt(str.split("x")[0]);
			int imgHeight = Integer.parseInt(str.split("x")[1]);
			int difWidth = imgWidth-imgSize[0];
			if(difWidth<0)
			{
				difWidth = -difWidth;
			}
			int difHeight = imgHeight-imgSize[1];
			if(difHeight<0)
			{
				difHeight = -difHeight;
			}
			hashMap.put("size", difWidth+difHeight);
			hashMap.put("name", skusNew.get(k).replace("/img/", ""));
			list.add(hashMap);
		}
		// 按与目标尺寸的差值排序，取最接近目标尺寸的图片
		Collections.sort(list, new Comparator<HashMap<String,Object>>(){
			@Override
			public int compare(HashMap<String,Object> o1, HashMap<String,Object> o2) {
				// Collections.sort is stable, so among equal scores the earliest path wins; an
				// empty list throws at get(0).
				int flag = Integer.compare((Integer) o1.get("size"), (Integer) o2.get("size"));
				return flag;
			}
		});
		
		return list.get(0).get("name").toString();
	}
}
