/*
 * Wraps a Context, converted to its application context at construction and returned unchanged by
 * get.
 */
package com.garmelia.android.rulesofgolf.common.presentation.work

import android.content.Context

/**
 * Keeps the application context for scheduling work, so no activity is held by WorkManager.
 */
class WorkContextHolder(context: Context) {
    private val appContext: Context = context.applicationContext

    fun get(): Context = appContext
}
