/*
 * Wrapper matching a JSON body whose data key holds the AppConfig.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class AppConfigResponse(
    val data: AppConfig
)
