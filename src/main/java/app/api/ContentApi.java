/*
 * Declares Retrofit GET calls against the content items endpoint that filter by type, codename,
 * collection, tag, language, depth and workflow step through query parameters, each a Kotlin
 * suspend call through the trailing Continuation. The nested ItemDefaults helpers use a bit mask
 * to fill in defaults (depth 5, language en, workflow step published, and in one helper the
 * rules_definition type), then forward to a single interface method and return its result
 * unchanged. Every endpoint except getItemByCodeName shares the same items path and differs only
 * in the query names it sends and the response type it decodes into.
 */
package app.api;

import app.content.response.CommonSituationsResponse;
import app.content.response.ContentResponse;
import app.content.response.DefinitionContentInfoWrapperResponse;
import app.content.response.DefinitionsContentInfoWrapperResponse;
import app.content.response.ItemsResponse;
import app.content.response.NewsInfoWrapperResponse;
import app.content.response.QuizzesDataResponse;
import app.content.response.RulesContentInfoWrapperResponse;
import app.content.response.VeldeNixResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContentApi {

    /**
     * Default-argument helpers: each mask bit stands for one parameter in order, bit 1 first, and
     * a set bit means that parameter takes its default. Otherwise the value passed in is used.
     */
    final class ItemDefaults {

		// Depth and workflow step take the values passed in unless their default bit is set.
		public static Object getItemsFullDefaults(final ContentApi contentApi, String type, String ruleFor, String depth, String language, String workflowStep, Continuation continuation, final int mask, final Object ignored) {
            // Each value is resolved once from the mask before the single network call below; the
            // ignored trailing argument plays no part.
            final String resolvedRuleFor;
            final String resolvedDepth;
            final String resolvedLanguage;

			String resolvedWorkflowStep;

            // Bit 2 is ruleFor, the second parameter; bit 1 would be type, but nothing checks it
            // here, so type is always passed through as given.
            if ((mask & 2) != 0) {
                // Retrofit leaves out a @Query whose value is null, so this default drops the
                // rule_for filter from the request entirely.
                resolvedRuleFor = null;
            } else {
                resolvedRuleFor = ruleFor;
            }
            if ((mask & 4) != 0) {
                // This literal has the same value as DEPTH but is not tied to it, so changing
                // DEPTH leaves this default unchanged.
                resolvedDepth = "5";
            } else {
                resolvedDepth = depth;
            }
            if ((mask & 8) != 0) {
                resolvedLanguage = "en";
            } else {
                resolvedLanguage = language;
            }
            if ((mask & 16) != 0) {
                resolvedWorkflowStep = "published";
            } else {
                resolvedWorkflowStep = workflowStep;
            }
            // Forwards to getRulesForItem and returns its Object untouched, which may be the
            // coroutine suspension marker rather than the response; e.g. mask 20 (bits 4 and 16)
            // sends depth 5 and step published, with ruleFor and language as passed.
            Object itemsTypeLangExtParams = contentApi.getRulesForItem(type, resolvedRuleFor, resolvedDepth, resolvedLanguage, resolvedWorkflowStep, continuation);

            return itemsTypeLangExtParams;
        }

		// Depth and workflow step take the values passed in unless their default bit is set.
		public static Object getItemsByTypeDefaults(ContentApi contentApi, String type, String depth, String language, String workflowStep, Continuation continuation, final int mask, final Object ignored) {
            String resolvedDepth;
            String resolvedLanguage;
            String resolvedWorkflowStep;
            // With no ruleFor parameter here, bit 2 is depth; e.g. mask 10 gives depth DEPTH and
            // step published, with type and language as passed.
            if ((mask & 2) != 0) {
                resolvedDepth = ContentApi.DEPTH;
            } else {
                resolvedDepth = depth;
            }
            if ((mask & 4) != 0) {
                resolvedLanguage = "en";
            } else {
                resolvedLanguage = language;
            }
            if ((mask & 8) != 0) {
                resolvedWorkflowStep = "published";
            } else {
                resolvedWorkflowStep = workflowStep;
            }
            // Sends through getItemsByTypeOnly, so the body decodes as
            // RulesContentInfoWrapperResponse.
            Object itemsTypeLangExtParams = contentApi.getItemsByTypeOnly(type, resolvedDepth, resolvedLanguage, resolvedWorkflowStep, continuation);

            return itemsTypeLangExtParams;
        }

		// Depth and workflow step take the values passed in unless their default bit is set.
		public static Object getRulesDefaults(ContentApi contentApi, String type, String depth, String language, String workflowStep, Continuation continuation, final int mask, final Object ignored) {
            String resolvedType;
            String resolvedDepth;
            String resolvedLanguage;

            // Unlike the other two helpers, this one honours bit 1: a set bit replaces the type
            // with RULES_DEFINITION. For example, mask 15 sends rules_definition, 5, en and
            // published whatever the arguments were.
            if ((mask & 1) != 0) {
                resolvedType = RULES_DEFINITION;
            } else {
                resolvedType = type;
            }

            if ((mask & 2) != 0) {
                resolvedDepth = DEPTH;
            } else {
                resolvedDepth = depth;
            }

            if ((mask & 4) != 0) {
                resolvedLanguage = "en";
            } else {
                resolvedLanguage = language;
            }

            String resolvedWorkflowStep;

            if ((mask & 8) != 0) {
                resolvedWorkflowStep = "published";
            } else {
                resolvedWorkflowStep = workflowStep;
            }

            // Forwards to getItemsByType, so the body decodes as
            // DefinitionsContentInfoWrapperResponse.
            final Object itemsTypeLangExtParams = contentApi.getItemsByType(resolvedType, resolvedDepth, resolvedLanguage, resolvedWorkflowStep, continuation);

            return itemsTypeLangExtParams;
        }
    }

    /**
     * Type that getRulesDefaults uses when mask bit 1 is set.
     */
    String RULES_DEFINITION = "rules_definition";
    /**
     * Default depth, kept as a String because it is sent as a query value; getItemsByTypeDefaults
     * and getRulesDefaults read it.
     */
    String DEPTH = "5";

    /**
     * PROJECT_ID has no braces, so Retrofit does not fill it from an argument; the path goes out
     * as written here.
     */
    @GET("/PROJECT_ID/items")
    Object getItemsTypeLang(@Query("system.type") final String type, @Query("language") final String language, @Query("depth") final String depth, @Query("system.collection") final String collection, @Query("system.workflow_step") final String workflowStep, Continuation<? super ItemsResponse> continuation);

    /**
     * A null argument is left out of the query string, and ItemDefaults relies on this when it
     * defaults ruleFor.
     */
    @GET("/PROJECT_ID/items")
    Object getRulesForItem(@Query("system.type") String type, @Query("elements.rule_for[any]") String ruleFor, @Query("depth") String depth, @Query("language") String language, @Query("system.workflow_step") String workflowStep, Continuation<? super RulesContentInfoWrapperResponse> continuation);

    /**
     * Filters by system.collection and decodes as CommonSituationsResponse.
     */
    @GET("/PROJECT_ID/items")
    Object getItemsCollection(@Query("language") final String language, @Query("depth") final String depth, @Query("system.collection") final String collection, @Query("system.type") final String type, @Query("system.workflow_step") final String workflowStep, Continuation<? super CommonSituationsResponse> continuation);

    /**
     * codenames is one String, so Retrofit sends a single system.codename[in] value; the caller
     * must put several codenames into that one string.
     */
    @GET("/PROJECT_ID/items")
    Object getItemsByCodenames(@Query("language") final String language, @Query("depth") final String depth, @Query("system.codename[in]") final String codenames, @Query("system.type") final String type, @Query("system.collection") final String collection, @Query("system.workflow_step") final String workflowStep, Continuation<? super QuizzesDataResponse> continuation);

    /**
     * Sends the same query names as getItemsByType but decodes into QuizzesDataResponse.
     */
    @GET("/PROJECT_ID/items")
    Object getItemsTypeLang2(@Query("system.type") final String type, @Query("depth") final String depth, @Query("language") final String language, @Query("system.workflow_step") final String workflowStep, Continuation<? super QuizzesDataResponse> continuation);

	/**
	 * Same query as getItemsByCodenames, decoded as ContentResponse instead.
	 */
	@GET("/PROJECT_ID/items")
    Object getItemsByCodenamesList(@Query("language") final String language, @Query("depth") final String depth, @Query("system.codename[in]") final String codenames, @Query("system.type") final String type, @Query("system.collection") final String collection, @Query("system.workflow_step") final String workflowStep, Continuation<? super ContentResponse> continuation);

	/**
	 * Same query names as getItemsCollection, with VeldeNixResponse as the response type.
	 */
	@GET("/PROJECT_ID/items")
    Object getItemsCompact(@Query("language") final String language, @Query("depth") final String depth, @Query("system.collection") final String collection, @Query("system.type") final String type, @Query("system.workflow_step") final String workflowStep, Continuation<? super VeldeNixResponse> continuation);

	/**
	 * The codename fills the {code_name} path segment, which Retrofit percent-encodes; this
	 * single-item call sends no depth.
	 */
	@GET("/PROJECT_ID/items/{code_name}")
	Object getItemByCodeName(@Path("code_name") final String codeName, @Query("language") final String language, @Query("system.workflow_step") final String workflowStep, Continuation<? super DefinitionContentInfoWrapperResponse> continuation);

	/**
	 * mainTag filters on the main_tag element, and the result decodes as NewsInfoWrapperResponse.
	 */
	@GET("/PROJECT_ID/items")
	Object getItemsFull(@Query("language") final String language, @Query("depth") final String depth, @Query("elements.main_tag[any]") final String mainTag, @Query("system.type") final String type, @Query("system.collection") final String collection, @Query("system.workflow_step") final String workflowStep, Continuation<? super NewsInfoWrapperResponse> continuation);

	@GET("/PROJECT_ID/items")
    Object getItemsByType(@Query("system.type") final String type, @Query("depth") final String depth, @Query("language") final String language, @Query("system.workflow_step") final String workflowStep, Continuation<? super DefinitionsContentInfoWrapperResponse> continuation);

	/**
	 * Sends the same request as getItemsByType; only the response type differs, so the method
	 * chosen decides how the JSON is parsed.
	 */
	@GET("/PROJECT_ID/items")
	Object getItemsByTypeOnly(@Query("system.type") final String type, @Query("depth") final String depth, @Query("language") final String language, @Query("system.workflow_step") final String workflowStep, Continuation<? super RulesContentInfoWrapperResponse> continuation);
}
