/*
 * Shows one video filling a black screen, with autoplay and fewer controls, plus a round close
 * button that finishes the hosting Activity. The isLocalUrl flag decides how the URL is read: it
 * is either parsed as a storage Uri with an MP4 type or passed on as a network URL with an HLS
 * playlist type. The status bar turns black with light icons once, when the view first enters
 * composition.
 */
package ca.renbedor.app.roundsocials

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.resource.VMDGolfImageResource
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import io.dralevia.compose.video.VideoPlayer
import io.dralevia.compose.video.controller.VideoPlayerControllerConfig
import io.dralevia.compose.video.uri.VideoPlayerMediaItem

@Composable
fun FullscreenVideoView(videoUrl: String, isLocalUrl: Boolean) {

    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the colour is set once each time the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Black, false)
    }

    // If the context is not an Activity, this is null and tapping close does nothing.
    val activity = LocalContext.current as? Activity

    // For example, true with a content URI string plays from device storage, while false treats
    // the same string as an HLS stream address.
    val mediaItem = when(isLocalUrl) {
        true -> VideoPlayerMediaItem.StorageMediaItem(storageUri = Uri.parse(videoUrl), mimeType = "application/mp4")
        false -> VideoPlayerMediaItem.NetworkMediaItem(mediaUrl = videoUrl, mimeType = "application/x-mpegURL")
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {
        // Only one media item is passed in, so the back and next track buttons are hidden, and the
        // subtitle and fullscreen buttons are hidden too.
        VideoPlayer(
            modifier = Modifier.fillMaxSize(),
            mediaItems = listOf(mediaItem),
            autoPlay = true,
            playerControllerConfig = VideoPlayerControllerConfig.default.copy(
                showSubtitleButton = false,
                showBackTrackButton = false,
                showNextTrackButton = false,
                showFullScreenButton = false,
            ),
        )
        val interactionSource = remember { MutableInteractionSource() }
        // The modifier order matters here. The padding comes first so the 48dp circle sits below
        // the status bar, and clip comes before background and clickable so the tint and the
        // ripple both stay inside the circle.
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()
            .padding(top = 4.dp, end = 16.dp)
            .clip(CircleShape)
            .size(48.dp)
            .background(Color.AlmostBlack.copy(alpha = 0.5f))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple()
            ) {
                activity?.finish()
            }
        ) {
            LocalImage(
                VMDGolfImageResource.CLOSE_ICON,
                Modifier.align(Alignment.Center)
            )
        }
    }
}
