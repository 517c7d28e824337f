/*
 * Converts a use case row into the content the lists display and wires its action to the given
 * navigation callbacks.
 */
@file:JvmName("CompetitionMoreViewModelImplKt")

package ca.renbedor.app.vmd.competition.more

import ca.renbedor.app.usecase.competition.CompetitionMoreSectionAction
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionRowViewData

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl

internal fun CompetitionMoreSectionRowViewData.toContent(
    openCourseDetails: () -> Unit,
    navigateToExternalUrl: (String) -> Unit,
    uniqueId: String,
    cancellableManager: CancellableManager,
) = CompetitionMoreRowContent(
    identifier = uniqueId,
    icon = image?.let {
        // An image view model is created only when the row has an image; otherwise icon stays
        // null.
        VMDImageViewModelImpl(cancellableManager).apply {
            image = it
        }
    },
    title = title,
    action = {
        when (val action = action) {
            // The action is matched at tap time, and each kind is routed to its own callback.
            CompetitionMoreSectionAction.CourseDetails -> openCourseDetails()
            is CompetitionMoreSectionAction.ExternalUrl -> navigateToExternalUrl(action.url)
        }
    },
)
