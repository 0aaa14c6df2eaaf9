package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

/**
 * Factory that builds a new LineListMapFragment on every call; it never reuses one.
 */
object SearchNewFactoryActivityFragmentMapClosure2 : () -> LineListMapFragment {
    override fun invoke(): LineListMapFragment = LineListMapFragment()
}
