package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonPickerStyle

import com.dralanor.trikot.kword.I18N

/**
 * Builds one switch row for the advanced-stats picker; the enum name is the string key, so
 * renaming a constant changes the key the row is matched by.
 */
fun buildAdvanceStatsButton(
    advancedStatsSetting: AdvancedStatsSetting,
    i18N: I18N
) = DialogButton(
    titleForType(advancedStatsSetting.type, i18N),
    stringKey = advancedStatsSetting.type.name,
    selected = advancedStatsSetting.value,
    pickerStyle = DialogButtonPickerStyle.MULTIPLE_CHOICE_SWITCH
)

/**
 * The exhaustive when has no else, so adding a setting type stops compilation until it gets a
 * title here.
 */
private fun titleForType(type: AdvancedStatsSettingType, i18N: I18N) = when (type) {
    AdvancedStatsSettingType.CLUB_SELECTION -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_DRIVEWAY_CLUB_TITLE)
    AdvancedStatsSettingType.DRIVE_DISTANCE -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_DRIVEWAY_DISTANCE_TITLE)
    AdvancedStatsSettingType.FAIRWAYS_ACCURACY -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_FAIRWAYS_ACCURACY_TITLE)
    AdvancedStatsSettingType.FIRST_PUT_LENGTH -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_FIRST_PUT_LENGTH_TITLE)
    AdvancedStatsSettingType.NUMBER_OF_PUTTS -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_NUMBER_OF_PUTTS_TITLE)
    AdvancedStatsSettingType.PENALTIES -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_PENALTIES_TITLE)
    AdvancedStatsSettingType.GIR_SAND_SAVES_UP_DOWN -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_GIR_SAND_SAVES_UP_DOWN_TITLE)
}
