/*
 * Lists the advanced statistics settings, each carrying the Boolean it starts with before any
 * update is applied.
 */
package ca.renbedor.app.repository

enum class AdvancedStatsSettingType(val initialValue: Boolean) {
    CLUB_SELECTION(initialValue = false),
    DRIVE_DISTANCE(initialValue = false),
    /**
     * Only fairways accuracy and number of putts start enabled; every other type starts disabled.
     */
    FAIRWAYS_ACCURACY(initialValue = true),
    FIRST_PUT_LENGTH(initialValue = false),
    NUMBER_OF_PUTTS(initialValue = true),
    PENALTIES(initialValue = false),
    GIR_SAND_SAVES_UP_DOWN(initialValue = false)
}
