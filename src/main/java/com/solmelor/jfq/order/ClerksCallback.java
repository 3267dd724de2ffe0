/*
 * Applies the clerk list returned for a newly chosen booth to LaunchOrderFragment. It replaces the
 * contents of clerks and clerkNames, resets the clerk choice, decides whether submit may be
 * enabled, and installs a new adapter on the clerk spinner. It is created by BoothSelectedListener
 * and reaches the fragment through it.
 */
package com.solmelor.jfq.order;

import android.widget.ArrayAdapter;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.NameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class ClerksCallback
implements ResponseCallback {
    final BoothSelectedListener listener;

    ClerksCallback(BoothSelectedListener boothSelectedListener) {
        this.listener = boothSelectedListener;
    }

    @Override
    public void onResponse(Object response) {
        this.listener.fragment.hideLoading();
        HashMap result = (HashMap)response;
        if (result.get("errorCode").equals("00000")) {
            ArrayList clerkList = (ArrayList)result.get("body");
            // The list is emptied and refilled in place, so the fragment keeps the same list
            // object.
            this.listener.fragment.clerks.clear();
            this.listener.fragment.clerks.addAll(clerkList);
            // With no clerks, selectedClerk becomes -1, which SubmitClickListener refuses, and the
            // button is disabled. With clerks, the first is chosen, and the button is enabled only
            // when the price field is non-empty; otherwise its state is left as it was.
            if (this.listener.fragment.clerks.size() == 0) {
                this.listener.fragment.selectedClerk = -1;
                this.listener.fragment.submitButton.setEnabled(false);
            } else {
                this.listener.fragment.selectedClerk = 0;
                if (this.listener.fragment.priceInput.getText() != null && !this.listener.fragment.priceInput.getText().toString().equals("")) {
                    this.listener.fragment.submitButton.setEnabled(true);
                }
            }
            this.listener.fragment.clerkNames.clear();
            Iterator iterator = this.listener.fragment.clerks.iterator();
            while (iterator.hasNext()) {
                NameInfo nameInfo = (NameInfo)iterator.next();
                this.listener.fragment.clerkNames.add(nameInfo.getName());
            }
            // A new adapter over the refreshed clerkNames is installed so the spinner shows the
            // new booth's clerks.
            this.listener.fragment.clerkAdapter = new ArrayAdapter(this.listener.fragment.getActivity(), android.R.layout.simple_spinner_item, this.listener.fragment.clerkNames);
            this.listener.fragment.clerkSpinner.setAdapter(this.listener.fragment.clerkAdapter);
            return;
        }
        // On failure clerks and clerkNames keep the previous booth's entries.
        ToastUtil.showToast(this.listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
