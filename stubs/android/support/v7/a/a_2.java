// Stand-in for the obfuscated appcompat ActionBar, which cannot be had here: the two calls
// MainActivity makes, passed on to the platform android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.view.View;

public class a_2 {
	private final ActionBar bar;

	a_2(ActionBar bar) {
		this.bar = bar;
	}

	/** setDisplayOptions (16 = DISPLAY_SHOW_CUSTOM). */
	public void b(int options) {
		bar.setDisplayOptions(options);
	}

	/** setCustomView(view, layoutParams). */
	public void a(View view, c params) {
		bar.setCustomView(view, params);
	}
}
