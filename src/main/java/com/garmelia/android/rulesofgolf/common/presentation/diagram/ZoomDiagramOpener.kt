/*
 * Opens the media item at a given page index in FullScreenZoomDiagramActivity; being an (Int) ->
 * Unit, it is handed to the pager adapter as a plain callback.
 */
package com.garmelia.android.rulesofgolf.common.presentation.diagram

import android.app.Activity
import android.content.Intent
import androidx.viewpager.widget.ViewPager

class ZoomDiagramOpener(
        private val pager: ViewPager,
        private val activity: FullScreenDiagramActivity
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // The pager's context starts the activity, and nothing starts when that context is not an
        // Activity.
        val context = pager.context
        // The index goes straight into mediaList, so it must lie within the list or the lookup
        // throws.
        val mediaItem = activity.descriptionItem.mediaList[index]
        val intent = Intent(context, FullScreenZoomDiagramActivity::class.java).apply {
            this.putExtra(FullScreenZoomDiagramActivity.EXTRA_MEDIA_ITEM, mediaItem)
        }

        (context as? Activity)?.startActivity(intent)
    }
}
