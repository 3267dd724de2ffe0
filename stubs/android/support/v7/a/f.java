// Stand-in for the obfuscated appcompat activity (ActionBarActivity) that MainActivity extends, which
// cannot be had here: a FragmentActivity whose a() hands out the platform action bar.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class f extends FragmentActivity {
	private a_2 bar;

	/** getSupportActionBar: the window's action bar (the theme must have one), or null without one. */
	public a_2 a() {
		if (bar == null && getActionBar() != null) {
			bar = new a_2(getActionBar());
		}
		return bar;
	}
}
