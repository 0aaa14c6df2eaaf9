/*
 * Connects each ButterKnife-annotated view field of CompanySearchActivity to the view with the
 * matching id under a root view, and clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as the root. findRequiredViewAsType throws an
 * exception that names the field if an id is missing or has the wrong type. unbind can run once; a
 * second call throws IllegalStateException because target has already been set to null.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;

public class CompanySearchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as cleared.
     */
    private CompanySearchActivity target;

    public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanySearchActivity_ViewBinding(CompanySearchActivity target, View source) {
        this.target = target;

        // Each lookup checks that the view exists and has the expected type; the quoted field name
        // is used only in the error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_company_search_back, "field 'ivBack'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_company_search_content, "field 'etContent'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_company_search_search, "field 'tvSearch'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_company_search_body, "field 'flContent'", FrameLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout_company_search, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.huo_head_company_search, "field 'header'", ClassicsHeader.class);
        target.rvCompanyList = Utils.findRequiredViewAsType(source, R.id.rcy_company_search, "field 'rvCompanyList'", RecyclerView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.huo_foot_company_search, "field 'footer'", ClassicsFooter.class);
        target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompanySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the IllegalStateException
        // above.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once unbinding is
        // done.
        target.ivBack = null;
        target.etContent = null;
        target.tvSearch = null;
        target.flContent = null;
        target.smartRefreshLayout = null;
        target.header = null;
        target.rvCompanyList = null;
        target.footer = null;
        target.iv_del = null;
    }
}
