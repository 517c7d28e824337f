/*
 * Enumerates course statuses, each paired with the exact string CourseStatusTypeSerializer writes
 * and reads.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable(with = CourseStatusTypeSerializer::class)
enum class CourseStatusType(val value: String) {
    ACTIVE("Active"),
    ACTIVE_NON_ASSOCIATION("Active_NonAssociation"),
    INACTIVE("Inactive"),
    ARCHIVED("Archived")
}
