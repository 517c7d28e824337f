/*
 * Display model for a facility post, with an optional link and a tracking id.
 */
package ca.renbedor.app.usecase.course.post

import ca.renbedor.app.usecase.LinkViewData

data class CoursePostViewData(
    val id: String,
    val title: String,
    val text: String,
    val link: LinkViewData? = null,
    val facilityId: Int,
    val facilityName: String,
    val trackingId: Int
)
