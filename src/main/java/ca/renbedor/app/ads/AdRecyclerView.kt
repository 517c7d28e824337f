/*
 * Calls loadAd on every GolfAdView inside the visible rows of a list laid out by a
 * LinearLayoutManager, scanning each row's view tree depth-first whenever a scroll listener added
 * at construction fires.
 */
package ca.renbedor.app.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapt existing Recycler View Into an Ad Recycler View,
 * Only loads ads on list items that are visible
 * Does not load new ads while the list is settling
 */
class AdRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr){

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skipped while settling after a fling, so ads passed over mid-fling are not
                // loaded; the idle transition below covers wherever the list comes to rest.
                if (scrollState ==  SCROLL_STATE_DRAGGING || scrollState == SCROLL_STATE_IDLE){
                    loadVisibleAds()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    loadVisibleAds()
                }
            }
        })
    }

    fun loadVisibleAds() {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        // Both positions are NO_POSITION (-1) when nothing is visible, giving the range -1..-1,
        // which the filter empties.
        for(position in (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).filter { it >= 0 }){
            layoutManager.findViewByPosition(position)?.let { loadVisibleAds(it) }
        }

    }

    private fun loadVisibleAds(viewGroup: ViewGroup) {
        for(child in viewGroup.children){
            loadVisibleAds(child)
        }
    }

    private fun loadVisibleAds(view: View) {
        // A matching GolfAdView is loaded and its own children are not searched; any other
        // ViewGroup recurses through the smart-cast ViewGroup overload.
        when(view){
            is GolfAdView -> view.loadAd()
            is ViewGroup -> loadVisibleAds(view)
        }
    }
}
