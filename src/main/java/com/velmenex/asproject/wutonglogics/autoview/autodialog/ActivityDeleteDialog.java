/*
 * Shows a centred confirmation dialog with delete and cancel actions, 85% of the screen width. The
 * listener given to the constructor is called by whichever button is tapped, and the dialog then
 * closes itself. Views are looked up in onCreate, so sizing and click wiring happen when the
 * dialog is first created for showing.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityDeleteDialog extends Dialog {

    private Context mContext;
    TextView tvDelete;
    TextView tvCancle;
    private DeleteListener listener ;

    public ActivityDeleteDialog(Context context, DeleteListener listener) {
        super(context, R.style.Dialog);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_tip);
        tvDelete = findViewById(R.id.tv_delete);
        tvCancle = findViewById(R.id.tv_cancel);
        // Both helpers need the views found above, so they must run after setContentView and the
        // lookups.
        initWindowParams();
        initData();
    }

    private void initWindowParams() {
        Window dialogwindow = getWindow();
        DisplayMetrics d =
                mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        float density = d.density;
        int width = d.widthPixels;

        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        // For example, a 1080 px wide screen gives a 918 px wide dialog; the height keeps the
        // theme's value.
        lp.width = (int) (width * 0.85);

        dialogwindow.setGravity(Gravity.CENTER);
        dialogwindow.setAttributes(lp);
    }

    private void initData() {
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and must be non-null, or the tap throws
                // here.
                listener.delete();
                dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });
    }

    public interface DeleteListener {
        void delete();
        void cancel();
    }


}
