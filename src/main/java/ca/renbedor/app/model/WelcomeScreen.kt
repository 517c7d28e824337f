/*
 * Maps welcome screen JSON with snake_case keys to a flag and optional details.
 */
package ca.renbedor.app.model

import ca.renbedor.app.common.serializers.IntegerBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag uses IntegerBooleanSerializer, not the default Boolean serializer.
 */
@Serializable
data class WelcomeScreen(
	@SerialName("custom_screen_enabled")
	@Serializable(with = IntegerBooleanSerializer::class)
	val customScreenEnabled: Boolean,
	@SerialName("screen_details")
	val details: WelcomeScreenDetails?,
)
