/*
 * Declares app configuration as a stream of data states with a refresh trigger, plus a stored flag
 * for health stats recording.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.competition.AppConfig
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface AppConfigRepository {
    fun appConfig(): Publisher<DataState<AppConfig, Throwable>>

    fun refreshAppConfig()
    /**
     * Read synchronously as a Boolean, unlike the configuration stream.
     */
    fun shouldRecordHealthStats(): Boolean
    fun saveShouldRecordedState(shouldRecord: Boolean)
}
