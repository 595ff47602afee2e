/*
 * Stand-in for the glide slider library's ViewPagerEx (not served): only its page listener type.
 */
package com.glide.slider.library.tricks;

public class ViewPagerEx {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
