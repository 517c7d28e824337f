/*
 * Target for component.inject; runInjected reads workerFactory right after, which throws if
 * injection left it unset.
 */
package com.garmelia.android.rulesofgolf.common.presentation.work

import androidx.work.WorkerFactory

/**
 * Receives from the component the worker factory that builds the SDK's workers with their
 * dependencies (AppComponent.inject).
 */
class WorkerInjector {
    lateinit var workerFactory: WorkerFactory
}
