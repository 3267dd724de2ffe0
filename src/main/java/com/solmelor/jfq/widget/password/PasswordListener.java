package com.solmelor.jfq.widget.password;

/**
 * Told by GridPasswordView of every change and when all its cells are filled.
 */
public interface PasswordListener {

    void onTextChanged(String password);

    void onInputFinish(String password);
}
