/*
 * Converts a CoursePost into CoursePostViewData field by field, converting the link only when it
 * is present.
 */
@file:JvmName("CoursePostViewDataKt")

package ca.renbedor.app.usecase.course.post

import ca.renbedor.app.model.CoursePost
import ca.renbedor.app.usecase.toViewData

fun CoursePost.toViewData(): CoursePostViewData =
    CoursePostViewData(id, title, text, link?.toViewData(), facilityId, facilityName, trackingId)
