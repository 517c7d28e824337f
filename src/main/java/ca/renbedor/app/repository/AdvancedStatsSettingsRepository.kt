/*
 * Declares a stream of all advanced stats settings plus a call that changes one setting.
 */
package ca.renbedor.app.repository

import org.reactivestreams.Publisher

interface AdvancedStatsSettingsRepository {
    fun settings(): Publisher<List<AdvancedStatsSetting>>

    fun updateSetting(setting: AdvancedStatsSetting)
}
