/*
 * Describes one search hit with nullable content and rule number; RecordType names the record
 * kind, which SearchFilter parcels by constant name.
 */
package app.model

data class SearchResult(
    val codeName: String,
    val title: String,
    val content: String?,
    val recordType: RecordType,
    val completeRuleNumber: String?,
    val permanentId: String,
    val uri: String,
    val uriHash: String
) {

    enum class RecordType {
        RULES_OF_GOLF,
        DEFINITIONS,
        RULES_OF_AMATEUR_STATUS,
        CLARIFICATIONS,
        COMMITTEE_PROCEDURES,
        PLAYERS_RULE_FINDER
    }
}
