/*
 * Inflates its layout in the constructor, binds the title and the two buttons, and wires their
 * clicks to the listener. The setters return this so calls can be chained. The listener may be set
 * after construction, because each lambda reads the field at click time. onDialogDismiss runs on
 * every dismissal, so a negative click is followed by a dismiss callback.
 */
package com.belbevik.core.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belbevik.core.R;

/**
 * Asks the user with a title and two buttons. The negative button closes the dialog; the positive
 * one leaves that to its listener.
 */
public class CommonDialog extends Dialog {
    private final TextView title;
    private final TextView negative;
    private final TextView positive;
    private OnClickBottomListener listener;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.core_layout_common_dialog);
        title = findViewById(R.id.txt_dialog_title);
        negative = findViewById(R.id.txt_negative);
        positive = findViewById(R.id.txt_positive);
        negative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            }
            // Dismissing after onNegativeClick gives the listener the negative click first and
            // onDialogDismiss second.
            dismiss();
        });
        // This button does not dismiss; the listener has to call dismiss itself if the dialog
        // should close.
        positive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        // Runs however the dialog closes, including the negative button's own dismiss.
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDialogDismiss();
            }
        });
    }

    public CommonDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public CommonDialog setNegtive(String text) {
        negative.setText(text);
        return this;
    }

    public CommonDialog setPositive(String text) {
        positive.setText(text);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();

        void onDialogDismiss();
    }
}
