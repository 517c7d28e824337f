/*
 * Holds comments added locally as HomeFeedComment objects and deleted ones as plain strings;
 * empty() builds an instance with both lists empty.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.HomeFeedComment

data class LocalComments(
    val added: List<HomeFeedComment>,
    val deleted: List<String>
) {
    companion object {
        fun empty(): LocalComments {
            return LocalComments(
                added = emptyList(),
                deleted = emptyList()
            )
        }
    }
}
