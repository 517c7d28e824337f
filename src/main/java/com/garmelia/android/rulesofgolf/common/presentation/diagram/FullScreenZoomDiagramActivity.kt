/*
 * Shows one diagram image on its own, loading it from the URL of the media item passed in the
 * intent under EXTRA_MEDIA_ITEM. It keeps the same order as the pager screen: assign dependencies,
 * call the base onCreate, then bind the close button and the image. Unlike that screen, it lets
 * the sensor choose the orientation.
 */
package com.garmelia.android.rulesofgolf.common.presentation.diagram

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import app.base.BaseActivity
import databinding.ActivityTotalFullScreenDiagramBinding
import app.di.AppComponent as AppComponentImpl
import app.di.ComponentHolder
import app.extensions.loadImage
import app.media.MediaItem2 as MediaItem
import util.fail

class FullScreenZoomDiagramActivity : BaseActivity() {

    /**
     * Read lazily, so a missing item is only noticed when setupViews loads the image, at which
     * point fail() is called.
     */
    private val mediaItem by lazy { intent?.extras?.getParcelable<MediaItem>(EXTRA_MEDIA_ITEM) ?: fail() }
    val binding: ActivityTotalFullScreenDiagramBinding by lazy { ActivityTotalFullScreenDiagramBinding.inflate(layoutInflater) }

    override fun createContentView(): View {
        return binding.root
    }

    fun setupViews() = with(binding) {
        closeBtnToolbar.setOnClickListener { finish() }
        binding.photoView.loadImage(mediaItem.url.toUri())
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
        super.onCreate(savedInstanceState)
        // Lets the device sensor pick the orientation, so a zoomed diagram can be turned to
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        setupViews()
    }

    companion object {

        /**
         * Public so ZoomDiagramOpener puts the item under the same key this activity reads.
         */
        const val EXTRA_MEDIA_ITEM = "mediaItem"
    }
}
