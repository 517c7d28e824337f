/*
 * Maps rule, definition, news and video-section model objects into the list and detail items the
 * screens show. toRuleDetails and buildRuleListItems fan out to the single-item mappers, and each
 * rule detail body is split into text, diagram and video blocks by parseContentBlocks. The object
 * holds no state, so its methods may be called in any order. toRulesPageItems builds the news page
 * as featured items, an optional clarification entry, a placeholder, then the filtered items.
 */
package app.media

import android.net.Uri
import app.extensions.stripEmptyParagraphs
import app.model.RuleType
import app.model.DiagramCarousel
import app.model.Edition
import app.model.NewsResults
import app.model.VideoInfo
import org.jsoup.Jsoup

object RuleMappers {

    /**
     * Diagrams and videos default to empty, so parseContentBlocks then returns the whole
     * description as one text block. Link ids and the display-only fields such as crossLink are
     * left null or false.
     */
    fun toRuleDetail(
        rule: app.model.Rule,
        isInterpretationsOn: Boolean,
        diagrams: List<app.model.DiagramCarousel> = emptyList(),
        videos: List<app.model.VideoInfo> = emptyList()
    ): RuleItem.Rule {
        return RuleItem.Rule(
            id = rule.id,
            title = rule.title.trim(),
            subtitle = rule.proposedStatement.stripEmptyParagraphs(),
            descriptionItems = parseContentBlocks(rule.description, diagrams, videos),
            descriptionToDisplay = rule.description.stripEmptyParagraphs(),
            numberToDisplay = rule.number,
            crossLink = null,
            ruleId = null,
            isIndicatorShown = false,
            ruleType = rule.ruleType,
            ruleEdition = rule.edition,
            generalInterpretationTitle = null,
            isSelectedFromSearchResults = false,
            nextId = if (isInterpretationsOn){
                // With interpretations on, the first next interpretation wins. Otherwise
                // committee-procedure rules use their first next committee entry, and any other
                // rule uses nextId. For example, a committee rule with no interpretations and
                // nextCommittee [c7] gets c7.
                rule.nextInterpretation.firstOrNull() ?:
                if(rule.edition == Edition.COMITEE_PROCEDURES) (rule.nextCommittee.firstOrNull() ?: rule.nextId) else rule.nextId
            } else {
                // Same committee fallback as the interpretation branch, without the interpretation
                // step.
                if(rule.edition == Edition.COMITEE_PROCEDURES) (rule.nextCommittee.firstOrNull() ?: rule.nextId) else rule.nextId
            },
            previousId = if(isInterpretationsOn) {
                // Mirrors the nextId choice, using the previous lists and previousId.
                rule.previousInterpretation.firstOrNull() ?:
                if(rule.edition == Edition.COMITEE_PROCEDURES) (rule.previousCommittee.firstOrNull() ?: rule.previousId) else rule.previousId
            } else {
                if(rule.edition == Edition.COMITEE_PROCEDURES) (rule.previousCommittee.firstOrNull() ?: rule.previousId) else rule.previousId
            },
            hasInterpretations = rule.hasInterpretations(),
            codeName = rule.codeName,
            hasSubRules = rule.subRuleIds.isNotEmpty()
        )
    }

    /**
     * Every rule gets the same content-wide diagram and video lists. Embedded objects are matched
     * to them by code name, so one rule can use media from the shared pool.
     */
    fun toRuleDetails(
        data: app.model.RulesContent,
        isInterpretationsOn: Boolean
    ): List<RuleItem.Rule> {
        return data.rules.map { toRuleDetail(it, isInterpretationsOn, data.diagrams, data.videos) }
    }

    /**
     * index is the position in the list the caller builds, not the rule number. Neighbour codes
     * come straight from nextId and previousId, without the committee or interpretation fallback
     * used in toRuleDetail.
     */
    fun toRuleListItem(rule: app.model.Rule, index: Int): ContentItem2.RuleSummary {
        // True only for committee-procedure rules that actually have sub-rules.
        val includeCommitteeSubRules = rule.subRuleIds.isNotEmpty() && rule.edition == Edition.COMITEE_PROCEDURES
        return ContentItem2.RuleSummary(
            position = index,
            id = rule.id,
            codeName = rule.codeName,
            title = rule.title,
            content = rule.proposedStatement,
            ruleType = rule.ruleType,
            edition = rule.edition,
            hasCommitteeSubRules = includeCommitteeSubRules,
            number = rule.number,
            nextCodeName = rule.nextId,
            previousCodeName = rule.previousId
        )
    }

