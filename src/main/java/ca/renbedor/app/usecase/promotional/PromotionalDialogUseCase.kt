/*
 * Defines how to check, as a Boolean publisher, whether a promotional dialog type has been seen,
 * and how to record it as seen.
 */
package ca.renbedor.app.usecase.promotional

import ca.renbedor.app.model.PromotionalDialogType

import org.reactivestreams.Publisher

interface PromotionalDialogUseCase {
    fun hasSeenPromotionalDialog(promotionalDialog: PromotionalDialogType): Publisher<Boolean>
    fun markPromotionalDialogAsSeen(promotionalDialog: PromotionalDialogType)
}
