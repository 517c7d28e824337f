/*
 * Opens a full-screen Compose screen that plays one video. Callers build the Intent with intent(),
 * which stores the URL and a local-or-network flag as extras. onCreate reads those extras back and
 * passes them to FullscreenVideoView inside GolfTheme.
 */
package ca.renbedor.app.roundsocials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import ca.renbedor.app.common.compose.GolfTheme

class FullscreenVideoActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL"
        const val EXTRA_IS_LOCAL_URL = "EXTRA_IS_LOCAL_URL"
        fun intent(context: Context, videoUrl: String, isLocalUrl: Boolean) : Intent {
            return Intent(context, FullscreenVideoActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, videoUrl)
                .putExtra(EXTRA_IS_LOCAL_URL, isLocalUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If an extra is missing, the URL becomes an empty string and the source is treated as
        // network (false), so the activity does not crash.
        val videoUrl = intent.extras?.getString(EXTRA_VIDEO_URL) ?: ""
        val isLocalUrl = intent.extras?.getBoolean(EXTRA_IS_LOCAL_URL) ?: false

        // Lets the content draw behind the system bars, which is why the view adds status-bar
        // padding only to its close button.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            GolfTheme {
                FullscreenVideoView(videoUrl = videoUrl, isLocalUrl = isLocalUrl)
            }
        }
    }
}
