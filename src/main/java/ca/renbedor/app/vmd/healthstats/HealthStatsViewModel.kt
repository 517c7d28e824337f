/*
 * Declares the state a health stats view model exposes: nullable content and a title.
 */
package ca.renbedor.app.vmd.healthstats

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface HealthStatsViewModel : VMDViewModel {
    val content: HealthStatsContent?

    val title: String
}
