/*
 * Answers whether the device has an active network, and joins string maps into query-style text.
 * Both helpers are companion functions and keep no state.
 */
package com.example.baselibrary.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetWorkUtils {

    companion object {

        fun checkNetworkAvailable(context: Context): Boolean {
            var result = false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (Build.VERSION.SDK_INT >= 23) {
                if (cm == null) return false
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
                result = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                // Before API 23 only the TYPE_WIFI and TYPE_MOBILE types count, so Ethernet
                // reports false on these versions.
                if (cm == null) return false
                val networkInfo = cm.activeNetworkInfo
                if (networkInfo != null) {
                    result = networkInfo.type == ConnectivityManager.TYPE_WIFI
                            || networkInfo.type == ConnectivityManager.TYPE_MOBILE
                }
            }
            return result
        }

        /**
         * Map to String
         */
        fun map2String(params: Map<String, String>): String {
            // Entries are joined as key=value& in the map's iteration order, without URL encoding,
            // and the trailing & is then removed. For example, {a=1, b=2} gives a=1&b=2, and an
            // empty map gives an empty string.
            val stringBuilder = StringBuilder()
            try {
                for ((key, value) in params) {
                    stringBuilder.append(key).append("=").append(value).append("&")
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            if (stringBuilder.isNotEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
            }
            return stringBuilder.toString()
        }
    }

}
