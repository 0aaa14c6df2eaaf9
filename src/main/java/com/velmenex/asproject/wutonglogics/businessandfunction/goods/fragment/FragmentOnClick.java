/*
 * Callback a fragment uses to report a click at a given position.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

public interface FragmentOnClick {

    public void onClick(int position);
}
