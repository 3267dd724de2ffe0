// Stand-in for the obfuscated appcompat ActionBar.LayoutParams, which cannot be had here: the
// platform android.app.ActionBar.LayoutParams.
package android.support.v7.a;

import android.app.ActionBar;

public class c extends ActionBar.LayoutParams {
	public c(int width, int height) {
		super(width, height);
	}
}
