/*
 * Turns a Course into CourseViewData for a member. It keeps only the tees whose type matches the
 * member's gender and builds a list of scorecard rows for each kept tee. Each list has one row per
 * hole, followed by Out, In and Total summary rows. Their par and yardage come from the tee's own
 * front, back and overall figures, not from summing the holes. The three private builders make
 * those summary rows and are called only from toViewData.
 */
@file:JvmName("CourseViewDataKt")

package ca.renbedor.app.usecase.course

import ca.renbedor.app.helper.placeholder.pilotCoursePlaceholderFromId
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseStatusType
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.CourseTeeType
import ca.renbedor.app.model.CourseType
import ca.renbedor.app.model.Gender
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemStyle
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.MutableCourseScorecardTableItemViewModel

import com.dralanor.trikot.kword.I18N

fun Course.toViewData(i18N: I18N, memberGender: Gender?): CourseViewData {
    // The tee is chosen from all tees, not only the gender-matched ones. A null yardage counts as
    // 0, and on a tie the earlier tee wins.
    val highestTee = tees.maxByOrNull { it.yardage ?: 0 }

    val teesOfGender = tees.filter {
        // A null gender is treated as UNSPECIFIED, which maps to men's tees.
        it.type == getCourseTeeTypeFromGender(memberGender ?: Gender.UNSPECIFIED)
    }

    val scorecardData: MutableMap<Int, MutableList<MutableCourseScorecardTableItemViewModel>> =
        mutableMapOf()

    teesOfGender.forEach { tee ->
        scorecardData[tee.id] = tee.holes.map { hole ->
            MutableCourseScorecardTableItemViewModel(
                hole.toViewData(),
                CourseScorecardTableItemStyle.NORMAL
            )
        }.toMutableList().also { list ->
            if (list.isNotEmpty()) {
                // A tee with no holes keeps an empty list with no summary rows.
                when (type) {
                    CourseType.NINE_HOLE ->
                        list.add(buildTotalRow(i18N, tee))
                    CourseType.EIGHTEEN_HOLE -> {
                        if (list.size > 9) {
                            // With 18 hole rows, Out goes in at index 9, right after the ninth
                            // hole. The list then reads holes 1-9, Out, holes 10-18, In, Total,
                            // for 21 rows. With nine or fewer rows, Out is simply added at the
                            // end.
                            list.add(9, buildOutRow(i18N, tee))
                        } else {
                            list.add(buildOutRow(i18N, tee))
                        }
                        list.add(buildInRow(i18N, tee))
                        list.add(buildTotalRow(i18N, tee))
                    }
                }
            }
        }
    }

    // Years of zero or below become null, so no such year is shown. Affiliation is true only for
    // ACTIVE status.
    return CourseViewData(
        id = id,
        name = name,
        shortName = shortName,
        logoUrl = logoPath,
        imageUrl = imagePath,
        placeholder = pilotCoursePlaceholderFromId(id = id),
        highestTeePar = highestTee?.par?.toString(),
        highestTeeYardage = highestTee?.yardage?.toString(),
        scorecardData = scorecardData,
        teeColors = teesOfGender.map {
            // Tee colours come from the gender-filtered tees, so CourseViewData.teeColor can only
            // return one of these.
            CourseTeeColorsViewData(
                id = it.id,
                color = it.color,
                name = it.name,
                yardage = it.yardage,
                frontYardage = it.frontYardage,
                backYardage = it.backYardage
            )
        },
        type = type,
        isRenbeDorAffiliated = status == CourseStatusType.ACTIVE,
        yearEstablished = yearEstablished?.takeIf { it > 0 }?.toString(),
        lastRenovationYear = lastRenovationYear?.takeIf { it > 0 }?.toString(),
        architect = architect,
        grassType = grassType,
        course = this
    )
}

/**
 * Uses the localized total title in upper case and the tee's overall par and yardage. A handicap
 * has no total, so it shows "-".
 */
private fun buildTotalRow(i18N: I18N, tee: CourseTee) = MutableCourseScorecardTableItemViewModel(
    hole = CourseTeeHoleViewData(
        id = "Total",
        number = i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_ROW_TOTAL_TITLE).uppercase(),
        par = tee.par.toString(),
        yardage = tee.yardage.toString(),
        handicap = "-"
    ),
    style = CourseScorecardTableItemStyle.TOTAL
)

private fun buildInRow(i18N: I18N, tee: CourseTee) = MutableCourseScorecardTableItemViewModel(
    hole = CourseTeeHoleViewData(
        id = "In",
        number = i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_ROW_IN_TITLE),
        par = tee.backPar.toString(),
        yardage = tee.backYardage.toString(),
        handicap = "-"
    ),
    style = CourseScorecardTableItemStyle.SUB_TOTAL
)

private fun buildOutRow(i18N: I18N, tee: CourseTee) = MutableCourseScorecardTableItemViewModel(
    hole = CourseTeeHoleViewData(
        id = "Out",
        number = i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_ROW_OUT_TITLE),
        par = tee.frontPar.toString(),
        yardage = tee.frontYardage.toString(),
        handicap = "-"
    ),
    style = CourseScorecardTableItemStyle.SUB_TOTAL
)

fun getCourseTeeTypeFromGender(gender: Gender): CourseTeeType =
    when (gender) {
        Gender.MALE -> CourseTeeType.MENS
        Gender.FEMALE -> CourseTeeType.WOMENS
        // Unspecified gender shares men's tees, so a member with no gender sees the same tees as a
        // male member.
        Gender.UNSPECIFIED -> CourseTeeType.MENS
    }
