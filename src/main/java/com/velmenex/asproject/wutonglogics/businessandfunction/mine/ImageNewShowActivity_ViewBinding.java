/*
 * Looks up fourteen views of ImageNewShowActivity by resource id under a root view and stores them
 * in the activity's fields, then clears those same fields on unbind. The binding holds the
 * activity until unbind, and unbind works only once: a second call throws.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class ImageNewShowActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private ImageNewShowActivity target;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set with
     * setContentView, or the required lookups below fail.
     */
    public ImageNewShowActivity_ViewBinding(ImageNewShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent under source or the view is not of the given class;
     * the quoted field name only feeds that error message.
     */
    public ImageNewShowActivity_ViewBinding(ImageNewShowActivity target, View source) {
        this.target = target;

        target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_company_img, "field 'recyclerViewImg'", RecyclerView.class);
        target.recyclerViewMoreImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img_more, "field 'recyclerViewMoreImg'", RecyclerView.class);
        target.llNoDateView = Utils.findRequiredViewAsType(source, R.id.ll_no_date_view, "field 'llNoDateView'", LinearLayout.class);
        target.rlCompantImages = Utils.findRequiredViewAsType(source, R.id.rl_company_images, "field 'rlCompantImages'", RelativeLayout.class);
        target.btnUploadImage = Utils.findRequiredViewAsType(source, R.id.btn_upload_image, "field 'btnUploadImage'", Button.class);
        target.cbEditImgs = Utils.findRequiredViewAsType(source, R.id.cb_edit_imgs, "field 'cbEditImgs'", CheckBox.class);
        target.tvUserGuide = Utils.findRequiredViewAsType(source, R.id.tv_user_guide, "field 'tvUserGuide'", TextView.class);
        target.tvDisplayPicturesMore = Utils.findRequiredViewAsType(source, R.id.tv_display_pictures_more, "field 'tvDisplayPicturesMore'", TextView.class);
        target.flUploadImgs = Utils.findRequiredViewAsType(source, R.id.fl_upload_imgs, "field 'flUploadImgs'", FrameLayout.class);
        target.inBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'inBack'", ImageButton.class);
        target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title_menu, "field 'tvMenuTitle'", TextView.class);
        target.llDisplay = Utils.findRequiredViewAsType(source, R.id.ll_display, "field 'llDisplay'", LinearLayout.class);
        // Bound as a plain View with no class check, unlike the other fields.
        target.viewPopupWindow = Utils.findRequiredView(source, R.id.view_popup_window, "field 'viewPopupWindow'");
        target.rlCompanyImgMore = Utils.findRequiredViewAsType(source, R.id.rl_company_images_more, "field 'rlCompanyImgMore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImageNewShowActivity target = this.target;
        // Copying target into a local and nulling the field before clearing the views makes a
        // repeated unbind stop at this check instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the activity no longer holds its view tree through
        // these fields; none of them may be read after this.
        target.recyclerViewImg = null;
        target.recyclerViewMoreImg = null;
        target.llNoDateView = null;
        target.rlCompantImages = null;
        target.btnUploadImage = null;
        target.cbEditImgs = null;
        target.tvUserGuide = null;
        target.tvDisplayPicturesMore = null;
        target.flUploadImgs = null;
        target.inBack = null;
        target.tvMenuTitle = null;
        target.llDisplay = null;
        target.viewPopupWindow = null;
        target.rlCompanyImgMore = null;
    }
}
