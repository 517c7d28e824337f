/*
 * Exposes the competition "more" tab to views: a heading and row list for the main entries, a
 * second heading and list for other links, and the tab bar entry from TabBarItem.
 */
package ca.renbedor.app.vmd.competition.more

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.root.TabBarItem

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface CompetitionMoreViewModel : VMDBaseViewModel, TabBarItem {
    val title: VMDTextViewModel
    val mainSection: VMDListViewModel<CompetitionMoreRowContent>
    val secondaryTitle: VMDTextViewModel
    val secondarySection: VMDListViewModel<CompetitionMoreRowContent>
}
