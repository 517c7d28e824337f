/*
 * Serves definitions for one language from a local database and an in-memory ItemCache. It refills
 * them from the content service, either as a base64-encoded middleware query or as a plain REST
 * call, chosen by restClient.middlewareEnabled. findAll downloads definitions and clarifications,
 * writes entries, links and definition-link rows, clears the cache and rereads the database.
 * findByName tries the cache, then the database, then the network for a single item. searchByName
 * and searchAll read only local rows, so they see nothing until findAll or findByName has stored
 * it.
 */
package app.definitions.data

import app.cache.ItemCache
import mapper.collectEntryLinks
import mapper.toCachedEntries
import mapper.toCachedEntry
import mapper.toStoredLinks
import mapper.toVideoEntries
import mapper.toVideoEntry
import app.model.Definition
import app.api.ContentApi
import app.network.ArticleContentRepository
import app.network.QueryUrlUtils
import app.quiz.data.DefinitionDao2
import app.quiz.data.DefinitionLinkDao
import app.quiz.data.LinkDao2
import app.repository.SearchDao
import app.rules.toRuleSummaries
import app.rules.toRuleSummary
import javax.inject.Inject

class DefinitionRepository @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val definitionsDao: DefinitionDao2,
    private val linksDao: LinkDao2,
    private val definitionLinksDao: DefinitionLinkDao,
    private val definitionsCache: ItemCache<Definition>
) : SearchDao {

    override suspend fun searchByName(term: String, languageCode: String): List<Definition> {
        // The term is wrapped on both sides, so "ball" is passed as "%ball%".
        val data = definitionsDao.findAllByCodeAndLanguage(languageCode, "%${term}%")
        return data.toVideoEntries()
    }

    override suspend fun searchAll(languageCode: String): List<Definition> {
        val data = definitionLinksDao.findDefinitionsByLanguage(languageCode)
        // Each row carries a definition entity and its links, and the two are joined into one
        // Definition.
        return data.map { it.definitionEntity.toVideoEntry(it.links) }
    }

    override suspend fun findAll(languageCode: String): List<Definition> {
        // Mutable because the clarification query reuses this same list with its first pair
        // replaced, so "system.type" must stay at index 0.
        val parameters = mutableListOf(
            "system.type" to "rules_definition",
            "depth" to "5",
            "language" to languageCode,
            "system.workflow_step" to "published"
        )
        val definitionsResponse = if (restClient.middlewareEnabled) {
            val queryUrl = QueryUrlUtils.buildQueryUrl(parameters, "YOUR_PROJECT_ID/items/")
            val query = QueryUrlUtils.encodeBase64AndLog(queryUrl)
            restClient.middlewareApi.fetchPrimary(query)
        } else {
            restClient.restApi.getItemsByType("rules_definition", ContentApi.DEPTH, languageCode, "published")
        }

        // Passes false here and true for clarifications, the same flag findByName names
        // isInterpretation.
        val definitions = definitionsResponse.toRuleSummaries(false)
        // Keyed by codeName, so a later summary with the same code name replaces an earlier one.
        definitions.forEach { definitionsCache.put(it.codeName, it) }

        val clarificationsResponse = if (restClient.middlewareEnabled) {
            // apply changes the shared list in place, so after this line parameters asks for
            // clarifications.
            val queryUrl = QueryUrlUtils.buildQueryUrl(parameters.apply {
                set(index = 0, element = "system.type" to "clarification")
            }, "YOUR_PROJECT_ID/items/")
            val query = QueryUrlUtils.encodeBase64AndLog(queryUrl)
            restClient.middlewareApi.fetchPrimary(query)
        } else {
            restClient.restApi.getItemsByType("clarification", ContentApi.DEPTH, languageCode, "published")
        }

        val clarifications = clarificationsResponse.toRuleSummaries(true)

        // Definitions and clarifications are stored together in one call for the language.
        definitionsDao.insertAllForLanguage(
            definitions.toCachedEntries() + clarifications.toCachedEntries(),
            languageCode
        )
        linksDao.insertAll(definitions.toStoredLinks() + clarifications.toStoredLinks())
        definitionLinksDao.insertDefinitionLinks(
            definitions.collectEntryLinks() + clarifications.collectEntryLinks()
        )
        // Runs after all writes, so later findByName calls load from the database rather than from
        // entries held before this refresh.
        definitionsCache.clear()
        // Reads back from the database, so the result holds every stored row for the language, not
        // only this response.
        return definitionsDao.findAllByLanguage(languageCode).toVideoEntries()
    }

    override suspend fun findByName(name: String, languageCode: String): Definition? {
        // The loader joins the stored definition with its links, and it yields null when the
        // database has no row for this name and language.
        val result = definitionsCache.getOrLoad(name) {
            definitionLinksDao.findDefinition(name, languageCode)
                ?.run { definitionEntity.toVideoEntry(links) }
        }

        if (result != null) return result

        val response = if (restClient.middlewareEnabled) {
            val parameters = listOf(
                "language" to languageCode,
                "system.workflow_step" to "published"
            )
            // The code name is appended to the items path as the single item to fetch.
            val queryUrl = QueryUrlUtils.buildQueryUrl(parameters, "YOUR_PROJECT_ID/items//$name")
            val query = QueryUrlUtils.encodeBase64AndLog(queryUrl)
            restClient.middlewareApi.fetchDetails(query)
        } else {
            restClient.restApi.getItemByCodeName(name, languageCode, "published")
        }

        // Only the entry is stored and not its links, which is why the reread below attaches an
        // empty link list.
        val definition = response.item.toRuleSummary(isInterpretation = false)
        definitionsCache.put(definition.codeName, definition)
        definitionsDao.insert(definition.toCachedEntry())

        // Falls back to the freshly mapped summary when the database returns no row for the name.
        return definitionsDao.findByKeyAndLanguage(name, languageCode)?.toVideoEntry(emptyList())
            ?: definition
    }
}
