/*
 * Singleton usable wherever a () -> MapStatusUpdate supplier is expected; each call builds a fresh
 * zoom update.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory

/**
 * Returns a map update that only sets the zoom level to 13, leaving the centre unchanged.
 */
internal object DefaultZoomUpdateFactory: ()->MapStatusUpdate {
    override fun invoke(): MapStatusUpdate {
        return  MapStatusUpdateFactory.zoomTo(13f)
    }


}
