/*
 * Wraps a subclass's layout in a shared title-bar frame on request, and runs the subclass's setup
 * hooks once content is set. The showTitleBar flag is read twice: onCreate uses it to drop the
 * window's own title, and setContentView uses it to choose between the wrapped layout and the
 * plain one.
 */
package com.solmelor.jfq.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solmelor.jfq.R;

/**
 * An activity with an optional title bar (back button and title) above its layout. Subclasses
 * call setShowTitleBar before super.onCreate, then setContentView, which calls initViews and
 * initData.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    private boolean showTitleBar;
    private TextView titleText;

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
    }

    public void setTitleText(String title) {
        // titleText stays null until setContentView builds the title bar, so calls made before
        // that, or made with no title bar, change nothing.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showTitleBar) {
            // requestWindowFeature must be called before any content is added, which is why this
            // step is in onCreate rather than in setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (showTitleBar) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.base_activity, null);
            // attachToRoot is true, so the page's views go straight into base_content inside the
            // frame.
            LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) root.findViewById(R.id.base_content), true);
            titleText = (TextView) root.findViewById(R.id.title_text);
            root.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            super.setContentView(root);
        } else {
            super.setContentView(layoutResID);
        }
        // Runs after either branch, so initViews can find the layout's views, and titleText is
        // already set when the bar is shown.
        initViews();
        initData();
    }
}
