/*
 * Decides when to offer a review dialog and what the dialog's buttons do. attachTo and detachFrom
 * count calls in stored preference counters and try the dialog on the tenth and second call.
 * showIn tries it at once, and every entry point does nothing when enabled is false.
 * showReviewDialog logs an analytics event for the exit point, then shows the dialog only if
 * shouldShowReview allows it; otherwise it zeroes both counters. The positive button starts the
 * Play in-app review flow through the companion callbacks, the negative one opens an email
 * chooser, and dismissal stamps the time the delay is measured from.
 */
package app.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.analytics.EventParameter
import app.analytics.QuizLengthListener
import app.translations.TextProvider
import app.prefs.Preferences
import app.text.StringAppender
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import ui.review.ReviewAppDialogFragment

class ReviewPrompter @Inject constructor(
    private val enabled: Boolean,
    private val context: Context,
    private val sharedPreferences: Preferences,
    private val textProvider: TextProvider,
    private val analyticsLogger: QuizLengthListener
) : FragmentLifecycle {

    companion object {

        /**
         * Receives the completed requestReviewFlow task; only a successful task holds a ReviewInfo
         * to launch with, and a failed one is logged with its exception.
         */
        fun onReviewInfoReceived(
            reviewManager: ReviewManager,
            activity: Activity,
            task: Task<ReviewInfo>
        ) {
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { onReviewFlowCompleted(it) }
            } else {
                Timber.e(task.exception)
            }
        }

        /**
         * Only logs, with no information about whether the user reviewed.
         */
        fun onReviewFlowCompleted(task: Task<*>) {
            Timber.d("Review dialog flow is completed")
        }

    }

    override fun attachTo(activity: FragmentActivity) {
        if (!enabled) return

        var previousCount = sharedPreferences.getBrowseTabCounter()
        // The counter read by getBrowseTabCounter goes up on every attach, and a dialog is tried on
        // the tenth attach. The value is written back through setVideoPlayerCounter, the counter
        // detachFrom reads, so the two must stay paired with the reset below.
        if (++previousCount == 10) {
            // This path is logged as the BROWSE review action.
            showReviewDialog(activity, ExitPoint.FINAL_GAME_EXIT)
            previousCount = 0
        }

        sharedPreferences.setVideoPlayerCounter(previousCount)
    }

    override fun showIn(activity: FragmentActivity) {
        if (!enabled) return
        // Skips the counters but still passes through the delay check in showReviewDialog.
        showReviewDialog(activity, ExitPoint.START)
    }

    override fun detachFrom(activity: FragmentActivity) {
        if (!enabled) return

        // Reads getVideoPlayerCounter but writes setBrowseTabCounter, so this path and attachTo
        // both land on the counter set by setBrowseTabCounter. Every second detach tries the
        // dialog.
        var previousCount = sharedPreferences.getVideoPlayerCounter()
        if (++previousCount == 2) {
            showReviewDialog(activity, ExitPoint.INTERMITTENT_GAME_EXIT)
            previousCount = 0
        }

        sharedPreferences.setBrowseTabCounter(previousCount)
    }

    /**
     * Maps START to QUIZ, INTERMITTENT_GAME_EXIT to VIDEO and FINAL_GAME_EXIT to BROWSE in the
     * logged event, and the event is sent before the dialog is shown.
     */
    fun showReviewDialog(activity: FragmentActivity, exitPoint: ExitPoint) {
        if (shouldShowReview()) {
            when (exitPoint) {
                ExitPoint.START -> {
                    analyticsLogger.onQuizLengthSelected(AnalyticsEvent.ReviewRegisterActionEvent(
                        EventParameter.ReviewAction.QUIZ))
                }
                
                ExitPoint.INTERMITTENT_GAME_EXIT -> {
                    analyticsLogger.onQuizLengthSelected(AnalyticsEvent.ReviewRegisterActionEvent(
                        EventParameter.ReviewAction.VIDEO))
                }
                               
                ExitPoint.FINAL_GAME_EXIT -> {
                    analyticsLogger.onQuizLengthSelected(AnalyticsEvent.ReviewRegisterActionEvent(
                        EventParameter.ReviewAction.BROWSE))
                }
            }

            ReviewAppDialogFragment()

            val arguments = Bundle()

            ReviewAppDialogFragment().apply {
                positiveAction = { requestInAppReview(activity) }

                // The subject begins with the title text followed by "(Android <SDK level> ", and
                // StringAppender combines it with the app version and ')'. If the package lookup
                // fails, version stays empty.
                negativeAction = {
                    val subjectPrefix = StringBuilder()
                        .append(textProvider.getText("review_email_title"))
                        .append(" (")
                        .append("Android ${Build.VERSION.SDK_INT}")
                        .append(' ')
                    var version = ""
                    try {
                        val packageInfo =
                            activity.packageManager.getPackageInfo(activity.packageName, 0)
                        version = "${packageInfo.versionName} ${packageInfo.versionCode}"
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    val subject = StringAppender.appendWithSeparator(subjectPrefix, version, ')')
                    val body = textProvider.getText("review_email_body")

                    // Create the Intent:
                    val intent = Intent().apply {
                        // ACTION_SENDTO with a mailto: data URI restricts the chooser to apps that
                        // handle email.
                        action = Intent.ACTION_SENDTO
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@rules-app.example"))
                        // Subject and body are added only when they are non-null.
                        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                        body?.let { putExtra(Intent.EXTRA_TEXT, it) }
                        data = Uri.parse("mailto:")
                    }
                    try {
                        // Any exception from starting the chooser is logged instead of reaching
                        // the dialog.
                        activity.startActivity(Intent.createChooser(intent, null))
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Dismissal stores the current time through setReviewDialogStartTime, which the
                // delay check in shouldShowReview measures from.
                dismissAction = { sharedPreferences.setReviewDialogStartTime(System.currentTimeMillis()) }
                // An empty Bundle, so the fragment receives no arguments.
                this.arguments = arguments
            }.show(
                activity.supportFragmentManager,
                "ReviewAppDialogFragmentTag"
            )
        } else {
            // Zeroing both counters makes the next attempt need a full ten attaches or two
            // detaches again.
            Timber.d("Not enough time to display dialog")
            sharedPreferences.setVideoPlayerCounter(0)
            sharedPreferences.setBrowseTabCounter(0)
        }
    }

    fun requestInAppReview(activity: Activity) {
        // A new ReviewManager is made on each request and handed to onReviewInfoReceived, so the
        // same manager that requested the flow also launches it.
        val manager = ReviewManagerFactory.create(context)
        val reviewFlow = manager.requestReviewFlow()
        reviewFlow.addOnCompleteListener { request ->
            onReviewInfoReceived(
                reviewManager = manager,
                activity = activity,
                task = request
            )
        }
    }

    /**
     * With no stored dismissal time, it returns true. Otherwise whole elapsed days are compared
     * with the delay: 130 days returns true, and 123.9 days truncates to 123 and returns false
     * against the default 124.
     */
    fun shouldShowReview(minimumDaysDelay: Int = 124): Boolean {
        return if (sharedPreferences.hasReviewDialogStartTime()) {
            val elapsedTime = System.currentTimeMillis() - sharedPreferences.getReviewDialogStartTime()
            TimeUnit.MILLISECONDS.toDays(elapsedTime) >= minimumDaysDelay
        } else {
            true
        }
    }

    /**
     * Selects which analytics action showReviewDialog logs.
     */
    enum class ExitPoint { START, INTERMITTENT_GAME_EXIT, FINAL_GAME_EXIT }
}
