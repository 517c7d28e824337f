/*
 * Fetches rules article content for one language and posts search analytics events. When
 * middlewareEnabled is set, content comes from the delivery API as a Base64-encoded path and query
 * built by QueryUrlUtils. Otherwise it comes from the content API, which gets the same filter
 * values as separate arguments.
 */
package app.network

import app.api.AnalyticsApi2
import app.api.AuthApi
import app.api.ContentApi
import app.api.DeliveryApi
import app.api.SearchApi
import app.content2.SearchEventRequestBody
import app.model.UiEvent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository that provides content either through the
 * main rest API or through the middleware.
 */
@Singleton
class ArticleContentRepository @Inject constructor(
	val restApi: ContentApi,
	val coveoApi: SearchApi,
	var middlewareApi: DeliveryApi,
	var coveoAnalyticsApi: AnalyticsApi2,
	val videosApi: AuthApi
) {
	val middlewareEnabled = true

	/**
	 * By default no result ids are sent, customData is true and a fixed origin context is used. A
	 * null originContext is sent as an empty string.
	 */
	suspend fun trackSearch(
		uiEvent: UiEvent,
		query: String,
		userId: String,
		sessionId: String,
		timeSpent: Long,
		ranking: Int,
		resultIds : List<String> = emptyList(),
		customData: Boolean = true,
		originContext: String? = "App Search 2023",

		) {
		// The body is built from positional arguments, so their order must follow
		// SearchEventRequestBody's constructor. Here timeSpent comes before sessionId, unlike in
		// the parameter list.
		coveoAnalyticsApi.postSearch(
			SearchEventRequestBody(
				uiEvent.eventName,
				query,
				userId,
				timeSpent,
				sessionId,
				originContext ?: "",
				customData,
				ranking,
				null,
				uiEvent.getData(),
			),
			"YOUR_ORG_ID"
		)
	}

	/**
	 * The middleware query keeps the pairs in list order and appends values without escaping, so a
	 * language containing & or = would change the query.
	 */
	suspend fun fetchArticleContent(language: String) =
		if (middlewareEnabled) middlewareApi
			.fetchTenMinutes(
				QueryUrlUtils.encodeBase64AndLog(
					QueryUrlUtils.buildQueryUrl(listOf(
						"depth" to "5",
						"language" to language,
						"elements.main_tag[any]" to "rules_of_golf_tag,rules_of_golf_tag__copy_,rules_news_article,additional_clarifications_tag,rules_of_amateur_status_tag,rules_education_tag",
						"system.type" to "randa_article_content_page",
						"system.collection" to "randa",
						"system.workflow_step" to "published"
					),
						"YOUR_PROJECT_ID/items/"
					)
				)
			)
		else
			restApi.getItemsFull(
				language,
				"5",
				"rules_of_golf_tag,rules_of_golf_tag__copy_,rules_news_article,additional_clarifications_tag,rules_of_amateur_status_tag,rules_education_tag",
				"randa_article_content_page",
				"randa",
				"published"
			)
}
