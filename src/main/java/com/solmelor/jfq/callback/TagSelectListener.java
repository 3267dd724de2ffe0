/*
 * Scrolls the goods list to the letter chosen on the drawer's letter index bar. Unlike a tap on
 * the letter list, this leaves the drawer open.
 */
package com.solmelor.jfq.callback;

import com.solmelor.jfq.widget.LetterSelectListener;

class TagSelectListener implements LetterSelectListener {
    final GoodsListFragment owner;

    TagSelectListener(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        owner.goodsFragment.scrollToLetter(letter);

    }
}
