/*
 * Adapts a Toggle to the FlagStore interface, forwarding every read, write, query and reset
 * directly to it with no caching or added logic.
 */
package app.definitions.data

import app.expert.Toggle
import app.repository.FlagStore
import javax.inject.Inject

class ExpertModeRepositoryImpl @Inject constructor(
    private val expertModeDataSource: Toggle
) : FlagStore {
    override suspend fun readFlag(): Boolean {
        return expertModeDataSource.isActive()
    }

    override fun clearFlag() {
        expertModeDataSource.reset()
    }

    override suspend fun writeFlag(value: Boolean) {
        return expertModeDataSource.setEnabled(value)
    }

    override fun isFlagSet(): Boolean {
        return expertModeDataSource.isEnabled()
    }
}
