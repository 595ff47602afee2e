/*
 * Stand-in for the glide slider library's BaseSliderView (not served): one slide, an image
 * resource loaded with Glide, that reports clicks to its listener.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private int imageRes;
    private RequestOptions requestOptions = new RequestOptions();
    private OnSliderClickListener onSliderClickListener;

    public BaseSliderView image(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    public BaseSliderView setProgressBarVisible(boolean visible) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    /** The slide's extras; this stand-in has no use for them. */
    public BaseSliderView bundle(Bundle bundle) {
        return this;
    }

    public View getView(Context context) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(imageRes).apply(requestOptions).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        return imageView;
    }
}
