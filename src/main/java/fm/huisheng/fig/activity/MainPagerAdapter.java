/*
 * Pager adapter that hands FpMainActivity's two prebuilt fragments to the ViewPager.
 */
package fm.huisheng.fig.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The main screen's two pages: 0 the camera, 1 the friend list.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	final FpMainActivity activity;

	MainPagerAdapter(FpMainActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Every position other than 0 gets the message fragment. FragmentPagerAdapter calls
		// getItem only for a page not yet added.
		if (position == 0) {
			return activity.cameraFragment;
		}
		return activity.messageFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
