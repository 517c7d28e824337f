/*
 * Turns a score's visibility and the member's profile visibility into one of three display states
 * (everyone, friends only, only you) and gives a matching icon from two image sets, plus label and
 * description translation keys. Each getter recomputes on every access with the same nested
 * choice. A private score always gives the only-you value, whatever the profile visibility. A
 * public score follows the profile visibility, so it shows friends only when the profile is
 * friends only.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary.viewdata

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.resource.VMDGolfImageResource

/**
 * Both fields are part of data-class equality, so two instances with the same pair of enums
 * compare equal and always expose the same icons and keys.
 */
data class ScoreVisibilityViewData(
    val scoreVisibility : ScoreVisibility,
    val memberVisibility : MemberProfileVisibility
) {
    /**
     * Icon from the GolfPilot image set. For example, PUBLIC with FRIENDS_ONLY gives
     * SCORE_VISIBILITY_FRIENDS_ONLY, and PRIVATE with PUBLIC still gives
     * SCORE_VISIBILITY_ONLY_YOU.
     */
    val iconPilot: GolfPilotImageResource
        get() = when(scoreVisibility) {
            ScoreVisibility.PUBLIC -> {
                when(memberVisibility) {
                    MemberProfileVisibility.PUBLIC -> GolfPilotImageResource.SCORE_VISIBILITY_EVERYONE
                    MemberProfileVisibility.FRIENDS_ONLY -> GolfPilotImageResource.SCORE_VISIBILITY_FRIENDS_ONLY
                }
            }
            // The profile visibility is never read on this branch.
            ScoreVisibility.PRIVATE -> GolfPilotImageResource.SCORE_VISIBILITY_ONLY_YOU
        }
    /**
     * Same three-way choice as iconPilot, but drawn from the VMDGolf image set, so the two icon
     * sets stay in step.
     */
    val iconTrikot: VMDGolfImageResource
        get() = when(scoreVisibility) {
            ScoreVisibility.PUBLIC -> {
                when(memberVisibility) {
                    MemberProfileVisibility.PUBLIC -> VMDGolfImageResource.SCORE_VISIBILITY_EVERYONE
                    MemberProfileVisibility.FRIENDS_ONLY -> VMDGolfImageResource.SCORE_VISIBILITY_FRIENDS_ONLY
                }
            }
            ScoreVisibility.PRIVATE -> VMDGolfImageResource.SCORE_VISIBILITY_ONLY_YOU
        }
    /**
     * Translation key for the short label, chosen by the same rule as the icons.
     */
    val labelKey : KWordTranslation
        get() = when (scoreVisibility) {
            ScoreVisibility.PUBLIC -> {
                when(memberVisibility) {
                    MemberProfileVisibility.PUBLIC -> KWordTranslation.SCORE_VISIBILITY_EVERYONE_LABEL
                    MemberProfileVisibility.FRIENDS_ONLY -> KWordTranslation.SCORE_VISIBILITY_FRIENDS_ONLY_LABEL
                }
            }
            ScoreVisibility.PRIVATE -> KWordTranslation.SCORE_VISIBILITY_ONLY_YOU_LABEL
        }
    /**
     * Translation key for the longer description. It always pairs with the labelKey state above
     * because both use identical branches.
     */
    val descriptionKey : KWordTranslation
        get() = when (scoreVisibility) {
            ScoreVisibility.PUBLIC -> {
                when(memberVisibility) {
                    MemberProfileVisibility.PUBLIC -> KWordTranslation.SCORE_VISIBILITY_EVERYONE_DESCRIPTION
                    MemberProfileVisibility.FRIENDS_ONLY -> KWordTranslation.SCORE_VISIBILITY_FRIENDS_ONLY_DESCRIPTION
                }
            }
            ScoreVisibility.PRIVATE -> KWordTranslation.SCORE_VISIBILITY_ONLY_YOU_DESCRIPTION
        }
}
