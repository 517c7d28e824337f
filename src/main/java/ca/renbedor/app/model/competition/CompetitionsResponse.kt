/*
 * Wraps the list of competitions found under the JSON key "data".
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionsResponse(val data: List<Competition>)
