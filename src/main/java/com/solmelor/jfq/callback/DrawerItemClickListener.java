/*
 * Closes the right drawer when a row of the drawer's letter list is tapped, then scrolls the goods
 * list to that row's letter.
 */
package com.solmelor.jfq.callback;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GoodsListFragment owner;

    DrawerItemClickListener(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        owner.drawerLayout.closeDrawer(owner.rightDrawerContainer);
        // The row's tag is cast to String, so each row view must carry its letter as a String tag.
        owner.goodsFragment.scrollToLetter((String) v.getTag());
    }
}
