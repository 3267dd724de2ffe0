/*
 * Returns the tapped bank card to whoever opened this list: the card goes into the "data" extra of
 * the activity's own launch intent, which is sent back with result code 1 before the activity
 * closes.
 */
package com.solmelor.jfq.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.model.ContactInfo;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankListFragment owner;

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = owner.getActivity().getIntent();
        intent.putExtra("data", (ContactInfo)this.owner.cards.get(position));
        owner.getActivity().setResult(1, intent);
        owner.getActivity().finish();
    }

    BankItemClickListener(final BankListFragment fragment) {
        owner = fragment;
    }
}
