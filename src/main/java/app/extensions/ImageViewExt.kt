/*
 * Loads an image URI into this view with Glide and shows the given placeholder resource while it
 * loads.
 */
package app.extensions

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(uri: Uri, placeholderRes: Int = -1) {
    Glide.with(this).load(uri).placeholder(placeholderRes).into(this)
}
