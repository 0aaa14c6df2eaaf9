/*
 * Lets the user edit a goods record's weight and volume, prefilled from the GoodsSource given to
 * setGoods. On OK, the edited record is passed to a listener. Setup happens in onCreate in three
 * steps: find views, wire the buttons, then fill the content and size the window. setGoods must be
 * called before the first show() because the record is read only then. OK leaves the dialog open;
 * only Cancel closes it.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

/**
 * 类描述：吨位修改dialog
 */
public class ModifyCityPrintOrderDialog extends Dialog implements View.OnClickListener {
    private Context context = null;
    private LinearLayout linearDialog = null, linearChargeStandar = null,
            linearGoodsCount = null;
    private TextView textWeightUnit = null;
    private EditText editWeight = null, editVolume = null;
    private Button btnOK = null, btnCancel = null;

    private GoodsSource goods = null;

    private OnButtonClickListener onClickListener = null;

    public ModifyCityPrintOrderDialog(Context context) {
        // The loading_dialog style gives the window its look; dialogStyle later overwrites the
        // window width and height.
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    public void setGoods(GoodsSource goods) {
        this.goods = goods;
    }

    public GoodsSource getGoods() {
        return goods;
    }

    public void setOnButtonClickListener(OnButtonClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The unchecked cast lets callers assign the result to any View subtype. A wrong id or type
     * fails with ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_order_dialog);
        findViews();
        setListeners();
        // Runs last because initData fills and sizes views that findViews must already have found.
        initData();
    }

    private void findViews() {
        linearDialog = getView(R.id.linearDialog);
        linearChargeStandar = getView(R.id.linearChargeStandar);
        linearGoodsCount = getView(R.id.linearGoodsCount);
        textWeightUnit = getView(R.id.textWeightUnit);
        editWeight = getView(R.id.editWeight);
        editVolume = getView(R.id.editVolume);
        btnOK = getView(R.id.btnOK);
        btnCancel = getView(R.id.btnCancel);
    }

    private void setListeners() {
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void initData() {
        initContent(getGoods());
        dialogStyle(linearDialog);
        // The charge-standard and goods-count rows in the layout are always hidden in this dialog.
        linearChargeStandar.setVisibility(View.GONE);
        linearGoodsCount.setVisibility(View.GONE);
    }

    private void initContent(GoodsSource goods) {
        // With no goods the fields keep their layout defaults, and OK is then ignored in onClick.
        if (goods != null) {
            editWeight.setText(goods.getZaizhong());
            // Wraps the unit in full-width parentheses, so a unit u is shown as （u）.
            textWeightUnit.setText("（" + goods.getHuounit() + "）");
            editVolume.setText(goods.getTiji());
        }
    }

    /**
     * Copies linearDialog's layout height, whether a pixel size or a MATCH_PARENT/WRAP_CONTENT
     * constant, onto the window. The width becomes 90% of the display, for example 1080 px gives
     * 972 px. The context cast requires the dialog to have been built with an Activity.
     */
    protected void dialogStyle(LinearLayout liner) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) liner.getLayoutParams();
        Window dialogWindow = getWindow();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = lp.height; // 高度设置
        p.width = (int) (d.getWidth() * 0.90); // 宽度设置为屏幕的90%
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Both a listener and a goods record are required; if either is missing, OK does
                // nothing.
                if (onClickListener != null && goods != null) {
                    // editGoods writes into the same GoodsSource given to setGoods, so the
                    // caller's object already holds the new values. The dialog stays open, and
                    // closing it is up to the listener.
                    onClickListener.onClick(btnOK, editGoods(goods));
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    private GoodsSource editGoods(GoodsSource goods) {
        // Stores trimmed text; empty input becomes an empty string, and no numeric check is done
        // here.
        goods.setZaizhong(editWeight.getText().toString().trim());
        goods.setTiji(editVolume.getText().toString().trim());
        return goods;
    }

    /**
     * Receives the OK button and the edited record after each OK tap.
     */
    public interface OnButtonClickListener {

        void onClick(View confirmButton, GoodsSource goods);
    }
}
