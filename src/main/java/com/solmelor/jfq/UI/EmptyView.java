package com.solmelor.jfq.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solmelor.jfq.R;

/**
 * The "no data" placeholder shown in place of an empty list.
 */
public class EmptyView {

    private final View view;

    public EmptyView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
    }

    public View getView() {
        return view;
    }
}
