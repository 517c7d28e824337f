package ca.renbedor.app.model

fun MemberProfileVisibility.toAnalyticsName(): String = when (this) {
    MemberProfileVisibility.PUBLIC -> "public"
    // FRIENDS_ONLY reports as "private", matching the score visibility label.
    MemberProfileVisibility.FRIENDS_ONLY -> "private"
}

fun ScoreVisibility.toAnalyticsName(): String = when (this) {
    ScoreVisibility.PUBLIC -> "public"
    ScoreVisibility.PRIVATE -> "private"
}
