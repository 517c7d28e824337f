/*
 * Builds the profile section of a competition player's details screen from a stream of player view
 * data. The title is set once. The basic-information list and the two biography texts each map
 * every emitted player-data item, so they refresh whenever that stream emits. The ad slot combines
 * a local failure flag with the first targeting properties from the use case. The ad's own failure
 * callback writes back into that flag, which then clears the ad.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsViewData
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.components.VMDTextPairContentIdentifiable

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

import org.reactivestreams.Publisher

class CompetitionPlayerDetailsProfileSectionViewModelImpl(playerDetails: Publisher<CompetitionPlayerDetailsViewData>, adsCustomTargetingUseCase: AdsCustomTargetingUseCase, i18N: I18N, cancellableManager: CancellableManager) : VMDViewModelImpl(cancellableManager), CompetitionPlayerDetailsProfileSectionViewModel {
    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_PLAYER_DETAILS_PROFILE_TITLE), cancellableManager)

    /**
     * listOfNotNull drops any field whose value is null, so the list holds zero to four rows in
     * this fixed order. distinctUntilChanged skips a rebind when a new emission yields an equal
     * list.
     */
    override val basicInformation = VMDComponents.List.empty<VMDTextPairContentIdentifiable>(cancellableManager).apply {
        bindElements(playerDetails.map {
            listOfNotNull(
                buildTextPairIfPresent(it.birthDateAndAge, KWordTranslation.COMPETITION_PLAYER_DETAILS_PROFILE_BIRTHDAY_AGE, i18N),
                buildTextPairIfPresent(it.height, KWordTranslation.COMPETITION_PLAYER_DETAILS_PROFILE_HEIGHT, i18N),
                buildTextPairIfPresent(it.weight, KWordTranslation.COMPETITION_PLAYER_DETAILS_PROFILE_WEIGHT, i18N),
                buildTextPairIfPresent(it.turnedPro, KWordTranslation.COMPETITION_PLAYER_DETAILS_PROFILE_TURNED_PRO, i18N),
            )
        }.distinctUntilChanged())
    }

    /**
     * The flag starts false so the ad is built on the first combined emission. Nothing in this
     * class sets it back to false.
     */
    private val adFailedToLoad = Publishers.behaviorSubject(false)

    override val adContent by published<AdContent?>(null, this)

    override val biographyTitle by published<VMDTextViewModel?>(null, this)

    override val biographyContent by published<VMDTextViewModel?>(null, this)

    /**
     * The biography title and content both depend on the same bio field, so they are either both
     * null or both present.
     */
    init {
        updatePropertyPublisher(::biographyTitle, cancellableManager, playerDetails.map {
            if (it.bio != null) {
                VMDComponents.Text.withContent(
                    i18N.get(KWordTranslation.COMPETITION_PLAYER_DETAILS_PROFILE_BIOGRAPHY),
                    cancellableManager
                )
            } else null
        })

        updatePropertyPublisher(::biographyContent, cancellableManager, playerDetails.map {
            if (it.bio != null) {
                VMDComponents.Text.withContent(
                    it.bio,
                    cancellableManager
                )
            } else null
        })

        // first() keeps only the first targeting emission, so later targeting changes do not
        // rebuild the ad. distinctUntilChanged on the flag stops repeated failure reports from
        // re-emitting. When loadingFailed sets the flag to true, the combine emits with it.first
        // true and adContent becomes null.
        updatePropertyPublisher(::adContent, cancellableManager, adFailedToLoad.distinctUntilChanged().safeCombine(adsCustomTargetingUseCase.currentAdsTargetingProperties().first()).map {
            if (it.first) null else {
                AdContent(
                    identifier = "player_details_ad",
                    adUnitId = i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX),
                    adSize = AdSize.MEDIUM_RECTANGLE,
                    title = VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_ADS_TITLE).uppercase(), cancellableManager),
                    targetingProperties = AdsCustomTargeting.buildTargetingProperties(i18N, it.second.value, screenName = "tournamentPlayerDetails"),
                    loadingFailed = { adFailedToLoad.value = true },
                )
            }
        })
    }
}
