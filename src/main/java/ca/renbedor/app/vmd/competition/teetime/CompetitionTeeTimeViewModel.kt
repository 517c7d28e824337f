/*
 * Declares the tee-times tab screen: a searchable header, the content, a loading flag and an
 * optional error for the view to render.
 */
package ca.renbedor.app.vmd.competition.teetime

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.common.CompetitionTextFieldHeaderViewModel
import ca.renbedor.app.vmd.competition.root.TabBarItem
import ca.renbedor.app.vmd.competition.teetime.subviewmodels.CompetitionTeeTimeContentViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModel

interface CompetitionTeeTimeViewModel : VMDBaseViewModel, TabBarItem {
    val content: CompetitionTeeTimeContentViewModel

    val header: CompetitionTextFieldHeaderViewModel

    val isLoading: Boolean

    /**
     * Null means no error view is shown.
     */
    val error: VMDErrorViewModel?
}
