package ca.renbedor.app.vmd.common

/**
 * Content indicating the current screen should navigate backward.
 *
 * @property serializedDataKey Key of the serialized data returned to the previous screen, if any.
 * @property serializedData Serialized data returned to the previous screen, if any.
 * @property handleAfterDismiss Whether this content should be handled after the screen is dismissed. False by default.
 */
data class NavigateBackContent(
    val serializedDataKey: String? = null,
    val serializedData: String? = null,
    val handleAfterDismiss: Boolean = false
)
