package com.solmelor.jfq.widget;

/**
 * Told the letter picked on a letter index bar.
 */
public interface LetterSelectListener {

    void onLetterSelected(String letter);
}
