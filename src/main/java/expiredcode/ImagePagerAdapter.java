package expiredcode;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solmelor.jfq.model.SimpleInfo;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
	private final int count;
	final BoothDetailFragment host;

	public ImagePagerAdapter(BoothDetailFragment host, FragmentManager fragmentManager, int size) {
		super(fragmentManager);
		this.host = host;
		count = size;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Fragment getItem(int index) {
		// Each page shows the image at its url, so the list must hold SimpleInfo items at
		// every index below count.
		return ImageDetailFragment.newInstance(
				((SimpleInfo) host.goods.getPictures().get(index)).getUrl());
	}
}
