/*
 * Keeps the logged-in user's advanced stats settings in a behavior subject, loaded from and saved
 * to a per-user JSON file on disk. The subject starts as an empty list. Each time the logged user
 * changes to a User.Value, the file path is rebuilt and readData replaces the list with the
 * decoded file or with defaults. updateSetting changes the list in memory first and then writes
 * the whole list back to the current user's file.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.User
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.repository.AdvancedStatsSettingsRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

class AdvancedStatsSettingsRepositoryImpl(
    tokenRepository: TokenRepository,
    private val diskStorage: DiskStorage,
    private val jsonParser: Json,
): AdvancedStatsSettingsRepository {
    private val advancedStatsSettingsPublisher: BehaviorSubject<List<AdvancedStatsSetting>> = Publishers.behaviorSubject(listOf())
    /**
     * Emits a path only for User.Value users, and distinctUntilChanged drops repeated emissions of
     * the same user so the file is not read again. For card id 42 the path is
     * "42/advancedStatsSettingsV1.json".
     */
    private val filePath: Publisher<String> = tokenRepository.loggedUser
        .distinctUntilChanged()
        .filter { it is User.Value }
        .map { "${(it as User.Value).renbeDorCardId}$ADVANCED_STATS_SETTINGS_FILE_NAME" }
        init {
            filePath.subscribe(CancellableManager()) {
                readData(filePath = it)
            }
        }
    private fun readData(filePath: String) {
        diskStorage.read(relativePath = filePath, type = StorageType.DATA)
            .onSuccess {
                try {
                    // A decode error here or a read error below both publish the defaults, so the
                    // subject does not keep the previous user's list.
                    advancedStatsSettingsPublisher.value = jsonParser.decodeFromString(
                        ListSerializer(AdvancedStatsSetting.serializer()),
                        it.fileData,
                    )

                } catch (e : SerializationException) {
                    println("exception while reading advanced stats settings: ${e.message ?: ""}")
                    advancedStatsSettingsPublisher.value = defaultSettings()

                }
            }
            .onError {
                advancedStatsSettingsPublisher.value = defaultSettings()
            }
    }


    override fun settings(): BehaviorSubject<List<AdvancedStatsSetting>> {
        return advancedStatsSettingsPublisher
    }

    /**
     * Replaces any entry of the same type and puts the new entry at the end, so [A, B, C] updated
     * with B' becomes [A, C, B']. The subject is updated before the write starts, so readers see
     * the change regardless of how the disk write turns out.
     */
    override fun updateSetting(setting: AdvancedStatsSetting) {
        Promise.from(advancedStatsSettingsPublisher).onSuccess { currentStats ->
            currentStats.toMutableList()
                .filter { it.type != setting.type }
                .toMutableList()
                .apply {
                    add(setting)
                }
                .toList()
                .also {
                    advancedStatsSettingsPublisher.value = it
                    Promise.from(filePath).onSuccess { filePath ->
                        diskStorage.write(
                            data = jsonParser.encodeToString(ListSerializer(AdvancedStatsSetting.serializer()), it),
                            relativePath = filePath,
                            type = StorageType.DATA,
                        )
                    }
                }

    }
    }

    /**
     * Builds one setting per AdvancedStatsSettingType entry, each holding that type's
     * initialValue.
     */
    private fun defaultSettings() = AdvancedStatsSettingType.entries.map { AdvancedStatsSetting(type = it, value = it.initialValue) }

    companion object {
        private const val ADVANCED_STATS_SETTINGS_FILE_NAME = "/advancedStatsSettingsV1.json"
    }
}
