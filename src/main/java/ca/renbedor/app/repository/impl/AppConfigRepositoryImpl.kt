/*
 * Serves the app configuration from AppConfigDataSource and stores the health-stats recording
 * preference in key-value settings. appConfig and refreshAppConfig each build a fresh
 * AppConfigDataSourceRequest, so both read through the same data source.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.competition.AppConfigDataSource
import ca.renbedor.app.datasource.competition.AppConfigDataSourceRequest
import ca.renbedor.app.model.competition.AppConfig
import ca.renbedor.app.repository.AppConfigRepository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.russhwolf.settings.Settings

import org.reactivestreams.Publisher

class AppConfigRepositoryImpl(
    private val appConfigDataSource: AppConfigDataSource,
    private val settings: Settings,
) : AppConfigRepository {
    override fun appConfig(): Publisher<DataState<AppConfig, Throwable>> =
        appConfigDataSource.read(AppConfigDataSourceRequest())
            .mapData { it.value }

    override fun refreshAppConfig() {
        // The Promise starts the read and is then dropped, so no result is returned to the caller.
        Promise.from(appConfigDataSource.read(AppConfigDataSourceRequest()))
    }

    override fun shouldRecordHealthStats(): Boolean {
        // Defaults to true when the preference has never been saved.
        return settings.getBoolean(SHOULD_RECORD_HEALTH_STATS_KEY, true)
    }

    override fun saveShouldRecordedState(shouldRecord: Boolean) {
        settings.putBoolean(SHOULD_RECORD_HEALTH_STATS_KEY, shouldRecord)
    }

    companion object {
        private const val SHOULD_RECORD_HEALTH_STATS_KEY = "AppConfigRepositoryImpl.shouldRecordHealthStats"
    }
}
