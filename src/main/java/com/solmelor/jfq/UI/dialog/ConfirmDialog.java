/*
 * Builds a confirm dialog from the dialog_confirm layout with no window title, and lets callers
 * fill in a title, a message and two buttons. The constructor must run first, since it looks up
 * every view the setters use. The title and buttons are made visible only when set, so an unused
 * part keeps the visibility the layout gives it.
 */
package com.solmelor.jfq.UI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solmelor.jfq.R;

/**
 * A title, a message and up to two buttons. A button with a listener calls it with this dialog
 * and leaves closing to the listener; a button with a null listener just closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    private TextView titleText;
    private TextView messageText;
    private Button positiveButton;
    private Button negativeButton;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleText = (TextView) findViewById(R.id.dialog_title);
        messageText = (TextView) findViewById(R.id.dialog_message);
        positiveButton = (Button) findViewById(R.id.dialog_positive);
        negativeButton = (Button) findViewById(R.id.dialog_negative);
    }

    /**
     * This String overload writes to the layout's own title view. A call with a plain CharSequence
     * still goes to Dialog.setTitle and the window title, which FEATURE_NO_TITLE removed.
     */
    public void setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * Each call replaces the button's click listener, so the last call wins. which is passed
     * through so that one listener can serve both buttons.
     */
    private void setButton(Button button, String text, final DialogInterface.OnClickListener listener,
                           final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener just closes the dialog. With a listener, closing is up to that
                // listener, as in DeleteCollectConfirmListener, which dismisses first.
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onClick(ConfirmDialog.this, which);
                }
            }
        });
    }
}
