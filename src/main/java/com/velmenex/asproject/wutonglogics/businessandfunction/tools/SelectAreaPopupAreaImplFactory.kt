/*
 * Singleton function value the area popup can call to get its own AreaImpl.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl

/**
 * Each invoke creates a new AreaImpl rather than returning a shared one.
 */
internal object SelectAreaPopupAreaImplFactory : () -> AreaImpl {
    override fun invoke(): AreaImpl = AreaImpl()
}
