/*
 * Reacts to page changes in FpMainActivity's ViewPager. When a page is selected, it switches the
 * visible tab and activates the matching fragment. Scroll callbacks add nothing beyond the default
 * behaviour.
 */
package fm.huisheng.fig.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

    class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final FpMainActivity activity;

        MainPageChangeListener(FpMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int i) {
            Log.d(FpMainActivity.TAG, "previewFragment: " + i);

            // Page 0 is the camera. Every other index is treated as the message page, so any added
            // page would also take this branch.
            if (i == 0) {
                activity.showCameraTab();
                activity.cameraFragment.activate();
            } else {
                activity.showMessageTab();
                activity.messageFragment.setActive(true);
            }
        }
    }
