/*
 * Holds the child views of one bank_item row so a recycled row is refilled without repeating
 * findViewById lookups.
 */
package com.solmelor.jfq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class BankViewHolder {

    final BankAdapter adapter;
    LinearLayout itemLayout;
    LinearLayout parentLayout;

    TextView nameView;
    TextView bankNameView;
    TextView openBankView;
    TextView cardIdView;

    BankViewHolder(BankAdapter adapter) {
        this.adapter = adapter;
    }
}
