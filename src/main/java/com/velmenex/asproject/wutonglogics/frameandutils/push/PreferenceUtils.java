/*
 * Static helpers that read and write typed values in a SharedPreferences file named by arrName.
 * Every method opens that file through getDefaultSharedPreferences, so a get only sees what a set
 * wrote if both use the same arrName and key. Writes use commit, which writes to disk
 * synchronously before returning.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	/**
	 * Returns defaultValue when the key is absent. If the key holds a value of another type,
	 * SharedPreferences throws ClassCastException.
	 */
	public static String getPrefString(Context context, String arrName, String key, String defaultValue) {
		SharedPreferences sp = getDefaultSharedPreferences(context, arrName);
		return sp.getString(key, defaultValue);
	}

	/**
	 * saving sharedPreferences
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setPrefString(Context context, String arrName, String key, String value) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		// commit returns whether the write succeeded; that result is not used here.
		settings.edit().putString(key, value).commit();
	}

	/**
	 * get boolean preference value
	 * 
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean getPrefBoolean(Context context, String arrName, String key, boolean defaultValue) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		return settings.getBoolean(key, defaultValue);
	}
	
	/**
	 * 判断是否已经常见了key
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean hasKey(Context context, String arrName, String key) {
		// This is the way to tell an absent key from a stored default. For example,
		// getPrefBoolean(..., false) returns false both when false is stored and when nothing is.
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		return settings.contains(key);
	}

	/**
	 * set boolean preference value
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setPrefBoolean(Context context, String arrName, String key, boolean value) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		settings.edit().putBoolean(key, value).commit();
	}

	/**
	 * save int data
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setPrefInt(Context context, String arrName, String key, int vlaue) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		settings.edit().putInt(key, vlaue).commit();
	}

	/**
	 * getInt
	 */
	public static int getPrefInt(Context context, String arrName, String key, int defaultValue) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		return settings.getInt(key, defaultValue);
	}
	
	public static void setPrefFloat(Context context, String arrName, String key, float value) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		settings.edit().putFloat(key, value).commit();
	}
	
	public static float getPrefFloat(Context context, String arrName, String key, float defaultValue){
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		return settings.getFloat(key, defaultValue);
	}
	
	/**
	 * The matching reader is getPrefLong. It must be given the same arrName and the same key as
	 * this method.
	 */
	public static void setSettingLong(Context context, String arrName, String name, long value) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		settings.edit().putLong(name, value).commit();
	}
	
	public static long getPrefLong(Context context, String arrName, String key, long defaultValue) {
		SharedPreferences settings = getDefaultSharedPreferences(context, arrName);
		return settings.getLong(key, defaultValue);
	}
	
	/**
	 * 清除preference
	 * 
	 * @param context
	 */
	public static void clearPreference(Context context, SharedPreferences sp) {
		// Removes every key from the SharedPreferences object passed in, whichever file name it
		// was opened with.
		final SharedPreferences prefs = sp;
		final SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * All the helpers above route through this method, so the file name and mode are chosen in one
	 * place.
	 */
	public static SharedPreferences getDefaultSharedPreferences(Context context, String arrName) {
		return context.getSharedPreferences(arrName,
				Context.MODE_MULTI_PROCESS);
	}
}
