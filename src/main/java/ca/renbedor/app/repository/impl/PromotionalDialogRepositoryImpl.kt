/*
 * Remembers which promotional dialogs the user has seen and saves the list to disk as JSON. On
 * construction it loads the file into a behavior subject, which holds Optional(null) until the
 * load succeeds and also when the file is missing or cannot be decoded. Marking a dialog updates
 * that subject and pushes the list into a second subject, whose subscriber writes it back to the
 * file. Observers of hasSeenPromotionalDialog get a fresh answer after every change.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.PromotionalDialogType
import ca.renbedor.app.repository.PromotionalDialogRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType
import ca.renbedor.app.stream.Optional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

class PromotionalDialogRepositoryImpl(private val diskStorage: DiskStorage,
                                      private val jsonParser: Json) : PromotionalDialogRepository {
    /**
     * A null list inside the Optional means no seen list is known, and every dialog is then
     * reported as not seen.
     */
    private val seenPromotionalDialogsPublisher: BehaviorSubject<Optional<List<PromotionalDialogType>?>> = Publishers.behaviorSubject(Optional(null))

    private val dataToSave = Publishers.behaviorSubject<List<PromotionalDialogType>>()

    init {
        readData(PROMOTIONAL_DIALOG_FILE_NAME)

        dataToSave.subscribe(CancellableManager()) { seenPromotionalDialogs ->
            diskStorage.write(jsonParser.encodeToString(ListSerializer(PromotionalDialogType.serializer()), seenPromotionalDialogs), PROMOTIONAL_DIALOG_FILE_NAME, StorageType.DATA)
        }
    }

    override fun markPromotionalDialogAsSeen(promotionalDialog: PromotionalDialogType) {
        // Promise.from takes the subject's current value, so the new list builds on the latest
        // state. Marking a dialog that is already in the list adds it again, which does not change
        // lookups.
        Promise.from(seenPromotionalDialogsPublisher).onSuccess {
            val seenPromotionalDialogs = it.value?.plus(promotionalDialog) ?: listOf(promotionalDialog)
            seenPromotionalDialogsPublisher.value = Optional(seenPromotionalDialogs)
            dataToSave.value = seenPromotionalDialogs
        }
    }

    override fun hasSeenPromotionalDialog(promotionalDialog: PromotionalDialogType): Publisher<Boolean> {
        return seenPromotionalDialogsPublisher.map { seenPromotionalDialogs ->
            seenPromotionalDialogs.value?.any { it == promotionalDialog } ?: false
        }
    }

    private fun readData(filePath: String) {
        diskStorage.read(filePath, StorageType.DATA).onSuccess {
            try {
                seenPromotionalDialogsPublisher.value = Optional(jsonParser.decodeFromString(ListSerializer(PromotionalDialogType.serializer()), it.fileData))

            } catch (e: SerializationException) {
                // Content that cannot be decoded is treated like a missing file.
                seenPromotionalDialogsPublisher.value = Optional(null)
            }
        }.onError { seenPromotionalDialogsPublisher.value = Optional(null) }
    }

    companion object {
        const val PROMOTIONAL_DIALOG_FILE_NAME = "promotionalDialog.json"
    }
}
