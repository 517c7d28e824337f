/*
 * Immutable definition record holding term, text, what it is defined for, language and
 * interpretation flag.
 */
package app.database.entity

data class DefinitionEntity(
    val definitionDbId: String,
    val definitionId: String,
    val codeName: String,
    val term: String,
    val definitionText: String,
    val definitionFor: List<String>,
    val languageId: String,
    val isInterpretation: Boolean
)
