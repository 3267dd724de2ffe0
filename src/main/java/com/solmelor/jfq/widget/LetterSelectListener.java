package com.solmelor.jfq.widget;

/**
 * Told the letter picked on a letter index bar. The app's listeners name the method either way;
 * each overrides one of the two, and the other passes the letter on to it.
 */
public interface LetterSelectListener {

    default void onLetterSelected(String letter) {
        onSelect(letter);
    }

    default void onSelect(String letter) {
        onLetterSelected(letter);
    }
}
