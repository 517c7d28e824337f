/*
 * Names which end of a date range a value refers to, start or end.
 */
package ca.renbedor.app.vmd.healthstats

enum class HealthStatsDateType {
    START_DATE,
    END_DATE,
}
