/*
 * The EditText holds the typed digits. A length filter caps them at six, a TextWatcher reports
 * each edit, and onDraw draws six outlined boxes with a dot for each digit. clearPassword empties
 * the text, which runs the watcher and passes an empty password to the listener.
 */
package com.solmelor.jfq.widget.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-box password input: digits only, each typed digit shown as a dot in its box. The listener
 * hears every change and, once the sixth digit is in, the whole password.
 */
public class GridPasswordView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private PasswordListener listener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input stops at six characters, and any edit that leaves exactly six calls onInputFinish
        // again, including a setText of six digits.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                // Edits made before a listener is set are not reported later.
                if (listener == null) return;
                String password = editable.toString();
                listener.onTextChanged(password);
                if (password.length() == PASSWORD_LENGTH) listener.onInputFinish(password);
            }
        });
    }

    public void setOnPasswordChangedListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    /**
     * super.onDraw is never called, so the digits themselves are not drawn; only the boxes and
     * dots show over the white background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 600 gives cells of 100. Box i spans i × 100 + 1 to (i + 1) × 100 − 1,
        // inset so neighbouring outlines do not overlap. Its dot has radius 12.5 at the cell's
        // centre.
        float cell = getWidth() / (float) PASSWORD_LENGTH;
        float height = getHeight();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, boxPaint);
            if (i < length()) canvas.drawCircle(i * cell + cell / 2, height / 2, cell / 8, dotPaint);
        }
    }
}
