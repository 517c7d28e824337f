/*
 * Keeps one favorites list per competition in memory as a behavior subject and mirrors it to a
 * JSON file on disk. The first request for a competition creates a subject holding an empty list
 * and stores it in the shared map. It then starts a disk read, and the saved list replaces the
 * value when that read resolves. Add and remove build the new list from the current value, write
 * it to disk, then publish it.
 */
package ca.renbedor.app.repository.competition.impl

import ca.renbedor.app.repository.competition.CompetitionFavoritesPlayerRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType

import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.setOrThrow
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class CompetitionFavoritesPlayerRepositoryImpl(
    private val diskStorage: DiskStorage,
    private val jsonParser: Json
) : CompetitionFavoritesPlayerRepository {

    companion object {
        /**
         * One file per competition; for example, id 12 maps to /competitionFavorites12.json.
         */
        private fun fileName(competitionId: Int) = "/competitionFavorites$competitionId.json"
    }

    // Handle multiple Competition Id to Favorites Player List using AtomicReference
    // to ensure concurrent read/write on values is not a problem
    private val competitionIdToFavoritesPublishers =
        AtomicReference<Map<Int, BehaviorSubject<List<Int>>>>(mapOf())

    /**
     * Returns the concrete BehaviorSubject, narrowing the Publisher type that the interface
     * declares.
     */
    override fun favoritesPlayerIds(competitionId: Int): BehaviorSubject<List<Int>> =
        getCompetitionFavoritesPublisher(competitionId)

    override fun addFavorite(playerId: Int, competitionId: Int) {
        val subject = getCompetitionFavoritesPublisher(competitionId)

        // Duplicates are not filtered, so adding 7 to [7] gives [7, 7]. If the disk read has not
        // resolved yet, the base is the empty initial list.
        val newList = subject.value.orEmpty() + playerId
        saveToDisk(fileName(competitionId), newList)
        subject.value = newList
    }

    override fun removeFavorite(playerId: Int, competitionId: Int) {
        val subject = getCompetitionFavoritesPublisher(competitionId)

        // Drops every occurrence, so removing 7 from [7, 3, 7] gives [3]. Removing an absent id
        // keeps the list and still rewrites the file.
        val newList = subject.value.orEmpty().filter {
            it != playerId
        }
        saveToDisk(fileName(competitionId), newList)
        subject.value = newList
    }

    private fun getCompetitionFavoritesPublisher(competitionId: Int): BehaviorSubject<List<Int>> {
        // Reads the current map snapshot; the map is never changed in place, only replaced as a
        // whole.
        val existingSubject = competitionIdToFavoritesPublishers.value[competitionId]
        return if (existingSubject != null) {
            existingSubject
        } else {
            val newListBehaviorSubject = Publishers.behaviorSubject(emptyList<Int>())
            // Copies the snapshot and adds the new subject, so the stored map is swapped rather
            // than mutated.
            val newMap = competitionIdToFavoritesPublishers.value.toMutableMap()
            newMap[competitionId] = newListBehaviorSubject
            competitionIdToFavoritesPublishers.setOrThrow(newMap)

            // The subject is returned at once with an empty list, and the saved list replaces it
            // once the read resolves.
            readInitialData(fileName(competitionId)).onSuccess {
                newListBehaviorSubject.value = it
            }

            newListBehaviorSubject
        }
    }

    /**
     * Read failures and parse failures both resolve with an empty list instead of an error.
     */
    private fun readInitialData(filePath: String): Promise<List<Int>> {

        fun readOnDisk(fileData: String): Promise<List<Int>> {
            // Parse the json string into an object
            return try {
                Promise.resolve(jsonParser.decodeFromString(ListSerializer(Int.serializer()), fileData))
            } catch (exception: SerializationException) {
                // Automatically return empty object if data could not be parsed properly
                println("exception while reading saved favorites data on disk: ${exception.message ?: ""}")
                Promise.resolve(emptyList<Int>())
            }
        }

        return diskStorage.read(filePath, StorageType.DATA)
            .onSuccessReturn { readOnDisk(it.fileData) }
            // Automatically return default object on any error
            .onErrorReturn { Promise.resolve(emptyList()) }
    }

    /**
     * Encodes the list as a JSON array of ints, for example [3, 7].
     */
    private fun saveToDisk(filePath: String, data: List<Int>) {
        diskStorage.write(
            jsonParser.encodeToString(ListSerializer(Int.serializer()), data),
            filePath, StorageType.DATA
        )
    }

}
