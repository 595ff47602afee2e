/*
 * Data-binding adapter that loads event images with Glide, prefixing the bound value with the
 * server's event image path.
 */
package com.calletix.event.utils

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calletix.R

@BindingAdapter("imageByUrl")
fun setImageByUrl(view: ImageView, imageUrl: String?){
    val context = view.context
    // A null imageUrl is appended as the text null; load failures show the same drawable as the
    // placeholder.
    Glide.with(context.applicationContext)
        .load(Constants.BASE_IMAGE_EVENT+imageUrl)
        .apply(
            RequestOptions()
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .fitCenter()
        )
        .into(view)
}
