/*
 * Answers the "seen" check by returning true at once for some dialog types and asking the
 * repository about the rest. Every mark-as-seen call goes straight to the repository.
 */
package ca.renbedor.app.usecase.promotional

import ca.renbedor.app.bootstrap.DeviceInformation
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.model.PromotionalDialogType
import ca.renbedor.app.repository.PromotionalDialogRepository

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class PromotionalDialogUseCaseImpl(
    private val promotionalDialogRepository: PromotionalDialogRepository,
    private val deviceInformation: DeviceInformation
) : PromotionalDialogUseCase {
    override fun markPromotionalDialogAsSeen(promotionalDialog: PromotionalDialogType) {
        promotionalDialogRepository.markPromotionalDialogAsSeen(promotionalDialog)
    }

    override fun hasSeenPromotionalDialog(promotionalDialog: PromotionalDialogType): Publisher<Boolean> {
        // NONE always counts as seen, and WATCH counts as seen whenever the device type is
        // Android, so neither reaches the repository. For example, WATCH on Android emits true.
        return if (promotionalDialog == PromotionalDialogType.NONE || (promotionalDialog == PromotionalDialogType.WATCH && deviceInformation.deviceType == DeviceType.Android)) {
            just(true)
        } else {
            promotionalDialogRepository.hasSeenPromotionalDialog(promotionalDialog)
        }
    }
}
