/*
 * Narrows the shared navigation view model to competition routes only.
 */
package ca.renbedor.app.vmd.competition.navigation

import ca.renbedor.app.vmd.navigation.VMDNavigationViewModel

interface CompetitionNavigationViewModel: VMDNavigationViewModel<CompetitionNavigationRoute>
