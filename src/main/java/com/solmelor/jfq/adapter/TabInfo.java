/*
 * Immutable description of one pager tab. TabPagerAdapter reads its title, fragment class and
 * args, and keeps the tag without reading it.
 */
package com.solmelor.jfq.adapter;

import android.os.Bundle;

public final class TabInfo {
    public final String title;
    public final String tag;
    public final Class< ? > fragmentClass;
    public final Bundle args;


    public TabInfo(String title, String tag, Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
