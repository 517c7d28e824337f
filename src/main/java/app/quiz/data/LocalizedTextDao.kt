/*
 * Access to the rules table, keyed by language; the nullable filters are LIKE patterns that the
 * implementation passes through.
 */
package app.quiz.data

import app.database.entity.RuleEntity

/**
 * The rules table, read and replaced one language at a time. Filters are LIKE patterns.
 */
interface LocalizedTextDao {
    fun insertAll(entities: List<RuleEntity>)

    fun deleteByLanguage(languageCodeFilter: String?)

    fun getAllByLanguage(languageCodeFilter: String?): List<RuleEntity>

    fun getByKeyAndLanguage(codeNameFilter: String?, languageCodeFilter: String?): RuleEntity?

    fun getAllByKeysAndLanguage(
        editionFilter: String,
        ruleTypeFilter: String,
        languageCodeFilter: String?,
        searchText: String?,
    ): List<RuleEntity>

    fun getAllByKeys(
        ruleTypeFilter: String?,
        languageCodeFilter: String?,
        searchText: String?,
    ): List<RuleEntity>

    /**
     * Replaces the rules of one language; the implementation runs this in one transaction.
     */
    fun insertAll(entities: List<RuleEntity>, defaultLanguageCode: String) {
        // Deleting first leaves the language with exactly the given entities and none of its old
        // rows. Because the filter is a LIKE pattern, a value such as 'en%' would also clear other
        // codes it matches.
        deleteByLanguage(defaultLanguageCode)
        insertAll(entities)
    }
}
