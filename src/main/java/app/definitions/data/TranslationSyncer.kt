/*
 * Downloads translated text for every WorkshopLabelKey category in one language and passes each
 * category's results to QuestionDao as PreferenceEntity rows. saveName walks the categories in
 * enum order. For each one it uses the middleware or the plain REST endpoint, depending on
 * restClient.middlewareEnabled, then flattens the JSON response into a key-to-text map.
 * APP_SETTINGS_INFO keeps its text in linked modular content, so each page item is resolved
 * through the response's modularContent map, while other categories read the fields of the first
 * returned item. Categories run one after another, so an exception stops the ones still pending.
 */
package app.definitions.data

import app.database.entity.PreferenceEntity
import app.model.WorkshopLabelKey
import app.network.ArticleContentRepository
import app.network.QueryUrlUtils
import app.quiz.data.QuestionDao
import app.rules.getJsonObjectOrNull
import app.rules.getStringOrEmpty
import app.repository.NameWriter
import javax.inject.Inject

/**
 * Implements NameWriter by fetching through ArticleContentRepository and writing through
 * QuestionDao, and keeps no state between calls.
 */
class TranslationSyncer @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val translationsDao: QuestionDao
): NameWriter {
    /**
     * Suspends on each request and write in turn, and the same language string goes into every
     * query and every stored row.
     */
    override suspend fun saveName(language: String) {
        val categories =  WorkshopLabelKey.entries
        categories.forEach { categoryId ->
            val translations: MutableMap<String, String> = mutableMapOf()
            // Indexing entries by ordinal gives back the same entry as categoryId, so this
            // branches on the current category.
            when (WorkshopLabelKey.entries[categoryId.ordinal]) {
                WorkshopLabelKey.APP_SETTINGS_INFO ->
                    { //paged content
                        // Both branches send the same filters: the three page codenames, type,
                        // collection, published step and depth 5. The middleware takes them as a
                        // Base64-encoded query URL, and the REST API takes them as separate
                        // arguments.
                        val response = if (restClient.middlewareEnabled) {
                            val parameters = listOf(
                                "language" to language,
                                "depth" to "5",
                                "system.codename[in]" to "about_the_rules_of_golf,terms_of_use_app,privacy_policy_app",
                                "system.type" to "content_page_randa",
                                "system.collection" to "randa",
                                "system.workflow_step" to "published"
                            )
                            restClient.middlewareApi.fetchDailyExtra(
                                QueryUrlUtils.encodeBase64AndLog(
                                    QueryUrlUtils.buildQueryUrl(parameters, "YOUR_PROJECT_ID/items/")
                                )
                            )
                        } else {
                            restClient.restApi.getItemsByCodenamesList(
                                language,
                                "5",
                                "about_the_rules_of_golf,terms_of_use_app,privacy_policy_app",
                                "content_page_randa",
                                "randa",
                                "published")
                        }
                        val pagedItem = response.items
                        pagedItem.forEach { questionJsonObj ->
                            val elementJsonObj = getJsonObjectOrNull(questionJsonObj, "elements")

                            val pageComponentsJsonObj =
                                elementJsonObj?.get("page_components")?.asJsonObject?.get("value")

                            val pageComponentsJsonArr = pageComponentsJsonObj?.asJsonArray
                            // Only the first page component is used, and when none is present the
                            // text lookup below also falls back to empty.
                            val  modularContentPagedId = pageComponentsJsonArr?.firstOrNull()?.asString ?: ""

                            // The component id links the page to the modular content object whose
                            // content element holds the text.
                            val modularContentObj = getJsonObjectOrNull(response.modularContent, modularContentPagedId)
                            val textObj = modularContentObj?.get("elements")?.asJsonObject
                                ?.get("content")?.asJsonObject
                            val pagedText = textObj?.let { getStringOrEmpty(it, "value") } ?: ""

                            // The stored key is the component id, not the page's own codename.
                            translations[modularContentPagedId] = pagedText
                        }

                    }
                else -> { // Simple content per category
                    // Filters by the category key as the content type, with depth 3.
                    val response = if (restClient.middlewareEnabled) {
                        val parameters = listOf(
                            "system.type" to categoryId.key,
                            "language" to language,
                            "depth" to "3",
                            "system.collection" to "randa",
                            "system.workflow_step" to "published"
                        )
                        restClient.middlewareApi.fetchWeekly(
                            QueryUrlUtils.encodeBase64AndLog(
                                QueryUrlUtils.buildQueryUrl(parameters, "YOUR_PROJECT_ID/items/")
                            )
                        )
                    } else {
                        restClient.restApi.getItemsTypeLang(
                            categoryId.key,
                            language,
                            "3",
                            "randa",
                            "published")
                    }

                    val item = response.items.firstOrNull()
                    // With no returned item this is null and the map stays empty, but the replace
                    // call below still runs with an empty list.
                    val preferences = item?.get("elements")?.asJsonObject
                    preferences?.let{
                        preferences.entrySet().forEach() { child ->
                            val key = child.key
                            val value = child.value
                            val jsonObject = value.asJsonObject
                            // Each element's name becomes a key, so an element "title" whose value
                            // is "Hi" gives translations["title"] = "Hi".
                            val relevantText = getStringOrEmpty(jsonObject, "value")
                            translations[key] = relevantText
                        }
                    }
                }
            }
            // Key "title" with language "en" gives id "title_en", and the category goes separately
            // into categoryType.
            val entities = translations.map { (key, value) ->
                // Unique per key and language
                PreferenceEntity(
                    id = "${key}_$language",
                    key = key,
                    value = value,
                    categoryType = categoryId.key,
                    languageId = language
                )
            }
            // Called once per category with that category's complete entity list.
            translationsDao.replaceForQuestion(language, categoryId.key, entities)

        }
    }
}
