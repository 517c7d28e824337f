/*
 * Builds the course-content screen model from three reactive inputs: facility details, the current
 * member and course posts. Each section (promotions, contact information, amenities, per-course
 * information, warning) maps one or both of the facility-details and post streams into its own
 * content and visibility publishers, so they update on their own as new states arrive. A single
 * contact-availability stream feeds both the contact section and the warning section. Navigation
 * happens only through the lazily resolved navigation delegate, which is looked up when an action
 * fires rather than when it is built.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.post.CoursePostViewData
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsViewData
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.facility.CoursePickerType
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationDelegate
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Screen model exposing the course-content sections; every property is derived at construction
 * from the injected publishers and no state is kept beyond them.
 */
class MutableCourseContentViewModel(
    uiQueue: TrikotDispatchQueue,
    i18N: I18N,
    facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
    currentMemberPublisher: Publisher<DataState<MemberViewData, Throwable>>,
    coursePostPublisher: Publisher<DataState<List<CoursePostViewData>, Throwable>>,
    showCoursePickerDialog: (FacilityDetailsViewData, CoursePickerType) -> Unit,
    navigationDelegate: () -> FacilityDetailsNavigationDelegate?
) : CourseContentViewModel, MutableViewModel() {
    /**
     * Hidden before facility details arrive, then hidden whenever the latest state carries no
     * data.
     */
    override var hidden: Publisher<Boolean> = facilityDetailsPublisher.map { !it.hasData() }.startWith(true)
    /**
     * Buttons get the same inputs as this model, including the member stream, which this class
     * uses nowhere else.
     */
    override var courseInformationButtons = MutableCourseInformationButtons(
        uiQueue = uiQueue,
        i18N = i18N,
        facilityDetailsPublisher = facilityDetailsPublisher,
        currentMemberPublisher = currentMemberPublisher,
        showCoursePickerDialog = showCoursePickerDialog,
        navigationDelegate = navigationDelegate
    )

    /**
     * Promotions list, visible only when there is at least one post and the facility is either
     * unknown or affiliated.
     */
    override val promotionsSection = MutableFacilityContentSectionViewModel(
        titlePublisher = just(i18N.get(KWordTranslation.COURSE_DETAILS_PROMOTIONS_TITLE)),
        content = MutableListViewModel<CoursePostListItemViewModel>().apply {
            // Rebuilds every post item whenever either the post or facility state emits; a post
            // state without data yields an empty list.
            elements = safeCombine(
                coursePostPublisher, facilityDetailsPublisher
            ).map { (coursePostsState, courseDetailsState) ->
                coursePostsState.data()?.map { coursePostViewData ->
                    MutableCoursePostListItemViewModel(coursePostViewData).apply {
                        // Posts without a link get an action publisher that never emits, so they
                        // never trigger a click. Linked posts send a tracked event, falling back
                        // to an empty course name when details have no data, and then open the
                        // URL. If the delegate is null at click time, no URL is opened.
                        action = coursePostViewData.link?.let { link ->
                            just<ViewModelAction>(
                                TrackableViewModelAction(
                                    event = AnalyticsEvents.clickCourseDetailsPost,
                                    properties = mapOf(
                                        "courseName" to (courseDetailsState.data()?.name ?: ""),
                                        "facilityId" to coursePostViewData.facilityId,
                                        "facilityName" to coursePostViewData.facilityName,
                                        "coursePostId" to coursePostViewData.trackingId,
                                    )
                                ) { navigationDelegate()?.navigateToUrl(link.url) }
                            )
                        } ?: Publishers.never()
                    }
                } ?: emptyList()
            }
        },
        isHidden = safeCombine(coursePostPublisher, facilityDetailsPublisher).map { (coursePostsState, courseDetailsState) ->
            !((courseDetailsState.data() == null || courseDetailsState.data()?.isRenbeDorAffiliated == true) &&
                coursePostsState.data()?.isEmpty() == false)
        }.startWith(true),
        comparableId = "COURSE_DETAILS_PROMOTIONS_TITLE"
    )

    /**
     * True when phone, website and address are all null or blank. A state with no data counts as
     * all blank and gives true. It starts at false, so the section shows until the first details
     * state arrives.
     */
    private val contactInformationHidden = facilityDetailsPublisher.map {
        it.data()?.phone.isNullOrBlank() && it.data()?.websiteUrl.isNullOrBlank() && it.data()?.address.isNullOrBlank()
    }.startWith(false)

    override val contactInformationSection = MutableFacilityContentSectionViewModel(
        titlePublisher = just(i18N.get(KWordTranslation.COURSE_DETAILS_CONTACT_INFORMATION_TITLE)),
        content = MutableListViewModel<CourseContactInformationItemViewModel>().apply {
            // Item construction, including which contact rows exist, is left to the item type's
            // own builder.
            elements = MutableCourseContactInformationItemViewModel.buildAllItems(
                uiQueue = uiQueue,
                i18N = i18N,
                facilityDetailsPublisher = facilityDetailsPublisher,
                navigationDelegate = navigationDelegate
            )
        },
        isHidden = contactInformationHidden,
        comparableId = "COURSE_DETAILS_CONTACT_INFORMATION_TITLE"
    )

    /**
     * The amenities list is empty when details or amenities are null. Both an explicitly
     * non-affiliated facility and a null or empty amenity list hide the section. This visibility
     * stream has no starting value, unlike the promotions and warning sections.
     */
    override val amenitiesSection = MutableFacilityContentSectionViewModel(
        titlePublisher = just(i18N.get(KWordTranslation.COURSE_DETAILS_CLUB_AMENITIES_TITLE)),
        content = MutableListViewModel<CourseAmenityListItemViewModel>().apply {
            elements = facilityDetailsPublisher.map { state ->
                state.data()?.amenities?.map {
                    MutableCourseAmenityListItemViewModel(
                        i18N = i18N,
                        amenity = it,
                        navigationDelegate = navigationDelegate
                    )
                } ?: emptyList()
            }
        },
        isHidden = facilityDetailsPublisher.map {
            (it.data()?.isRenbeDorAffiliated == false || it.data()?.amenities.isNullOrEmpty())
        },
        comparableId = "COURSE_DETAILS_CLUB_AMENITIES_TITLE"
    )

    /**
     * Only states that carry data get through, and equal consecutive details are dropped, so
     * sections are rebuilt only when the details actually change. Before any data arrives the list
     * is empty.
     */
    override val courseInformationSections: Publisher<List<FacilityContentSectionViewModel<CourseInformationViewModel>>> =
        facilityDetailsPublisher
            .filterNotNull { it.data() }
            .distinctUntilChanged()
            .map<FacilityDetailsViewData, List<FacilityContentSectionViewModel<CourseInformationViewModel>>> { facilityDetail ->
                when {
                    // With a single course, one section is built under the generic section title,
                    // holding only the descriptive rows. Par and length are not shown in this
                    // case.
                    facilityDetail.courses.size == 1 -> {
                        val course = facilityDetail.courses[0]

                        val rows = addCourseInfoRows(i18N, course)

                        // A lone course with no architect, build year, renovation or grass data
                        // produces no section at all.
                        if (rows.isEmpty()) {
                            emptyList()
                        } else {
                            listOf(
                                MutableFacilityContentSectionViewModel(
                                    titlePublisher = just(i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_SECTION_TITLE)),
                                    content = CourseInformationViewModel.build(rows),
                                    isHidden = Publishers.never(),
                                    false,
                                    comparableId = "FACILITY_DETAILS_COURSE_INFORMATION_SECTION_TITLE"
                                )
                            )
                        }
                    }
                    // With several courses, each gets its own section. Par and length rows come
                    // first, then the descriptive rows.
                    facilityDetail.courses.size > 1 -> {
                        facilityDetail.courses
                            .mapIndexedNotNull { id, course ->
                                val rows: MutableList<CourseInformationRowViewModel> = mutableListOf()
                                // Par uses the highest tee's value and adds a row only when it is
                                // present.
                                course.highestTeePar?.let {
                                    rows.add(
                                        CourseInformationRowViewModel.build(
                                            i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_PAR),
                                            it
                                        )
                                    )
                                }

                                // The yardage is inserted into the translated length template
                                // under the "yards" key.
                                course.highestTeeYardage?.let {
                                    rows.add(
                                        CourseInformationRowViewModel.build(
                                            i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_LENGTH),
                                            i18N.t(
                                                KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_LENGTH_VALUE,
                                                "yards" to it
                                            )
                                        )
                                    )
                                }

                                // Descriptive rows follow par and length, so for example a course
                                // with par, architect and grass data shows those three rows in
                                // that order.
                                rows.addAll(addCourseInfoRows(i18N, course))

                                // A course is dropped when it has no rows or no name at all. Its
                                // comparable id is still its index in the course list, so skipping
                                // the second of three courses leaves ids "0" and "2".
                                if (rows.isEmpty() || (course.shortName == null && course.name == null)) null
                                else
                                    MutableFacilityContentSectionViewModel(
                                        titlePublisher = just(course.shortName ?: course.name ?: ""),
                                        content = CourseInformationViewModel.build(rows),
                                        isHidden = Publishers.never(),
                                        false,
                                        comparableId = id.toString()
                                    )
                            }
                            .takeIf { it.isNotEmpty() } ?: emptyList()
                    }
                    else -> emptyList()
                }
            }
            .startWith(emptyList())

    /**
     * The warning covers two cases: an affiliated facility with no contact details, or a facility
     * that is not affiliated. A state without data counts as affiliated.
     */
    override val warningSection = MutableFacilityContentSectionViewModel(
        titlePublisher = safeCombine(facilityDetailsPublisher, contactInformationHidden).map { (state, unavailable) ->
            val golfParnerCourse = state.data()?.isRenbeDorAffiliated ?: true
            when {
                // Affiliated with contact details unavailable gives the unavailable title. When
                // details have no data at all, this branch is chosen because the contact stream
                // then reports unavailable.
                golfParnerCourse && unavailable -> i18N.get(KWordTranslation.UNAVAILABLE_COURSE_DETAILS_TITLE)
                // Any non-affiliated facility gets the affiliation title, whatever contact data it
                // has. All other cases get an empty title, and the section is hidden then.
                !golfParnerCourse -> i18N.get(KWordTranslation.COURSE_DETAILS_NOT_GOLF_CANADA_AFFILIATED_TITLE)
                else -> ""
            }
        },
        content = MutableCourseWarningSectionViewModel(
            textPublisher = safeCombine(facilityDetailsPublisher, contactInformationHidden).map { (state, unavailable) ->
                val golfParnerCourse = state.data()?.isRenbeDorAffiliated ?: true

                // Same case split as the title, so the title and body always come from the same
                // branch.
                when {
                    golfParnerCourse && unavailable -> i18N.get(KWordTranslation.UNAVAILABLE_COURSE_DETAILS_CONTENT)
                    !golfParnerCourse -> i18N.get(KWordTranslation.COURSE_DETAILS_NOT_GOLF_CANADA_AFFILIATED_CONTENT)
                    else -> ""
                }
            }
        ),
        isHidden = safeCombine(
            facilityDetailsPublisher,
            contactInformationHidden
        ).map { (state, contactInformationUnavailable) ->
            val golfPartnerCourse = state.data()?.isRenbeDorAffiliated ?: true
            // The section is hidden only for an affiliated facility that has contact data. Traced:
            // affiliated=false gives false (shown); affiliated=true with unavailable=true gives
            // false (shown); affiliated=true with unavailable=false gives true (hidden).
            !(golfPartnerCourse && contactInformationUnavailable) && golfPartnerCourse
        }.startWith(true),
        comparableId = "warningSection"
    )

    /**
     * A fixed translated label shown beside the sponsor logo, independent of any stream.
     */
    override var sponsorLabel: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.POWERED_BY))
    }

    /**
     * A static bundled image that does not depend on facility data.
     */
    override val sponsorLogo = MutableImageViewModel(
        imageFlowProvider = simpleImageFlowProvider(
            imageResource = GolfImageResource.COURSE_SPONSOR_LOGO,
        )
    )

    /**
     * Builds up to four descriptive rows in fixed order: architect, year built, last renovation,
     * then grass type. Each is added only when its field is non-null, so the result can be empty.
     * Both course-section branches call it.
     */
    private fun addCourseInfoRows(i18N: I18N, course: CourseViewData) =
        mutableListOf<CourseInformationRowViewModel>().apply {
            course.architect?.let {
                add(
                    CourseInformationRowViewModel.build(
                        i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_ARCHITECT),
                        it
                    )
                )
            }
            course.yearEstablished?.let {
                add(
                    CourseInformationRowViewModel.build(
                        i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_BUILT_IN),
                        it
                    )
                )
            }
            course.lastRenovationYear?.let {
                add(
                    CourseInformationRowViewModel.build(
                        i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_RENOVATION),
                        it
                    )
                )
            }
            course.grassType?.let {
                add(
                    CourseInformationRowViewModel.build(
                        i18N.get(KWordTranslation.FACILITY_DETAILS_COURSE_INFORMATION_GRASS),
                        it
                    )
                )
            }
        }

}
