package io.dcloud.uniplugin.utils;

/**
 * The video module's name for the app's KeyboardUtils (show, hide, keyboard open/close listener).
 */
public class KeyboardUtils extends com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils {
}
