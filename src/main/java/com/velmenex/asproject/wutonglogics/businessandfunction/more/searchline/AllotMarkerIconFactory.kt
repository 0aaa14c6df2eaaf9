/*
 * Makes the allot icon a zero-argument function value, so code expecting () -> BitmapDescriptor
 * can take this singleton and call it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.velmenex.asproject.wutonglogics.R

/**
 * Supplies the allot marker icon; each call creates a new descriptor from the drawable resource.
 */
internal object AllotMarkerIconFactory :( ) -> BitmapDescriptor{
    override fun invoke(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_allot)

    }


}
