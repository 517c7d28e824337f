/*
 * Pairs one advanced statistics setting type with its on or off value, serializable through
 * kotlinx serialization.
 */
package ca.renbedor.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class AdvancedStatsSetting(val type: AdvancedStatsSettingType, val value: Boolean)
