/*
 * A title-less dialog for entering a price. The constructor inflates the layout, pre-fills the
 * input and wires both buttons to an optional listener. Neither button closes the dialog, so the
 * listener has to dismiss it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Asks for a freight price: an input (filled with the current price when it is above 0) and two
 * buttons whose texts the caller sets; the listener gets the typed text on confirm.
 */
public class PriceInputDialog extends Dialog {

    public interface PriceInputListener {
        void onCancel();

        void onConfirm(String price);
    }

    private final EditText priceInput;
    private final Button cancelButton;
    private final Button confirmButton;
    private PriceInputListener listener;

    public PriceInputDialog(Context context, int price) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_price_input);
        priceInput = findViewById(R.id.et_price_input);
        cancelButton = findViewById(R.id.btn_price_input_cancel);
        confirmButton = findViewById(R.id.btn_price_input_confirm);
        // Zero or a negative price leaves the input empty; for example, 350 shows as 350.
        if (price > 0) {
            priceInput.setText(String.valueOf(price));
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, both buttons do nothing.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is trimmed but not checked, so an empty or non-numeric entry
                    // reaches onConfirm as it is.
                    listener.onConfirm(priceInput.getText().toString().trim());
                }
            }
        });
    }

    public void setListener(PriceInputListener listener) {
        this.listener = listener;
    }

    /**
     * Left text goes to the cancel button and right text to the confirm button; they can be
     * changed at any time after construction.
     */
    public void setButtonTexts(String leftText, String rightText) {
        cancelButton.setText(leftText);
        confirmButton.setText(rightText);
    }
}
