/*
 * Gson-mapped model of an article-style page in which every field is nullable, so any key missing
 * from the JSON yields null instead of failing. Values arrive as wrapper objects rather than plain
 * strings: TextResponse for short text, with the string in its value, RichTextResponse for body
 * and description, and image, date, multiple-choice or key-value wrappers for the rest. Code
 * reading this model has to unwrap and null-check each field on its own.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class NewsItemResponse(
    @SerializedName("title")
    val title: TextResponse?,

    @SerializedName("text")
    val subtitle: TextResponse?,

    @SerializedName("author")
    val author: KeyValueEntry?,

    @SerializedName("guest_authors")
    val guestAuthors: KeyValueEntry?,

    @SerializedName("date")
    val date: DateResponse?,

    @SerializedName("read_time")
    val readTime: TextResponse?,

    @SerializedName("read_time_suffix")
    val readTimeSuffix: TextResponse?,

    @SerializedName("image")
    val image: DiagramInfoContentResponse?,

    @SerializedName("video")
    val video: KeyValueEntry?,

    @SerializedName("endeavour_entry_id")
    val videoId: TextResponse?,

    @SerializedName("page_components")
    val relatedContent: KeyValueEntry?,

    @SerializedName("url")
    val url: TextResponse?,

    @SerializedName("share_section_title")
    val shareSectionTitle: TextResponse?,

    @SerializedName("social_share")
    val socialShare: KeyValueEntry?,

    @SerializedName("metadata__meta_title")
    val metaTitle: TextResponse?,

    @SerializedName("metadata__meta_description")
    val metaDescription: TextResponse?,

    @SerializedName("metadata__og_title")
    val ogTitle: TextResponse?,

    @SerializedName("metadata__og_description")
    val ogDescription: TextResponse?,

    @SerializedName("metadata__social_share_image")
    val socialShareImage: DiagramInfoContentResponse?,

    @SerializedName("sitemap__sitemap")
    val siteMap: MultipleChoiceResponse?,

    @SerializedName("header_theme__header_theme")
    val headerTheme: MultipleChoiceResponse?,

    @SerializedName("subpages")
    val subpages: KeyValueEntry?,

    @SerializedName("add_document_navigation")
    val documentNavigation: MultipleChoiceResponse?,

    @SerializedName("randa_header_navigation__menu_title")
    val menuTitle: TextResponse?,

    @SerializedName("randa_header_navigation__intro_text")
    val introText: TextResponse?,
    @SerializedName("video_metadata")
    val videoMetadata: KeyValueEntry?,
    @SerializedName("caption")
    val caption: TextResponse?,

    @SerializedName("randa_header_navigation__image")
    val navImage: DiagramInfoContentResponse?,

    @SerializedName("randa_header_navigation__open_in_new_tab")
    val openInNewTab: MultipleChoiceResponse?,

    @SerializedName("authorization__membership")
    val membership: KeyValueEntry?,

    @SerializedName("authorization__redirect_after_sign_in")
    val redirectAfterSignIn: KeyValueEntry?,

    @SerializedName("authorization__redirect_before_sign_in")
    val redirectBeforeSignIn: KeyValueEntry?,

    @SerializedName("authorization__hide_after_sign_in")
    val hideAfterSignIn: MultipleChoiceResponse?,

    @SerializedName("authorization__hide_before_sign_in")
    val hideBeforeSignIn: MultipleChoiceResponse?,

    @SerializedName("tag_section_title")
    val tagSectionTitle: TextResponse?,

    @SerializedName("main_tag")
    val mainTag: KeyValueEntry?,

    @SerializedName("secondary_tags")
    val subRules: KeyValueEntry?,

    @SerializedName("publisher_name")
    val publisherName: TextResponse?,

    @SerializedName("publisher_logo")
    val publisherLogo: DiagramInfoContentResponse?,

    @SerializedName("background_image")
    val backgroundImage: DiagramInfoContentResponse?,

    @SerializedName("full_height_background")
    val fullHeightBackground: MultipleChoiceResponse?,

    @SerializedName("content")
    val richText: RichTextResponse?,

    @SerializedName("description")
    val description: RichTextResponse?,
)
