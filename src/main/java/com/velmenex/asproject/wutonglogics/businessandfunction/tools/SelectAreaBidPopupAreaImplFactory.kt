/*
 * Singleton usable wherever a () -> AreaImpl is expected, so the bid popup builds its AreaImpl
 * only when it calls it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl

/**
 * Lazily supplies the [AreaImpl] used by the bid area popup.
 */
internal object SelectAreaBidPopupAreaImplFactory : () -> AreaImpl{
    /**
     * Builds a new AreaImpl on every call.
     */
    override fun invoke(): AreaImpl {
        return AreaImpl()
    }
}
