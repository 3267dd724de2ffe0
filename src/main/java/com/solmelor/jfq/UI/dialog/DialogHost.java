package com.solmelor.jfq.UI.dialog;

/**
 * An activity that owns one loading dialog, shown and dismissed for the fragments it hosts.
 */
public interface DialogHost {

    LoadingDialog showLoadingDialog(String msg);

    void dismissLoadingDialog();
}
