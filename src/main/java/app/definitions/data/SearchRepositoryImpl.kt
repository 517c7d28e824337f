/*
 * Runs full-text searches and autocomplete lookups against a remote search API, loads
 * common-situation items from either a middleware or a REST content API, and exposes a stored list
 * of recent searches. saveConfig turns the caller's selected filters into two facet requests and
 * sends one search. It then maps the reply back into results and into filters with refreshed
 * counts. listConfigs and loadConfig each make one remote call and reshape its reply, while the
 * recent-search methods only delegate to the StringListStore.
 */
package app.definitions.data

import app.content2.ContentColumns
import app.content2.FacetRequestBody
import app.content2.FacetValueRequestBody
import app.content2.QuerySuggestionsRequestBody
import app.content2.SearchContext
import app.content2.SearchRequestBody
import app.model.AutoCompleteData
import app.model.CommonSituation
import app.model.FacetMetaData
import app.model.RuleTypeMapper
import app.model.SearchData
import app.model.SearchFilter
import app.model.SearchResult
import app.network.ArticleContentRepository
import app.network.QueryUrlUtils
import app.prefs.StringListStore
import app.repository.ConfigDao
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val recentSearchesDataSource: StringListStore
) : ConfigDao {
    override suspend fun saveConfig(
        query: String,
        locale: String,
        numberOfResults: Int,
        currentFilters: List<SearchFilter>,
        hostRogVersion: String,
        hostBundleId: String,
    ): SearchData {
        // Taken before the request so that responseTime covers only the network call, not the
        // mapping that follows it.
        val requestTime = System.currentTimeMillis()
        // Only selected, non-definition filters feed the rule facet; definitions get a facet of
        // their own further down.
        val appliedFilters = currentFilters.filterNot { it.type == SearchResult.RecordType.DEFINITIONS }.filter { it.isSelected }
        val ruleOfGolfFacetValues = appliedFilters.mapNotNull { filter ->
            when (filter.type) {
                SearchResult.RecordType.RULES_OF_GOLF -> "RulesOfGolf"
                SearchResult.RecordType.RULES_OF_AMATEUR_STATUS -> "AmateurStatus"
                SearchResult.RecordType.CLARIFICATIONS -> "Interpretation"
                SearchResult.RecordType.COMMITTEE_PROCEDURES -> "CommitteeProcedure"
                SearchResult.RecordType.PLAYERS_RULE_FINDER -> "PlayersRuleFinder"
                // This branch cannot be reached after the filtering above, but it keeps the when
                // exhaustive over every RecordType.
                SearchResult.RecordType.DEFINITIONS -> null
            }?.let { FacetValueRequestBody(value = it) }
        }
        val ruleOfGolfFacet =
            FacetRequestBody(facetId = "@rule_for", type = "specific", field = "rule_for", currentValues = ruleOfGolfFacetValues)
        val definitionFacetValues =
            if (currentFilters.any { it.type == SearchResult.RecordType.DEFINITIONS && it.isSelected }) {
                listOf(
                    FacetValueRequestBody(value = "Rules of Golf"),
                    FacetValueRequestBody(value = "Amateur Status"),
                )
            } else emptyList()
        val definitionFacet =
            FacetRequestBody(facetId = "@definition_for", type = "specific", field = "definition_for", currentValues = definitionFacetValues)
        // The caller's numberOfResults is sent as firstResult, the offset of the page, and each
        // page holds 24 records; passing 48, for example, asks for records 48 through 71.
        val searchResult = restClient.coveoApi.search(
            SearchRequestBody(
                locale = locale,
                context = SearchContext(hostRogVersion = hostRogVersion, hostBundleId = hostBundleId),
                fieldsToInclude = ContentColumns.fieldNames,
                searchHub = "App Search 2023",
                isGuestUser = true,
                q = query,
                firstResult = numberOfResults,
                cq = "@language_locale==$locale",
                facets = listOf(ruleOfGolfFacet, definitionFacet),
                numberOfResults = 24,
            ), "YOUR_API_TOKEN"
        )
        val studioResponse = searchResult
        val ellapsed = System.currentTimeMillis() - requestTime
        val searchResults: MutableList<SearchResult> = mutableListOf()
        studioResponse.results.forEach { searchItem ->
            val recordType =
                RuleTypeMapper.fromTypeName(searchItem.raw.ruleFor ?: searchItem.raw.definitionFor)
            val codeName = searchItem.raw.codename
            // Items whose type cannot be mapped, or that have no codename, are dropped without
            // notice, so the results can be shorter than the page that was returned.
            if (recordType == null || codeName == null) return@forEach
            searchResults += SearchResult(
                codeName = codeName,
                title = searchItem.title,
                content = searchItem.excerpt,
                recordType = recordType,
                completeRuleNumber = searchItem.raw.completeRuleNumber,
                permanentId = searchItem.raw.permanentId,
                uri = searchItem.uri,
                uriHash = searchItem.raw.uriHash
            )
        }
        val facetList = studioResponse.facets.mapNotNull { facet ->
            val facetType: FacetMetaData.FacetType
            when (facet.facetId) {
                "@rule_for" -> {
                    facetType = FacetMetaData.FacetType.RULE
                }

                "@definition_for" -> {
                    facetType = FacetMetaData.FacetType.DEFINITION
                }

                else -> return@mapNotNull null
            }
            facet.values.map { value ->
                FacetMetaData(
                    type = facetType,
                    facetValue = value.value,
                ) to value.numberOfResults
            }
        }.flatten().associateBy { metaData -> RuleTypeMapper.fromTypeName(metaData.first.facetValue) }
        // A filter with no matching facet value is returned unchanged and keeps its previous count
        // and metadata.
        val updatedFilter = currentFilters.map { filter ->
            facetList[filter.type]?.let { facetPair ->
                filter.copy(count = facetPair.second, facetMetaData = facetPair.first)
            } ?: filter
        }
        return SearchData(
            filters = updatedFilter,
            results = searchResults,
            keyword = query,
            numberOfResults = studioResponse.totalCountFiltered,
            searchUid = studioResponse.searchUid,
            responseTime = ellapsed,
        )
    }

    override suspend fun listConfigs(language: String): List<CommonSituation> {
        // Both branches ask for the same published common_situations_component items in the randa
        // collection at depth 1; the flag only chooses which API carries the request.
        val liveResponse = if (restClient.middlewareEnabled) {
            restClient.middlewareApi.fetchDaily(
                QueryUrlUtils.encodeBase64AndLog(
                    QueryUrlUtils.buildQueryUrl(
                        listOf(
                            "language" to language,
                            "depth" to "1",
                            "system.collection" to "randa",
                            "system.type" to "common_situations_component",
                            "system.workflow_step" to "published",
                        ),
                        "YOUR_PROJECT_ID/items/"
                    )
                )
            )
        } else {
            restClient.restApi.getItemsCollection(
                language,
                "1",
                "randa",
                "common_situations_component",
                "published",
            )
        }
        // An entry is skipped when its elements object, its title value or its first url value is
        // absent; only the first entry of the url array is kept.
        return liveResponse.modularContent.entrySet().mapNotNull { (_, jsonElement) ->
            jsonElement?.asJsonObject?.get("elements")?.asJsonObject?.let { element ->
                val url = element["title"]?.asJsonObject?.get("value")?.asString ?: return@mapNotNull null
                val value = element["url"]?.asJsonObject?.get("value")?.asJsonArray?.firstOrNull()?.asString ?: return@mapNotNull null
                CommonSituation(url, value)
            }
        }
    }

    override fun putKey(recentSearch: String) {
        recentSearchesDataSource.removeItem(recentSearch)
    }

    override suspend fun loadConfig(query: String, locale: String): AutoCompleteData {
        // Each completion's expression becomes one suggestion, in the order returned, tagged with
        // the query that produced it.
        return restClient.coveoApi.querySuggest(
            QuerySuggestionsRequestBody(
                locale, query
            ), "YOUR_API_TOKEN"
        ).let {
            AutoCompleteData(
                items = it.completions.map { completion -> completion.expression }.toMutableList(),
                keyword = query
            )
        }
    }

    override fun removeKey(recentSearch: String) {
        recentSearchesDataSource.addItem(recentSearch)
    }

    /**
     * Returns the store's list as it is.
     */
    override fun getKeys(): List<String> = recentSearchesDataSource.items
}
