/*
 * Extends the map screen contract with tab bar membership and a location-permission rationale
 * view.
 */
package ca.renbedor.app.vmd.competition.map

import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel
import ca.renbedor.app.vmd.competition.root.TabBarItem

interface CompetitionMapViewModel : BaseCompetitionMapViewModel, TabBarItem {
    val permissionsRationaleView: PermissionsRationaleViewModel
}
