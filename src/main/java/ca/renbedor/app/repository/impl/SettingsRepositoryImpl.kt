/*
 * Keeps per-user settings in a state flow by loading them from a JSON file when a logged-in user
 * appears and saving every change back to that user's file. The file path stream drives both
 * steps: the init subscription reads the file for each new path, and updateSettings resolves a
 * path before it writes and publishes.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.User
import ca.renbedor.app.repository.Settings
import ca.renbedor.app.repository.SettingsRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

class SettingsRepositoryImpl(
    private val diskStorage: DiskStorage,
    private val jsonParser: Json,
    tokenRepository: TokenRepository
) : SettingsRepository {

    companion object {
        private const val HOME_FEED_SETTINGS_FILE_NAME = "/homeFeedSettingsV1.json"
    }

    /**
     * Holds Settings(false, null) until the user's file is read or defaults are written.
     */
    private val settings = MutableStateFlow(Settings(false, null))

    // Settings file path for the currently logged-in user
    private val filePath: Publisher<String> = tokenRepository.loggedUser
        .distinctUntilChanged()
        .filter { it is User.Value }
        .map { (it as User.Value).renbeDorCardId + HOME_FEED_SETTINGS_FILE_NAME }

    init {
        // Each distinct path, such as a different user's card id, triggers a read of that user's
        // file.
        filePath.subscribe(CancellableManager()) {
            readData(it)
        }
    }

    override fun settings(): MutableStateFlow<Settings> {
        return settings
    }

    override fun updateSettings(block: Settings.() -> Settings) {
        // The block runs on the current value right away, but the result is written and published
        // only once a path is available.
        val newSettings = settings.value.block()

        Promise.from(filePath).onSuccess {
            diskStorage.write(
                jsonParser.encodeToString(
                    Settings.serializer(),
                    newSettings
                ),
                it,
                StorageType.DATA
            )

            // Assigned after the write call, so observers see the new value only together with a
            // resolved file path.
            settings.value = newSettings
        }
    }

    override fun resetSettings() {
        initDefaultSettings()
    }

    private fun initDefaultSettings() {
        updateSettings { Settings() }
    }

    private fun readData(filePath: String) {
        diskStorage.read(
            filePath,
            type = StorageType.DATA
        ).onSuccess {
            try {
                settings.value =
                    jsonParser.decodeFromString(Settings.serializer(), it.fileData)
            } catch (exception: SerializationException) {
                println("exception while reading settings: ${exception.message ?: ""}")
                // A failed read or unparsable JSON falls back to default Settings(), which also
                // overwrites the file with those defaults.
                initDefaultSettings()
            }
        }.onError { initDefaultSettings() }
    }

}
