/*
 * Shows a diagram's images in a ViewPager, with a "current of total" counter and an HTML
 * description above them. All wiring happens in setDiagrams: it fills the counter and description,
 * installs a DiagramAdapter, and keeps the counter in step with the selected page through a
 * page-change listener. Tapping a page opens FullScreenDiagramActivity at that index, then passes
 * the index to the optional click callback. Once the pager has a real size, a one-shot layout
 * listener sets the margins of the expand icon and the counter from the pager's height.
 */
package com.garmelia.android.rulesofgolf.common.presentation.widget

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.databinding.DiagramDescriptionBinding
import app.media.ContentItem
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.diagram.FullScreenDiagramActivity
import ui.diagrams.DiagramAdapter

class DiagramViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Passing true for attachToParent adds the inflated views as children of this layout straight
     * away.
     */
    private val binding = DiagramDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set through setOnClickListener and called only after the full-screen activity has been
     * started for the tapped index.
     */
    private var clickListener: ((Int) -> Unit)? = null

    fun setDiagrams(diagramItem: ContentItem.Diagram) {
        val imagesList = diagramItem.mediaList
        val listSize = imagesList.size
        val carouseView = binding.carouselCounterTextView
        val context = carouseView.context

        // currentItem is zero-based, so on the first of 3 images the template gets 1 and 3.
        carouseView.text = String.format(context.getString(R.string.diagram_counter_temp), binding.viewPager.currentItem + 1, listSize)
        // With one image, or none, the counter is hidden.
        carouseView.visibility = if (listSize > 1) View.VISIBLE else View.GONE
        binding.diagramTitleTextView.text = Html.fromHtml(diagramItem.description, Html.FROM_HTML_MODE_LEGACY)

        val pager = binding.viewPager
        // If the context is not an Activity, the full-screen screen is not opened, but the
        // callback still gets the index.
        pager.adapter = DiagramAdapter(context, diagramItem) { index ->
            val fullScreenDiagramActivityIntent =
                FullScreenDiagramActivity.getFullScreenDiagramActivityIntent(
                    context,
                    diagramItem,
                    index
                )
            (context as? Activity)?.startActivity(fullScreenDiagramActivityIntent)
            clickListener?.invoke(index)
        }
        // Posting defers the relayout to a later message, so the pager measures again after the
        // adapter is in place.
        pager.post(pager::requestLayout)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // For example, selecting position 2 of 5 images fills the template with 3 and 5.
            override fun onPageSelected(position: Int) {
                carouseView.text = String.format(context.getString(R.string.diagram_counter_temp), position + 1, listSize)
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        })

        pager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can run before the pager has a size. The listener stays registered
                // until both dimensions are positive, then removes itself, so the margins are set
                // once.
                if (pager.measuredWidth > 0 && pager.measuredHeight > 0) {
                    pager.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val margin = context.resources.getDimension(R.dimen.margin_16).toInt()
                    // For example, a 600 px pager with a 42 px margin gives a bottom margin of 642
                    // px.
                    val bottomMargin = pager.height + margin

                    // This cast needs the icon's parent to be a FrameLayout, or it throws
                    // ClassCastException.
                    val carouselExpandLayoutParams = binding.carouselExpandIcon.layoutParams as FrameLayout.LayoutParams
                    carouselExpandLayoutParams.setMargins(0, 0, margin, bottomMargin)

                    val carouselCounterLayoutParams = binding.carouselCounterTextView.layoutParams as FrameLayout.LayoutParams
                    carouselCounterLayoutParams.setMargins(margin, 0, 0, bottomMargin)
                }
            }
        })
    }

    /**
     * Replaces any earlier callback, and null clears it. The parameter type differs from
     * View.setOnClickListener, so this is an overload, not an override.
     */
    fun setOnClickListener(listener: ((Int) -> Unit)?) {
        clickListener = listener
    }
}
