/*
 * Supplies content for the main activity's tabs: each tab tag gets a new, empty View.
 */
package com.solmelor.jfq.activity;

import android.view.View;
import android.widget.TabHost;

class MainTabContentFactory implements TabHost.TabContentFactory {

    final MainActivity activity;

    MainTabContentFactory(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(this.activity);
    }
}
