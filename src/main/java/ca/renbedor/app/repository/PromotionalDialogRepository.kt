/*
 * Tracks for each PromotionalDialogType whether its dialog was seen, read as a Boolean Publisher
 * and set by a void method.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.PromotionalDialogType
import org.reactivestreams.Publisher

interface PromotionalDialogRepository {
    fun hasSeenPromotionalDialog(promotionalDialog: PromotionalDialogType): Publisher<Boolean>
    fun markPromotionalDialogAsSeen(promotionalDialog: PromotionalDialogType)
}
