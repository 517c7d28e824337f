/*
 * Declares what the competition home tab exposes: a header and a content sub-viewmodel, along with
 * the base viewmodel and tab bar item roles.
 */
package ca.renbedor.app.vmd.competition.home

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeContentViewModel
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeHeaderViewModel
import ca.renbedor.app.vmd.competition.root.TabBarItem

interface CompetitionHomeViewModel : VMDBaseViewModel, TabBarItem {
    val header: CompetitionHomeHeaderViewModel
    val content: CompetitionHomeContentViewModel
}
