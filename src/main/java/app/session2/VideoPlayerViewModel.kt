/*
 * Holds the injected use case that the manifest observer calls per video.
 */
package app.session2

import androidx.lifecycle.ViewModel
import app.usecase.VideoUseCase
import javax.inject.Inject

class VideoPlayerViewModel @Inject constructor(
    val manifestUseCase: VideoUseCase
) : ViewModel() { }
