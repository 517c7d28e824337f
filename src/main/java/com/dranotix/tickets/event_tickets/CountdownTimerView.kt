/*
 * Formats the remaining time as days:hours:minutes:seconds and updates it from an Android
 * CountDownTimer once a second. setCountDownDuration cancels any running timer first, so at most
 * one ticks and the listener hears only the latest finish. Detaching from the window cancels the
 * timer.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shows the time left until a ticket or a stream becomes available (days, hours, minutes,
 * seconds) and tells its listener when it runs out.
 */
class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun interface CountDownExpiredListener {
        fun onCountDownExpired()
    }

    private var timer: CountDownTimer? = null
    private var listener: CountDownExpiredListener? = null

    fun setCountDownExpiredListener(listener: CountDownExpiredListener?) {
        this.listener = listener
    }

    /** Starts counting down [durationMillis] again from now. */
    fun setCountDownDuration(durationMillis: Long) {
        timer?.cancel()
        // Shows the starting value at once rather than waiting for the first tick; a negative
        // duration counts as zero and finishes right away.
        text = format(durationMillis.coerceAtLeast(0))
        timer = object : CountDownTimer(durationMillis.coerceAtLeast(0), TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
            }

            override fun onFinish() {
                text = format(0)
                listener?.onCountDownExpired()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * For example, 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, shown as 01:01:01:01; days
     * are not wrapped, so 100 days shows as 100.
     */
    private fun format(millis: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
    }
}
