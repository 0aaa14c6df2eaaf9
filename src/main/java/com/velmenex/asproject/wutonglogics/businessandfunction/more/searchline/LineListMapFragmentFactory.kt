/*
 * Singleton of the function type () -> LineListMapFragment, passable wherever a fragment supplier
 * is expected.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

/**
 * Factory that builds a new LineListMapFragment on every call; it never reuses one.
 */
object LineListMapFragmentFactory : () -> LineListMapFragment {
    override fun invoke(): LineListMapFragment = LineListMapFragment()
}
