/*
 * Reads and writes of settings go straight to the repository. After each write that turns a
 * setting on, an analytics event is recorded, depending on the setting's type.
 */
package ca.renbedor.app.usecase.stats

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.repository.AdvancedStatsSettingsRepository
import com.dralanor.trikot.analytics.AnalyticsEvent
import org.reactivestreams.Publisher

class AdvancedStatsSettingsUseCaseImpl(
    private val advancedStatsSettingsRepository: AdvancedStatsSettingsRepository
) : AdvancedStatsSettingsUseCase {
    override fun settings(): Publisher<List<AdvancedStatsSetting>> =
        advancedStatsSettingsRepository.settings()

    override fun updateSetting(setting: AdvancedStatsSetting) {
        // The setting is stored first, whatever its value. Analytics only follows the write.
        advancedStatsSettingsRepository.updateSetting(setting)
        // Only turning a setting on is tracked. A setting switched off is stored but sends no
        // event.
        if (setting.value) {
            when (setting.type) {
                AdvancedStatsSettingType.DRIVE_DISTANCE -> Analytics.trackEvent(AnalyticsEvents.addScorecardAdvancedStatsDrive)
                // Fairways accuracy and number of putts map to Unit, so enabling them sends no
                // event.
                AdvancedStatsSettingType.FAIRWAYS_ACCURACY -> Unit
                AdvancedStatsSettingType.GIR_SAND_SAVES_UP_DOWN -> Analytics.trackEvent(AnalyticsEvents.addScorecardAdvancedStatsGIRSSUpDown)
                AdvancedStatsSettingType.NUMBER_OF_PUTTS -> Unit
                AdvancedStatsSettingType.FIRST_PUT_LENGTH -> Analytics.trackEvent(AnalyticsEvents.addScorecardAdvancedStatsPuttLength)
                AdvancedStatsSettingType.PENALTIES -> Analytics.trackEvent(AnalyticsEvents.addScorecardAdvancedStatsPenalties)
                AdvancedStatsSettingType.CLUB_SELECTION -> Analytics.trackEvent(AnalyticsEvents.addScorecardAdvancedStatsClub)
            }
        }
    }
}
