/*
 * Holds an avatar's optional remote image, its optional initials and its shape style.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import com.dralanor.pilot.components.PilotRemoteImage

data class AvatarContent(
    val image: PilotRemoteImage?,
    val initials: String?,
    val style: Style,
) {
    /**
     * Initials are kept only when imageUrl is null, so this path never sets both: a URL plus
     * initials AB gives an image and null initials.
     */
    constructor(imageUrl: String?, initials: String?, style: Style) : this(
        image = imageUrl?.let { PilotRemoteImage(it, null) },
        initials = if (imageUrl != null) null else initials,
        style = style
    )

    constructor(playerViewData: StartRoundPlayerViewData, style: Style) : this(
        image = playerViewData.member?.image?.let { PilotRemoteImage(it, null) },
        initials = playerViewData.initials,
        style = style
    )

    enum class Style {
        CIRCLE,
        ROUNDED_SMALL,
        ROUNDED_BIG
    }
}
