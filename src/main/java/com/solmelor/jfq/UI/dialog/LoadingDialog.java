/*
 * Shows a titleless spinner dialog from the dialog_loading layout, with text that setMessage
 * changes. A touch outside doesn't close it, but the back key still can, since cancelable is left
 * at the Dialog default.
 */
package com.solmelor.jfq.UI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.solmelor.jfq.R;

/**
 * A spinner with a message.
 */
public class LoadingDialog extends Dialog {

    private TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        // Comes before setContentView, as window feature requests must.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        messageText = (TextView) findViewById(R.id.loading_msg);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
