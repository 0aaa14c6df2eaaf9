/*
 * Declares the views and the view-model slot for bindings of fragment_line_list_layout, and offers
 * static inflate and bind methods that return an instance of this type. A subclass supplies
 * setMViewModel and the binding logic.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.LineListFragmentViewModel;

public abstract class FragmentLineListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.scwang.smartrefresh.layout.header.ClassicsHeader lineListHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewList;
    @NonNull
    public final MySmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView tvHint;
    /**
     * This holds the view model read by the layout's expressions, and getMViewModel returns it as
     * last stored.
     */
    @Bindable
    protected LineListFragmentViewModel mMViewModel;

    /**
     * The subclass finds and casts the views and passes them in this order. _localFieldCount is
     * how many observable values it may watch.
     */
    protected FragmentLineListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smartrefresh.layout.header.ClassicsHeader lineListHeader
        , androidx.recyclerview.widget.RecyclerView recyclerViewList
        , MySmartRefreshLayout smartRefreshLayout
        , TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineListHeader = lineListHeader;
        this.recyclerViewList = recyclerViewList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvHint = tvHint;
    }
    /**
     * This is abstract so the implementation can mark the value dirty and schedule a rebind as
     * well as storing it.
     */
    public abstract void setMViewModel(@Nullable LineListFragmentViewModel mViewModel);
    @Nullable
    public LineListFragmentViewModel getMViewModel() {
        return mMViewModel;
    }

    /**
     * Uses the default component. root and attachToRoot follow LayoutInflater's rules, so a null
     * root yields a view with no parent.
     */
    @NonNull
    public static FragmentLineListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLineListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLineListLayoutBinding>inflateInternal(inflater, R.layout.fragment_line_list_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, for callers that add the view themselves.
     */
    @NonNull
    public static FragmentLineListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLineListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLineListLayoutBinding>inflateInternal(inflater, R.layout.fragment_line_list_layout, null, false, component);
    }
    /**
     * Binds to a view already inflated from fragment_line_list_layout and casts the result to this
     * type.
     */
    public static FragmentLineListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLineListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLineListLayoutBinding)bind(component, view, R.layout.fragment_line_list_layout);
    }
}
