/*
 * Keeps the push-notification service in step with the signed-in user, starting as soon as the
 * object is constructed. Two subscriptions on the logged-user stream share one CancellableManager:
 * one forwards the user's card id, or null when no user is set, as the external user id. The other
 * switches to that member's profile data and sends it as four tags, or deletes those same four
 * tags when no user is set.
 */
package ca.renbedor.app.service

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class OneSignalCommonService(
    tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository,
    private val oneSignalService: OneSignalService
) {
    /**
     * Tag keys shared by sendTags and the delete list, so exactly the keys that are set are the
     * ones removed.
     */
    companion object {
        const val MEMBERSHIP_LEVEL = "MembershipLevel"
        const val GENDER = "Gender"
        const val LANGUAGE_CODE = "LanguageCode"
        const val PROVINCE = "Province"
    }

    /**
     * Holds both subscriptions opened in init.
     */
    private val cancellableManager = CancellableManager()

    init {
        tokenRepository.loggedUser.subscribe(cancellableManager) {
            when (it) {
                is User.Value -> oneSignalService.externalUserIdChanged(externalUserId = it.renbeDorCardId)
                User.NotSet -> oneSignalService.externalUserIdChanged(externalUserId = null)
            }
        }

        // switchMap drops the previous member's stream whenever the user changes, so an old
        // account's data stops flowing after a switch or sign-out; results are wrapped in Optional
        // because Reactive Streams publishers cannot emit null, which lets sign-out travel the
        // same path as an empty value.
        tokenRepository.loggedUser
            .switchMap { user ->
                when (user) {
                    is User.Value -> memberData(user.renbeDorCardId)
                        .map { Optional(it) }
                    is User.NotSet -> just(Optional(value = null))
                }
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { memberData ->
                memberData.value?.also {
                    sendTags(it)
                } ?: run {
                    // An empty Optional, meaning no user is set, clears all four tags instead of
                    // sending blank values.
                    oneSignalService.deleteTags(
                        listOf(
                            MEMBERSHIP_LEVEL,
                            GENDER,
                            LANGUAGE_CODE,
                            PROVINCE
                        )
                    )
                }
            }
    }

    /**
     * Emissions whose data() is null are skipped, and distinctUntilChanged compares the data class
     * by value, so repository updates with identical tag fields send nothing again.
     */
    private fun memberData(renbeDorCardId: String): Publisher<MemberData> =
        memberRepository.member(renbeDorCardId)
            .filterNotNull { it.data() }
            .map {
                MemberData(
                    membershipType = it.clubMembershipType,
                    gender = it.gender,
                    languageCode = it.culture,
                    province = it.province
                )
            }
            .distinctUntilChanged()

    private fun sendTags(memberData: MemberData) {
        // Missing gender, language or province become empty strings because the tag map holds only
        // non-null String values.
        oneSignalService.sendTags(
            mapOf(
                MEMBERSHIP_LEVEL to memberData.membershipType.value,
                GENDER to (memberData.gender?.value ?: ""),
                LANGUAGE_CODE to (memberData.languageCode ?: ""),
                PROVINCE to (memberData.province ?: "")
            )
        )
    }
}
