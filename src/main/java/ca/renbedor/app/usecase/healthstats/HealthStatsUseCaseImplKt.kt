/*
 * Treats null and non-positive Ints as absent by returning null.
 */
@file:JvmName("HealthStatsUseCaseImplKt")

package ca.renbedor.app.usecase.healthstats

fun Int?.nullIfZeroOrLower(): Int? = if (this == null || this <= 0) {
    null
} else {
    this
}
