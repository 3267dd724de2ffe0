package com.solmelor.jfq.UI.dialog;

import android.content.Context;

/**
 * Builds the app's dialogs. create, createConfirmDialog and getConfirmDialog are one confirm
 * dialog under three names.
 */
public class DialogFactory {

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public static ConfirmDialog createConfirmDialog(Context context) {
        return create(context);
    }

    public static ConfirmDialog getConfirmDialog(Context context) {
        return create(context);
    }

    /**
     * A forced dialog can't be closed by back or by a touch outside it, only by its buttons.
     */
    public static ConfirmDialog createConfirmDialog(Context context, boolean force) {
        ConfirmDialog dialog = create(context);
        dialog.setCancelable(!force);
        return dialog;
    }

    public static LoadingDialog createLoadingDialog(Context context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(msg);
        return dialog;
    }
}
