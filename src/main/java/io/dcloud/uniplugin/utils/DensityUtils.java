package io.dcloud.uniplugin.utils;

/**
 * The video module's name for the app's DensityUtil (screen size, dp conversion).
 */
public class DensityUtils extends com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil {
}
