/*
 * Hosts an ExoPlayer for one video id taken from the intent. onCreate fills the dependencies from
 * the component before super.onCreate, builds the player set to start as soon as it is ready, and
 * launches ObserveManifestCoroutine in the lifecycle scope, which is cancelled on destroy. finish
 * reports the playback position as the result, and onDestroy releases the player.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseActivity
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.show
import app.session2.ObserveManifestCoroutine
import app.session2.VideoPlayerViewModel
import com.garmelia.android.rulesofgolf.common.databinding.ActivityStreamAmgVideoPlayerBinding
import kotlinx.coroutines.launch

/**
 * Plays one video of the content service: its manifest (stream URL and subtitles) comes from the
 * view model's use case. On leaving, the result says whether ten seconds were played.
 */
class StreamAmgVideoPlayerActivity : BaseActivity() {

    val binding by lazy { ActivityStreamAmgVideoPlayerBinding.inflate(layoutInflater) }

    val viewModel: VideoPlayerViewModel by viewModels { viewModelFactory }

    /**
     * An intent without the extra gives an empty id rather than null.
     */
    val videoId: String by lazy { intent.getStringExtra(EXTRA_VIDEO_ID).orEmpty() }

    var player: ExoPlayer? = null

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let { component ->
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            licenseChecker = component.licenseCheckerProvider.get()
        }
        super.onCreate(savedInstanceState)
        player = ExoPlayer.Builder(this).build().also {
            binding.playerView.player = it
            it.playWhenReady = true
            it.prepare()
        }
        lifecycleScope.launch { ObserveManifestCoroutine(this@StreamAmgVideoPlayerActivity)() }
    }

    fun showError() {
        binding.errorTv.text = textProvider.getText("error_msg_generic")
        binding.errorTv.show()
    }

    override fun finish() {
        // Example: a position of 9,999 ms at finish gives false, and 10,000 ms gives true; with no
        // player the position reads as 0, so the result is false.
        val played = (player?.currentPosition ?: 0L) >= TEN_SECONDS_MS
        setResult(Activity.RESULT_OK, Intent().putExtra("10SecondsPlayed", played))
        super.finish()
    }

    override fun onDestroy() {
        player?.release()
        // Cleared so that a finish after release reads the position as 0.
        player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "videoId"
        private const val TEN_SECONDS_MS = 10_000L

        /**
         * Use this to start the player, because the key of the id extra is private.
         */
        fun createIntent(context: Context, videoId: String): Intent =
            Intent(context, StreamAmgVideoPlayerActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
