/*
 * Passes each letter picked on the letter bar to scrollToLetter, which ignores letters that have
 * no section.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.widget.LetterSelectListener;

class LetterSelectListenerImpl implements LetterSelectListener {
	
	final MaterialFragment owner;

	LetterSelectListenerImpl(MaterialFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onLetterSelected(String letter) {
		owner.scrollToLetter(letter);
	}
}
