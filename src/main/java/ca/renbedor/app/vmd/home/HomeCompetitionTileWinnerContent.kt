/*
 * Holds an icon with a winner string and its label.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class HomeCompetitionTileWinnerContent(val icon: VMDImageResource, val winner: String, val winnerLabel: String)
