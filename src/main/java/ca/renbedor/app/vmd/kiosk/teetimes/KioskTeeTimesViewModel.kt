package ca.renbedor.app.vmd.kiosk.teetimes

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.teetime.subviewmodels.CompetitionTeeTimeContentViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.kiosk.common.KioskSectionHeaderViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * ViewModel for the Kiosk Tee Times screen.
 */
interface KioskTeeTimesViewModel : VMDBaseViewModel {
    /** Section header with title and icon. */
    val header: KioskSectionHeaderViewModel

    /**
     * True while tee times are pending; starts true before the first state arrives.
     */
    val isLoading: Boolean
    /**
     * Null unless the latest tee times state is an error; it carries the retry action that
     * refreshes tee times.
     */
    val error: VMDErrorViewModel?

    /** Tee times content. */
    val content: CompetitionTeeTimeContentViewModel

    /** Button that navigates back home. */
    val backHomeButton: VMDButtonViewModel<VMDImageContent>
}
