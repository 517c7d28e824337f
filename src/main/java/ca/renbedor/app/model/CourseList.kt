package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Serialized input may omit any field that has a default, leaving it null, but id, facilityId and
 * name are required.
 */
@Serializable
data class CourseList(
    val id: Int,
    val facilityId: Int,
    val facilityName: String? = null,
    val name: String,
    val city: String? = null,
    val region: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val imagePath: String? = null,
    val logoPath: String? = null,
    val status: CourseStatusType? = null,
) {
    /**
     * Null status counts as not affiliated.
     */
    val isRenbeDorAffiliated: Boolean get() = status == CourseStatusType.ACTIVE
}
