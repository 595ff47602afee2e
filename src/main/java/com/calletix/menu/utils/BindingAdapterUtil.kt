/*
 * Binding adapter that loads a menu icon from a URL into an ImageView with Glide, showing the
 * no-image drawable while loading and on failure.
 */
package com.calletix.menu.utils

import android.content.Context
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calletix.R

@BindingAdapter("iconMenuByUrl")
fun setImageByUrl(
    view: ImageView,
    imageUrl: String?
) {
    val context: Context = view.context
    // Using the application context ties the request to the app's lifecycle rather than to one
    // screen's.
    Glide.with(context.getApplicationContext())
        .load(imageUrl)
        .apply(
            RequestOptions()
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
        )
        .into(view)
}
