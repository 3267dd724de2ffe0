/*
 * Passes goods lists to the MaterialFragment on the thread whose Looper the handler was bound to.
 * Message 1 only shows the list, message 2 also restores the owner's filter selection, and any
 * other value is ignored.
 */
package com.solmelor.jfq.callback;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class GoodsHandler extends Handler {
    final GoodsListFragment owner;

    GoodsHandler(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.goodsFragment.showCities((ArrayList) msg.obj);
        } else if (msg.what == 2) {
            owner.goodsFragment.showCities((ArrayList) msg.obj);
            // owner.params stays null until onParamsReceived has run.
            owner.goodsFragment.restoreSelection(owner.params);
        }
    }
}
