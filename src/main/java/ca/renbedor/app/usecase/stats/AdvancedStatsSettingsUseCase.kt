/*
 * Exposes a stream of advanced stats settings and lets callers change one setting.
 */
package ca.renbedor.app.usecase.stats

import ca.renbedor.app.repository.AdvancedStatsSetting
import org.reactivestreams.Publisher

interface AdvancedStatsSettingsUseCase {
    fun settings(): Publisher<List<AdvancedStatsSetting>>
    fun updateSetting(setting: AdvancedStatsSetting)
}
