/*
 * Stand-in for the glide slider library's TextSliderView (not served): a BaseSliderView made
 * from a context.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
    }
}
