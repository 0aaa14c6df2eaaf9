package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

/**
 * Factory that builds a new LineListFragment on every call; it never reuses one.
 */
object SearchNewFactoryActivityFragmentListClosure2 : () -> LineListFragment {
    override fun invoke(): LineListFragment = LineListFragment()
}
