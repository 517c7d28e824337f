/*
 * Whether health-data permission has been decided yet, as two states.
 */
package ca.renbedor.app.service

enum class HealthStatsPermission {
    DETERMINED,
    NOT_DETERMINED
}
