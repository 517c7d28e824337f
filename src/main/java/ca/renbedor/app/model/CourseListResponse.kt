package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * One page of courses; total is the count on the server, which may exceed data.size.
 */
@Serializable
data class CourseListResponse(
    val data: List<CourseList>,
    val total: Int = 0
)
