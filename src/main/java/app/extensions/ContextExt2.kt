/*
 * Opens outside destinations from a Context: the companion app, its store page or a web URL.
 * launchAppOrStore asks the package manager whether any activity resolves the companion link and
 * falls back to openPlayStore when none does. openPlayStore tries the store scheme first, then the
 * web store address, and reports whichever link it started to the optional listener.
 * openUrlInBrowser starts a view intent and logs a failure with Timber instead of throwing.
 */
package app.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.analytics.AnalyticsEvent2
import app.analytics.QuizLengthListener
import timber.log.Timber

// Opens the companion app when something handles its link, otherwise its store page
fun Context.launchAppOrStore(packageName: String, analyticsLogger: QuizLengthListener) {
    val uri = Uri.parse("companionapp://start")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // API 33 and later take the ResolveInfoFlags overload; older versions take plain int flags,
    // passed here as 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents, which are the
        // ones startActivity can launch.
        if (packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
                .isNotEmpty()
        ) {
            startActivity(intent)
            return
        }
    } else {
        if (packageManager.queryIntentActivities(intent, 0)
                .isNotEmpty()
        ) {
            startActivity(intent)
            return
        }
    }
    openPlayStore(packageName, analyticsLogger)
}

@Suppress("DEPRECATION")
fun Context.openPlayStore(packageName: String, analyticsLogger: QuizLengthListener?) {
    try {
        // When nothing handles the store scheme, ActivityNotFoundException sends control to the
        // web address below.
        val uriString = "market://details?id=$packageName"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
        // The event is sent only after startActivity returns, and it carries the exact link that
        // was opened.
        analyticsLogger?.onQuizLengthSelected(AnalyticsEvent2.AppLinkEvent(uriString))
    } catch (e: ActivityNotFoundException) {
        val uriString = "https://play.google.com/store/apps/details?id=$packageName"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
        analyticsLogger?.onQuizLengthSelected(AnalyticsEvent2.AppLinkEvent(uriString))
    }
}

fun Context.openUrlInBrowser(url: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    } catch (e: Exception) {
        try {
            Timber.e(e)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=web browser")
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
