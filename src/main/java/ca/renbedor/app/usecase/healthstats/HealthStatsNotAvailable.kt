/*
 * Throwable with no message or cause, told apart only by type.
 */
package ca.renbedor.app.usecase.healthstats

class HealthStatsNotAvailable : Throwable()
