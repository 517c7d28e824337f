package app.database.entity

/**
 * dbId and id are separate fields; definitionFor holds a list of strings.
 */
data class DefinitionEntity(
    val dbId: String,
    val id: String,
    val codeName: String,
    val term: String,
    val definition: String,
    val definitionFor: List<String>,
    val languageId: String,
    val isInterpretation: Boolean
)
