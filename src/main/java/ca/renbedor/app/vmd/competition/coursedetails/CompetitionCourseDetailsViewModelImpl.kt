/*
 * Builds the view model for a competition course's details screen, with a close button, a fixed
 * title, text and image components, a hole list and an optional ad. Every course-driven component
 * is bound to one course-details publisher from the use case, and each binding maps out a single
 * field of the emitted course. The image, logo and ad are nullable published properties fed
 * through updatePropertyPublisher. The ad stream combines a local failure flag with the first
 * targeting emission, and the ad's own failure callback sets that flag, which swaps the ad out for
 * null.
 */
package ca.renbedor.app.vmd.competition.coursedetails

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationViewModelImpl
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

/**
 * Inherits from the competition navigation base, which also receives navigationData. closeAction
 * is attached to the close button and is not called anywhere else here.
 */
class CompetitionCourseDetailsViewModelImpl(
    navigationData: CompetitionNavigationData,
    viewModelFactory: VMDViewModelFactory,
    courseDetailsUseCase: CompetitionCourseDetailsUseCase,
    adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    closeAction: () -> Unit,
    i18N: I18N,
    cancellableManager: CancellableManager
) : CompetitionNavigationViewModelImpl(navigationData, viewModelFactory, cancellableManager), CompetitionCourseDetailsViewModel {

    /**
     * The ad targeting call further down passes this same text as its own literal, so renaming one
     * leaves the other unchanged.
     */
    override val screenName: String = "tournamentCourseDetails"

    override val closeButton = VMDComponents.Button.withImage(VMDGolfImageResource.CLOSE_BLACK_BG, cancellableManager).apply {
        setAction(closeAction)
    }

    override val title = VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_COURSE_DETAILS_TITLE), cancellableManager)
    /**
     * Stays null until the course emits, and returns to null for any course without an imageUrl.
     */
    override var image: VMDImageViewModel? by published(null, this)
    override var logo: VMDImageViewModel? by published(null, this)
    override val imagePlaceholder = VMDComponents.Image.empty(cancellableManager)
    override val name = VMDComponents.Text.empty(cancellableManager)
    override val location = VMDComponents.Text.empty(cancellableManager)
    override val courseStats = VMDComponents.Text.empty(cancellableManager)
    override val descriptionTitle = VMDComponents.Text.empty(cancellableManager)
    override val descriptionDetails = VMDComponents.Text.empty(cancellableManager)

    // AD
    private val adFailedToLoad: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * The failure flag above starts as false, so the first combined emission builds an ad unless
     * the targeting publisher never emits.
     */
    override val adContent: AdContent? by published(null, this)

    override val holesList = VMDComponents.List.empty<CompetitionCourseDetailsHoleContent>(cancellableManager)

    init {
        // This one publisher feeds every binding below, so all the components show the same
        // course.
        val courseDetails = courseDetailsUseCase.courseDetails()

        imagePlaceholder.bindImage(
            courseDetails.map { VMDImageDescriptor.Local(it.imagePlaceholder) }
        )
        name.bindText(courseDetails.map { it.name })
        location.bindText(courseDetails.map { it.location })
        // Par and yards are passed as named placeholders, so a course with par 72 and 7000 yards
        // fills the "par" and "yards" slots of the translated header.
        courseStats.bindText(courseDetails.map { i18N.t(KWordTranslation.COMPETITION_COURSE_DETAILS_STATS_HEADER, "par" to it.par, "yards" to it.yards) })
        descriptionTitle.bindText(courseDetails.map { it.descriptionTitle })
        descriptionDetails.bindText(courseDetails.map { it.descriptionDetails })

        holesList.bindElements(courseDetails.map { course ->
            course.holes.map {
                // Each hole becomes one row keyed by its id as a string. The row action captures
                // that hole's id and passes it to navigateToHoleDetails.
                CompetitionCourseDetailsHoleContent(
                    identifier = it.id.toString(),
                    number = i18N.t(KWordTranslation.COMPETITION_HOLE_DISPLAY_NAME, "number" to it.number),
                    stats = i18N.t(KWordTranslation.COMPETITION_COURSE_DETAILS_STATS_HOLE, "par" to it.par, "yards" to it.yards),
                    rightChevron = VMDGolfImageResource.CHEVRON_RIGHT,
                    action = {
                        navigateToHoleDetails(it.id)
                    }
                )
            }
        })

        updatePropertyPublisher(::image, cancellableManager, courseDetails.map { course ->
            course.imageUrl?.let {
                // While the remote image loads, or if it fails, the course's local placeholder
                // stands in for it. The logo below uses none as its fallback.
                VMDComponents.Image.remote(it, course.imagePlaceholder, cancellableManager)
            }
        })

        updatePropertyPublisher(::logo, cancellableManager, courseDetails.map { course ->
            course.logoUrl?.let {
                VMDComponents.Image.remote(it, VMDImageResource.none, cancellableManager)
            }
        })

        // distinctUntilChanged keeps a repeated failure signal from rebuilding the ad. first()
        // takes only the first targeting emission, so later targeting changes do not rebuild the
        // ad either.
        updatePropertyPublisher(
            ::adContent,
            cancellableManager,
            adFailedToLoad
                .distinctUntilChanged()
                .safeCombine(adsCustomTargetingUseCase.currentAdsTargetingProperties().first())
                .map { (adFailedToLoad, customTargetingProperties) ->
                    if (adFailedToLoad) {
                        // Once loading has failed, the ad slot becomes null. Nothing shown here
                        // sets the flag back to false, so the ad stays hidden.
                        null
                    } else {
                        val adUnitId = i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX)
                        val size = AdSize.LARGE_BANNER

                        val adsTitle = i18N.get(KWordTranslation.COMPETITION_ADS_TITLE).uppercase()
                        val title: VMDTextViewModel = VMDComponents.Text.withContent(adsTitle, cancellableManager)

                        // Combines the first targeting values with the screen name to build the
                        // ad's targeting properties.
                        val customTargeting = AdsCustomTargeting.buildTargetingProperties(
                            i18N,
                            customTargetingProperties.value,
                            "tournamentCourseDetails"
                        )

                        // loadingFailed writes true to the subject, which pushes a new value
                        // through this chain and clears adContent.
                        AdContent(
                            identifier = "course_details_ad",
                            adUnitId = adUnitId,
                            adSize = size,
                            title = title,
                            targetingProperties = customTargeting,
                            loadingFailed = { this@CompetitionCourseDetailsViewModelImpl.adFailedToLoad.value = true }
                        )
                    }
                }
        )
    }
}
