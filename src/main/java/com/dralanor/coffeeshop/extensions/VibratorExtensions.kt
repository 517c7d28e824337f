/*
 * Triggers one-shot vibrations at the default amplitude, 10 ms unless given, either on the
 * caller's thread or on a new thread started for each call.
 */
package com.dralanor.coffeeshop.extensions

import android.os.VibrationEffect
import android.os.Vibrator

private const val SHORT_VIBRATE_TIME_IN_MS = 10L

fun Vibrator.shortVibrate(duration: Long = SHORT_VIBRATE_TIME_IN_MS) {
    vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
}

fun Vibrator.shortVibrateAsync(duration: Long = SHORT_VIBRATE_TIME_IN_MS) {
    Thread(Runnable {
        shortVibrate(duration)
    }).start()
}
