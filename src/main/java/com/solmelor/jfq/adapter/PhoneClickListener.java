/*
 * Dials out straight from a list row. The listener keeps the adapter and a row position; on a tap
 * it reads that row's AddressInfo from adapter.items and starts an ACTION_CALL intent on its phone
 * through adapter.context.
 */
package com.solmelor.jfq.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solmelor.jfq.model.AddressInfo;

/**
 * Calls the phone number of the booth in the tapped row.
 */
class PhoneClickListener implements View.OnClickListener {

    final BoothAdapter adapter;
    private final int position;

    PhoneClickListener(BoothAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item at position is cast to AddressInfo, and the phone string goes unchanged after
        // the "tel:" scheme.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((AddressInfo) adapter.items.get(position)).getPhone()));
        adapter.context.startActivity(intent);
    }
}