    fun toDefinitionEntry(definition: app.model.Definition): GlossaryEntry.Definition {
        // A definition counts as interpreted when any of its links has the
        // definition-clarification type. A definition with no links gives false.
        val hasInterpretations = definition.links.any { it.type == app.model.ResultType.DEFINITION_CLARIFICATION }
        return GlossaryEntry.Definition(
            character = null,
            term = definition.title,
            codeName = definition.codeName,
            definition = definition.proposedStatement,
            endSection = false,
            hasInterpretations = hasInterpretations,
            isInterpretation = definition.isInterpretation
        )
    }

    fun toClarificationItem(
        item: app.model.NewsItem,
    ): NewsItem.NewItem {
        // A null date gives an empty label, and a formatting failure also falls back to an empty
        // label. The pattern follows the device locale, so month names vary by language.
        val dateStr = item.date?.let { date ->
            val formatter = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault())
            try {
                formatter.format(date)
            } catch (e: Exception) {
                ""
            }
        } ?: ""

        return NewsItem.NewItem(
            codename = item.codename,
            title = item.title,
            text = item.text,
            isMainNew = item.secondaryTags.contains("featured_rules_tag"),
            isAdditionalClarification = item.mainTag.contains("additional_clarifications_tag"),
            dateLabel = dateStr,
            date = item.date ?: java.util.Date(),
            image = item.image,
            videoId = item.videoId,
            tagName = item.mainTagName,
            mainTagId = item.mainTag,
            tagColor = if (item.mainTag == "additional_clarifications_tag") {
                // Purple needs an exact match on the main tag, while isAdditionalClarification
                // above is computed with contains.
                NewsItem.NewItem.TagColor.PURPLE
            } else {
                NewsItem.NewItem.TagColor.YELLOW
            }
        )
    }

    fun toClarificationItems(
        items: List<app.model.NewsItem>
    ): List<NewsItem> {
        // Keeps order and size, one NewItem per input item.
        return items.map { item ->
            toClarificationItem(item)
        }
    }

    /**
     * Returns list rows, with section headers inserted only for the edition checked below. The
     * definitions block is appended last.
     */
    fun buildRuleListItems(
        rules: List<app.model.Rule>,
        textProvider: app.translations.TextProvider,
        showAllRules: Boolean,
        showDefinitions: Boolean
    ): List<ContentItem2> {
        // Only the first rule's edition decides, and an empty list yields false, so no headers
        // appear.
        val isSimplified = rules.getOrNull(0)?.edition == app.model.Edition.FULL_RULES_OF_GOLF
        val content = mutableListOf<ContentItem2>()

        // The index counts positions in the filtered list, so with showAllRules false the headers
        // attach to the nth RULE-type item. The same index goes on to toRuleListItem.
        rules.filter { showAllRules || it.ruleType == RuleType.RULE }.forEachIndexed { index, rule ->
            // Section headers precede fixed positions in the full rules list
            if (isSimplified) {
                // Indices with no branch add nothing. A list shorter than 25 simply never reaches
                // the later headers.
                when (index) {
                    0 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_fundamentals_title")))
                    4 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_round_and_hole_title")))
                    6 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_ball_title")))
                    11 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_bunkers_putting_greens_title")))
                    16 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_penalty_relief_title")))
                    24 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_disabilities_title")))
                    13 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_lifting_returning_title")))
                    14 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_free_relief_title")))
                    19 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_procedures_applying_rules_title")))
                    20 -> content.add(ContentItem2.Section(textProvider.getText("rules_section_other_forms_of_play_title")))
                }
            }

            content.add(toRuleListItem(rule, index))
        }

        // The section header and the clarifications row share one translated title. The row is
        // numbered "D" rather than with a rule number.
        if (showDefinitions) {
            content.add(ContentItem2.Section(textProvider.getText("definitions_clarifications_title")))
            content.add(
                ContentItem2.ClarificationsItem(
                    title = textProvider.getText("definitions_clarifications_title"),
                    number = "D"
                )
            )
        }

        return content
    }

    /**
     * Builds a rule body as alternating text and media blocks.
     */
    fun parseContentBlocks(content: String, diagrams: List<DiagramCarousel>, videos: List<VideoInfo>): List<ContentItem> {
        // With no media to place, skip HTML parsing entirely and return the cleaned text as a
        // single block.
        if (diagrams.isEmpty() && videos.isEmpty()) return listOf(ContentItem.Text(content.stripEmptyParagraphs()))
        val cleanContent = content.stripEmptyParagraphs()
        val diagramByCodeName = diagrams.associateBy { it.codeName }
        val blocks = mutableListOf<ContentItem>()
        val objectElements = Jsoup.parse(cleanContent).select("object")
        // Jsoup supplies the data-codename of each object in document order. The regex split below
        // yields the text between them, and the two are lined up by objectIndex.
        val orderedDiagramCodeNames = objectElements.map { it.attr("data-codename") }

        // Text is split at each embedded <object>; the matching diagram or video follows each segment
        val segments = cleanContent.split("<object(.+?)</object>".toRegex())
        var objectIndex = 0
        // n objects produce n + 1 segments, so media is attached after every segment except the
        // last. Example: "A<object…d1…</object>B" gives segments A and B, producing Text A, then
        // the media for d1, then Text B.
        var remainingObjects = segments.size - 1
        segments.forEach { segment ->
            blocks.add(ContentItem.Text(segment))
            if (remainingObjects > 0) {
                // If the regex found more objects than Jsoup, the missing code name becomes empty
                // and matches nothing by code name.
                val objectCodeName = orderedDiagramCodeNames.getOrElse(objectIndex) { "" }
                val diagram = diagramByCodeName[objectCodeName]
                if (diagram != null) {
                    // Each media entry uses its description, or its title when the cleaned
                    // description is empty.
                    blocks.add(
                        ContentItem.Diagram(
                            description = diagram.title.stripEmptyParagraphs(),
                            mediaList = diagram.items.map { media ->
                                MediaItem2(
                                    id = media.codeName,
                                    description = media.description.stripEmptyParagraphs().ifEmpty { media.title.stripEmptyParagraphs() },
                                    url = media.url
                                )
                            }
                        )
                    )
                }

                objectIndex += 1
                // Searched independently of the diagram lookup, so one object can add both a
                // diagram and a video when both match. A video matches on either its id or its
                // code name.
                videos
                    .find { it.id == objectCodeName || it.codeName == objectCodeName }
                    ?.let { video ->
                        blocks.add(
                            ContentItem.Video(
                                description = video.title.stripEmptyParagraphs(),
                                videoId = video.id,
                                thumbnailUrl = buildThumbnailUrl(video.thumbnailUrl),
                                durationInSeconds = video.durationInSeconds
                            )
                        )
                    }
                remainingObjects -= 1
            }
        }
        return blocks
    }

    /**
     * An empty URL is returned unchanged. Otherwise the width and weight query parameters, both
     * set to size, are appended to any that already exist.
     */
    fun buildThumbnailUrl(thumbnailUrl: String, size: String = "1280"): String {
        return if (thumbnailUrl.isNotEmpty()) {
            val fullUrl = Uri.parse(thumbnailUrl)
            val urlWithSize = fullUrl
                .buildUpon()
                .appendQueryParameter("width", size)
                .appendQueryParameter("weight", size)
                .build()
            urlWithSize.toString()
        } else {
            thumbnailUrl
        }
    }

    /**
     * A non-null showSeeAllBtn overrides the size rule, and a non-null videosCountText replaces
     * the section name. For example, with 12 videos and a null flag, the first 10 are kept and the
     * button is shown.
     */
    fun toExpandableItem(
        data: app.model.VideoSection,
        secondaryText: String,
        videosCountText: String?,
        showSeeAllBtn: Boolean?
    ): app.ui.VideoSectionItem {
        // Only the first 10 videos are shown before expanding
        return app.ui.VideoSectionItem(
            id = data.id,
            showSeeAllBtn = showSeeAllBtn ?: (data.videos.size > 10),
            videos = data.videos.take(10),
            primaryText = videosCountText ?: data.name,
            secondaryText = secondaryText
        )
    }

    /**
     * Only the first clarification item becomes a row, carrying its code name, date label and tag
     * name. Empty clarification news adds nothing, while the placeholder is always present between
     * the groups.
     */
    fun toRulesPageItems(data: NewsResults): List<NewsItem> {
        return toClarificationItems(data.featuredNews) +
                (data.clarificationNews.map { toClarificationItem(it) }).let { items ->
                    if (items.isNotEmpty()) {
                        val item = items.first()
                        listOf(
                            NewsItem.ClarificationItem(
                                codename = item.codename,
                                date = item.dateLabel,
                                title = item.tagName
                            )
                        )
                    } else emptyList()
                } + listOf(NewsItem.PlaceholderItem()) + toClarificationItems(data.filteredNews)
    }
}
