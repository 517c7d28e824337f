/*
 * Scorecard navigation callbacks; the full-scorecard and share routes take a serialized string,
 * not typed data.
 */
package ca.renbedor.app.vmd.scorecard

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface ScorecardNavigationDelegate : VMDNavigationDelegate {
    fun navigateBack()
    fun navigateToFullScorecard(serializedData: String)
    fun shareScorecard(serializedData: String)
}
