/*
 * Shows a diagram's media pages full screen in a swipeable pager, opened through the companion
 * intent builder, which packs the diagram and a starting page into extras. On creation it assigns
 * its injected dependencies, calls the base onCreate, then wires the pager, tabs, title and
 * counter from the lazily read extras. The adapter gets a ZoomDiagramOpener, which reads
 * descriptionItem back from this activity to open one page's image in
 * FullScreenZoomDiagramActivity.
 */
package com.garmelia.android.rulesofgolf.common.presentation.diagram

import ui.diagrams.FullScreenDiagramAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import app.base.BaseActivity
import com.garmelia.android.rulesofgolf.common.R
import databinding.ActivityFullScreenDiagramBinding
import app.di.AppComponent as AppComponentImpl
import app.di.ComponentHolder
import listener.DiagramPageChangeListener
import app.media.ContentItem
import util.fail

class FullScreenDiagramActivity : BaseActivity() {

    /**
     * Read lazily on first use; when the extras or the diagram are missing, fail() is called
     * instead of yielding null. Public because ZoomDiagramOpener reads mediaList from it.
     */
    val descriptionItem by lazy { intent?.extras?.getParcelable<ContentItem.Diagram>(EXTRA_DESCRIPTION_ITEM) ?: fail() }
    /**
     * Falls back to 0, the first page, both when the key is absent and when the intent has no
     * extras.
     */
    private val mediaIndex by lazy { intent?.extras?.getInt(EXTRA_MEDIA_INDEX_SELECTED, 0) ?: 0 }
    val binding: ActivityFullScreenDiagramBinding by lazy { ActivityFullScreenDiagramBinding.inflate(layoutInflater) }

    override fun createContentView(): View {
        return binding.root
    }

    fun setupViews() = with(binding) {
        closeBtnToolbar.setOnClickListener { finish() }
        // Parsed as HTML in legacy mode, so markup in the description shows as styled text, not
        // raw tags.
        diagramTitleTextView.text = Html.fromHtml(descriptionItem.description, Html.FROM_HTML_MODE_LEGACY)
        viewPager.apply {
            adapter = FullScreenDiagramAdapter(context, descriptionItem, ZoomDiagramOpener(this, this@FullScreenDiagramActivity))
            currentItem = mediaIndex
            addOnPageChangeListener(DiagramPageChangeListener(this@FullScreenDiagramActivity))
        }
        tabLayout.setupWithViewPager(binding.viewPager)
        // The listener is added only after currentItem is set, so it is not told about the
        // starting page; the counter for that page is set here directly.
        updateCounter(mediaIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies from the application component
        val component = ComponentHolder.component
        if (component != null) {
            val appComponent = component as AppComponentImpl
            viewModelFactory = appComponent.mapProvider.get()
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
            licenseChecker = appComponent.licenseCheckerProvider.get()
        }
        // The dependencies above are assigned before this call, so they are already in place while
        // the base onCreate runs.
        super.onCreate(savedInstanceState)
        setupViews()
    }

    fun updateCounter(currentIndex: Int) {
        // One page hides the counter and tabs; with more, the zero-based index is shown one-based,
        // e.g. index 0 of 3 pages passes 1 and 3 to the format string.
        if (descriptionItem.mediaList.size > 1) {
            binding.carouselCounterTextView.text = String.format(getString(R.string.diagram_counter_temp),
                    currentIndex + 1, descriptionItem.mediaList.size)
            binding.carouselCounterTextView.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.carouselCounterTextView.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
        }
    }

    companion object {

        private const val EXTRA_DESCRIPTION_ITEM = "descriptionItem"
        private const val EXTRA_MEDIA_INDEX_SELECTED = "mediaIndexSelected"

        /**
         * Opens [diagramItem]'s diagrams full screen at page [mediaIndex].
         */
        fun getFullScreenDiagramActivityIntent(context: Context, diagramItem: ContentItem.Diagram, mediaIndex: Int): Intent =
            Intent(context, FullScreenDiagramActivity::class.java)
                .putExtra(EXTRA_DESCRIPTION_ITEM, diagramItem)
                .putExtra(EXTRA_MEDIA_INDEX_SELECTED, mediaIndex)

    }
}
