/*
 * Supplies a count from the index IndexLookup returns for one fixed remote config key.
 */
package app.definitions.data

import app.expert.IndexLookup
import app.repository.CountSource
import javax.inject.Inject

class RemoteConfigRepositoryImpl @Inject constructor(
    private val remoteConfigDataSource: IndexLookup,
) : CountSource {

    override fun count(): Int = remoteConfigDataSource.indexOf("new_update_show_before_build")

}
