/*
 * Singleton of the function type () -> LineListFragment, passable wherever a fragment supplier is
 * expected.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

/**
 * Factory that builds a new LineListFragment on every call; it never reuses one.
 */
object LineListFragmentFactory : () -> LineListFragment {
    override fun invoke(): LineListFragment = LineListFragment()
}
