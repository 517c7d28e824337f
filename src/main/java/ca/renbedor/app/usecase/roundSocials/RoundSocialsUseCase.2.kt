package ca.renbedor.app.usecase.roundSocials

/**
 * These strings are sent as analytics values, so changing one changes the reported name.
 */
fun ReportedItemType.toAnalyticsName(): String = when (this) {
    ReportedItemType.COMMENT -> "comment"
    ReportedItemType.MEDIA -> "media"
    ReportedItemType.POST -> "post"
}
