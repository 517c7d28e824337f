/*
 * Preview ProfileUseCase that drives its profile, membership information and media streams from
 * one shared state subject seeded by the constructor. Each stream maps the current state: DATA
 * yields the fixed profile, membership record or media list; LOADING yields a pending state or an
 * empty Optional; ERROR yields an error or an empty Optional. refreshProfile and retryMedias both
 * set LOADING and schedule DATA two seconds later. Because the subject is shared, either call
 * moves all three streams together. Access level, user type and profile action are constants.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.profile.AccessLevel
import ca.renbedor.app.usecase.profile.MembershipInformationViewData
import ca.renbedor.app.usecase.profile.ProfileActionType
import ca.renbedor.app.usecase.profile.ProfileActionViewData
import ca.renbedor.app.usecase.profile.ProfileMediaViewData
import ca.renbedor.app.usecase.profile.ProfileUseCase
import ca.renbedor.app.usecase.profile.ProfileViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

/**
 * Starts in DATA and schedules nothing at construction, so a LOADING or ERROR start stays put
 * until a refresh or retry. hasImage and isMember only shape profileSummary.
 */
open class ProfileUseCasePreview(
    previewState: PreviewState = PreviewState.DATA,
    hasImage: Boolean = false,
    isMember: Boolean = false
) : ProfileUseCase {

    override val userType = UserType.Current

    private val previewStatePublisher: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(previewState)

    override fun profileAccess(): Publisher<AccessLevel> = just(AccessLevel.FULL_ACCESS)


    /**
     * Built positionally at construction, so hasImage and isMember are fixed for the life of the
     * instance. hasImage picks between a photo URL and null, which gives previews with and without
     * a picture.
     */
    private val profileSummary = ProfileViewData(
        "1",
        "Micheal",
        "Rogers",
        "Micheal Rogers",
        "Montreal, QC",
        "Test Club",
        when (hasImage) {
            true -> "https://wallpapers.com/images/file/cool-profile-picture-minion-13pu7815v42uvrsg.jpg"
            false -> null
        },
        "MR",
        4506,
        56790000,
        "12.3",
        "11.6",
        Gender.MALE,
        isMember,
        1,
        MemberProfileVisibility.PUBLIC
    )

    /**
     * Its isMember is always true and all its values are fixed, independent of the constructor's
     * isMember flag.
     */
    private val membershipInformation = MembershipInformationViewData(
        renbeDorCardId = "1234",
        isMember = true,
        isClubManagingUpgrades = false,
        renewalDate = "10-02-2023"
    )

    override fun profile(): Publisher<DataState<ProfileViewData, Throwable>> {
        return previewStatePublisher.map {
            when (it) {
                PreviewState.DATA -> stateDataData(profileSummary)
                PreviewState.LOADING -> stateDataPending()
                // A new Throwable with no message is built for each ERROR emission.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override fun refreshProfile() {
        // This is one way back from ERROR to data, through LOADING; retryMedias is the other.
        // Repeated calls within two seconds each schedule their own switch to DATA.
        previewStatePublisher.value = PreviewState.LOADING
        Promise.from(
            just(Unit).delay(2.seconds)
        ).onSuccess {
            previewStatePublisher.value = PreviewState.DATA
        }
    }

    /**
     * Always a single EDIT action with an empty first field and a false flag, emitted once.
     */
    override fun profileAction(): Publisher<ProfileActionViewData> = just(
        ProfileActionViewData("", ProfileActionType.EDIT, false)
    )

    override fun membershipInformation(): Publisher<Optional<MembershipInformationViewData>> {
        return previewStatePublisher.map {
            // LOADING and ERROR both map to an Optional wrapping null, so subscribers cannot tell
            // them apart on this stream.
            Optional(
                when (it) {
                    PreviewState.DATA -> membershipInformation
                    PreviewState.LOADING -> null
                    PreviewState.ERROR -> null
                }
            )
        }
    }

    override fun medias(): Publisher<DataState<List<ProfileMediaViewData>, Throwable>> {
        return previewStatePublisher.map {
            when (it) {
                // previewMedias is called on every DATA emission, so each emission carries a newly
                // built list.
                PreviewState.DATA -> stateDataData(previewMedias())
                PreviewState.LOADING -> stateDataPending()
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override fun retryMedias(){
        // Does the same as refreshProfile, so retrying media also sends the profile and membership
        // streams through pending.
        previewStatePublisher.value = PreviewState.LOADING
        Promise.from(
            just(Unit).delay(2.seconds)
        ).onSuccess {
            previewStatePublisher.value = PreviewState.DATA
        }
    }
}

/**
 * Eleven media entries with distinct uniqueIds from 1 to 11, all sharing the same ScoreInfo of
 * member 1 and score 1. Entries 4 and 9 have an empty URL, and entries 2, 5 and 8 set the final
 * Boolean to true. The function is top-level, so it can be called without a ProfileUseCasePreview
 * instance.
 */
fun previewMedias(): List<ProfileMediaViewData> = listOf(
        ProfileMediaViewData(
            uniqueId = "1",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/800/800",false),
    ProfileMediaViewData(
        uniqueId = "2",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/600/1000",true),
        ProfileMediaViewData(
            uniqueId = "3",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/1000/600",false),
        ProfileMediaViewData(
            uniqueId = "4",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "",false),
        ProfileMediaViewData(
            uniqueId = "5",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/500/500",true),
        ProfileMediaViewData(
            uniqueId = "6",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/600/600",false),
        ProfileMediaViewData(
            uniqueId = "7",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/700/700",false),
        ProfileMediaViewData(
            uniqueId = "8",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/800/800",true),
        ProfileMediaViewData(
            uniqueId = "9",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "",false),
        ProfileMediaViewData(
            uniqueId = "10",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/900/900",false),
        ProfileMediaViewData(
            uniqueId = "11",
            SocialBasicInfo.ScoreInfo(
                memberId = "1",
                scoreId = "1"
            ), "https://picsum.photos/1000/1000",false)
)
