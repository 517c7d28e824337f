/*
 * Runs as a two-stage worker. The instance WorkManager creates has no repositories, so its doWork
 * hands over to runInjected, which builds a second instance through the component's worker factory
 * and runs that instance's doWork in the same coroutine. The second instance reads the language
 * once and passes it to every repository call in a fixed order, recording the sync time after the
 * last call. Any exception stops the remaining steps and asks WorkManager for a retry.
 */
package com.garmelia.android.rulesofgolf.common.presentation.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentHolder
import app.injection.WorkerFactory2
import app.prefs.Preferences
import app.repository.LookupDao
import app.repository.NameWriter
import app.repository.QueryDao
import app.repository.RecordDao
import app.repository.ResultDao
import app.repository.SearchDao
import app.repository.StatusDao
import timber.log.Timber

/**
 * Brings the local content of the current language up to date from the content service: rules,
 * definitions, videos and texts every time; quizzes and visual search items only when forced or
 * when none are stored. WorkManager builds it from the context and parameters alone; it then asks
 * the component (WorkerInjector) for a copy with its repositories and runs that.
 */
class UpdateLocalDataWork private constructor(
    appContext: Context,
    private val params: WorkerParameters,
    private val repositories: Repositories?
) : CoroutineWorker(appContext, params) {

    /**
     * This is the constructor WorkManager's default factory calls by reflection; with null
     * repositories, doWork goes to runInjected.
     */
    constructor(appContext: Context, params: WorkerParameters) : this(appContext, params, null)

    /** The repositories a sync writes through, in the order WorkFactory receives them. */
    private class Repositories(
        val rules: QueryDao,
        val definitions: SearchDao,
        val quizzes: RecordDao,
        val languages: StatusDao,
        val videos: ResultDao,
        val visualSearch: LookupDao,
        val translations: NameWriter,
        val preferences: Preferences
    )

    override suspend fun doWork(): Result {
        val repositories = repositories ?: return runInjected()
        // Missing input reads as false, so only a request built with true refetches stored quizzes
        // and lookups.
        val forceFetchData = inputData.getBoolean(KEY_FORCE_FETCH_DATA, false)
        return try {
            // The language is read first because each later call is made for it; it reaches
            // translations before any content is fetched.
            val language = repositories.languages.getStatusText()
            repositories.translations.saveName(language)
            repositories.rules.queryAll(language)
            repositories.definitions.findAll(language)
            // Example: when the work is not forced and quizzes are already stored for the
            // language, this fetch is skipped; when it is forced, the fetch runs whatever is
            // stored.
            if (forceFetchData || !repositories.quizzes.existsRecord(language)) {
                repositories.quizzes.findRecords(language)
            }
            if (forceFetchData || !repositories.visualSearch.hasLookup(language)) {
                repositories.visualSearch.findLookups(language)
            }
            repositories.videos.getAllResults()
            // Reached only when every step above has returned, so the time marks a complete sync.
            repositories.preferences.setLastSyncTime(System.currentTimeMillis())
            Result.success()
        } catch (e: Exception) {
            // The stored content stays as it was; WorkManager tries again later.
            Timber.e(e, "Local data update failed")
            Result.retry()
        }
    }

    /**
     * Without a component (the SDK is not initialised in this process) there is nothing to sync
     * with yet, so the work is retried later.
     */
    private suspend fun runInjected(): Result {
        val component = ComponentHolder.component ?: return Result.retry()
        val injector = WorkerInjector()
        component.inject(injector)
        // The factory has to return a worker of this class that carries repositories; otherwise
        // the cast throws, or doWork comes back here.
        val worker = injector.workerFactory.createWorker(
            applicationContext,
            UpdateLocalDataWork::class.java.name,
            params
        ) as UpdateLocalDataWork
        return worker.doWork()
    }

    /**
     * Builds the work with its repositories; the component puts it in its worker map.
     */
    class WorkFactory(
        private val rules: QueryDao,
        private val definitions: SearchDao,
        private val quizzes: RecordDao,
        private val languages: StatusDao,
        private val videos: ResultDao,
        private val visualSearch: LookupDao,
        private val translations: NameWriter,
        private val preferences: Preferences
    ) : WorkerFactory2 {
        /**
         * Each worker gets a new Repositories holding this factory's instances.
         */
        override fun create(workerContext: Context, parameters: WorkerParameters): CoroutineWorker =
            UpdateLocalDataWork(
                workerContext,
                parameters,
                Repositories(rules, definitions, quizzes, languages, videos, visualSearch, translations, preferences)
            )
    }

    companion object {
        /**
         * Every request uses this one name, which is what lets KEEP drop a second request while
         * one is pending or running.
         */
        private const val UNIQUE_WORK_NAME = "UpdateLocalDataWork"
        const val KEY_FORCE_FETCH_DATA = "forceFetchData"

        /**
         * Queues one sync for when the device is online. A sync already queued or running is kept,
         * so repeated calls do not pile up.
         */
        fun scheduleDataSynchronizationOneTime(context: Context, forceFetchData: Boolean) {
            val request = OneTimeWorkRequest.Builder(UpdateLocalDataWork::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(Data.Builder().putBoolean(KEY_FORCE_FETCH_DATA, forceFetchData).build())
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
