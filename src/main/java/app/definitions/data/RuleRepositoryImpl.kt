/*
 * Fetches rule content from a remote content API, writes it into local DAOs, and answers lookups
 * from the stored rows. queryAll fetches three rule trees for one language. It writes their videos
 * and diagrams through saveRuleBundles, then stores links, rules and rule-link pairs, clears
 * rulesCache and reads the rules back. Most read methods look in the requested language and fall
 * back to "en" when nothing is found. Rows are keyed by id joined with language, so the same item
 * can be stored once per language.
 */
package app.definitions.data

import app.cache.ItemCache
import app.database.entity.DiagramInfoEntity
import app.database.entity.LinkEntity
import app.database.entity.RuleEntity
import app.database.entity.RuleLinkEntity
import app.database.entity.VideoInfoEntity
import mapper.toCourseItem
import mapper.toCourseItemFromBundle
import mapper.toCourseItems
import mapper.toCourseItems2
import mapper.toListingSnippet
import mapper.toVideoMeta
import app.model.DiagramCarousel
import app.model.DiagramInfo
import app.model.Edition
import app.model.Link2
import app.model.ResultType
import app.model.Rule
import app.model.RuleType
import app.model.RulesWrapper
import app.model.VideoInfo
import app.api.ContentApi
import app.network.ArticleContentRepository
import app.network.QueryUrlUtils
import app.quiz.data.DefinitionDao
import app.quiz.data.LinkDao
import app.quiz.data.LinkDao2
import app.quiz.data.LocalizedTextDao
import app.quiz.data.QuizDao
import app.quiz.data.ScoreDao
import app.repository.QueryDao
import app.rules.buildRuleTree
import app.rules.slugOf
import app.translations.TextProvider
import javax.inject.Inject

/**
 * queryAll, together with saveRuleBundles, is where rows are written to the DAOs; the other
 * methods only read what it stored, apart from rulesCache filling itself in findOne.
 */
class RuleRepositoryImpl @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val rulesDao: LocalizedTextDao,
    private val linksDao: LinkDao2,
    private val ruleLinksDao: ScoreDao,
    private val diagramsDao: QuizDao,
    private val videosInfoDao: LinkDao,
    private val videosDao: DefinitionDao,
    private val rulesCache: ItemCache<Rule>,
    private val textProvider: TextProvider
) : QueryDao {
    /**
     * Both lists are narrowed to RuleType.RULE, and then one of them is returned whole. For
     * example, 40 localized rules against 42 English ones returns the 42 English rules, so a
     * partly translated set is never mixed with English entries.
     */
    override suspend fun queryByType(type: Edition, language: String): List<Rule> {
        val localized = ruleLinksDao.getAllByLanguageAndKey(type.toString(), language).toCourseItems()
            .filter { it.ruleType == RuleType.RULE }
        val english = ruleLinksDao.getAllByLanguageAndKey(type.toString(), "en").toCourseItems()
            .filter { it.ruleType == RuleType.RULE }
        return if (localized.isEmpty() || localized.size < english.size) english else localized
    }

    /**
     * Each of the three fetches takes one of two routes. When middlewareEnabled is set, a query
     * URL is built, passed through QueryUrlUtils.encodeBase64AndLog and sent to middlewareApi.
     * Otherwise restApi is called. Either result is turned into a RulesWrapper by buildRuleTree.
     */
    override suspend fun queryAll(language: String): List<Rule> {
        val wrap1: RulesWrapper = (
            if (restClient.middlewareEnabled) {
                // The middleware query asks for published items of one system type at depth 5 in
                // the requested language.
                val urlParams = listOf(
                    "system.type" to "rule",
                    "depth" to "5",
                    "language" to language,
                    "system.workflow_step" to "published"
                )
                val url = QueryUrlUtils.encodeBase64AndLog(QueryUrlUtils.buildQueryUrl(urlParams, "YOUR_PROJECT_ID/items/"))
                restClient.middlewareApi.fetchSecondary(url)
            } else {
                restClient.restApi.getItemsByTypeOnly("rule", ContentApi.DEPTH, language, "published")
            }
        ).buildRuleTree()
        val wrap2: RulesWrapper = (
            if (restClient.middlewareEnabled) {
                val urlParams = listOf(
                    "system.type" to "committee_procedure",
                    "depth" to "5",
                    "language" to language,
                    "system.workflow_step" to "published"
                )
                val url = QueryUrlUtils.encodeBase64AndLog(QueryUrlUtils.buildQueryUrl(urlParams, "YOUR_PROJECT_ID/items/"))
                restClient.middlewareApi.fetchSecondary(url)
            } else {
                restClient.restApi.getItemsByTypeOnly("committee_procedure", ContentApi.DEPTH, language, "published")
            }
        ).buildRuleTree()
        // type is fixed here. The when below therefore takes the committee_procedure branch, and
        // the REST call passes slugOf(Edition.AMATEUR_STATUS).
        val type = Edition.AMATEUR_STATUS
        val wrap3: RulesWrapper = (
            if (restClient.middlewareEnabled) {
                val urlParams = listOf(
                    "depth" to "5",
                    "language" to language,
                    "system.workflow_step" to "published"
                )
                val added = when (type) {
                    Edition.AMATEUR_STATUS -> urlParams + listOf("system.type" to "committee_procedure")
                    else -> urlParams + listOf("system.type" to "rule", "elements.rule_for[any]" to slugOf(type))
                }
                val url = QueryUrlUtils.encodeBase64AndLog(QueryUrlUtils.buildQueryUrl(added, "YOUR_PROJECT_ID/items/"))
                // This third fetch calls fetchSecondaryAlt rather than fetchSecondary.
                restClient.middlewareApi.fetchSecondaryAlt(url)
            } else {
                restClient.restApi.getRulesForItem("rule", slugOf(type), ContentApi.DEPTH, language, "published")
            }
        ).buildRuleTree()
        // Rules from all three wrappers are appended in fetch order, and duplicates across
        // wrappers are not removed at this point.
        val list = mutableListOf<Rule>()
        list.addAll(wrap1.rules)
        list.addAll(wrap2.rules)
        list.addAll(wrap3.rules)
        val wrapperList = listOf(wrap1, wrap2, wrap3)
        // Videos and diagrams are stored before links and rules, and each store call is made only
        // after all three fetches have returned.
        saveRuleBundles(wrapperList, language)
        val links = mutableListOf<LinkEntity>()
        // Adds one LinkEntity to links for each link of each rule, so a link shared by two rules
        // is added twice. What happens to such duplicates is decided by linksDao.insertAll.
        val previousState = list.map { rule ->
            rule.links.map { link ->
                links.add(
                    LinkEntity(
                        codeName = link.codeName,
                        linkId = link.id,
                        type = link.type.toString(),
                        urlSlug = link.urlSlug
                    )
                )
            }
        }
        linksDao.insertAll(links)
        // Each rule becomes a RuleEntity whose dbId is id plus languageId, so id "r1" with
        // language "de" gives "r1de". A null parentCodeName is stored as an empty string.
        val rules1 = mutableListOf<RuleEntity>()
        list.map { rule ->
            rules1.add(
                RuleEntity(
                    dbId = rule.id + rule.languageId,
                    id = rule.id,
                    codeName = rule.codeName,
                    parentCodeName = rule.parentCodeName ?: "",
                    title = rule.title,
                    number = rule.number,
                    order = rule.order,
                    description = rule.description,
                    proposedStatement = rule.proposedStatement,
                    edition = rule.edition,
                    languageId = rule.languageId,
                    subRuleIds = rule.subRuleIds,
                    ruleType = rule.ruleType,
                    nextId = rule.nextId,
                    previousId = rule.previousId,
                    previousInterpretation = rule.previousInterpretation,
                    nextInterpretation = rule.nextInterpretation,
                    interpretationIds = rule.interpretationIds,
                    generalInterpretationIds = rule.generalInterpretationIds,
                    containsInterpretation = rule.containsInterpretation,
                    nextCommittee = rule.nextCommittee,
                    previousCommittee = rule.previousCommittee,
                    dynamicContent = rule.dynamicContent,
                    diagrams = rule.diagrams
                )
            )
        }
        rulesDao.insertAll(rules1, language)
        // Records which link codeNames belong to which rule id, with one row for each rule-link
        // pair.
        val ruleLinks = mutableListOf<RuleLinkEntity>()
        list.map { rule ->
            rule.links.map { link ->
                ruleLinks.add(
                    RuleLinkEntity(
                        id = rule.id,
                        codeName = link.codeName
                    )
                )
            }
        }
        ruleLinksDao.insertAll(ruleLinks)
        // The cache is cleared after the writes, so findOne loads fresh rows instead of rules
        // cached before this refresh.
        rulesCache.clear()
        // The result is read back from rulesDao for this language, not taken from the fetched
        // list, and is mapped through toCourseItems2.
        return rulesDao.getAllByLanguage(language).toCourseItems2()
    }

    /**
     * Flattens the videos and the diagrams of all wrappers. Each set is then written with a single
     * call per DAO that also receives the language.
     */
    suspend fun saveRuleBundles(
        rulesWrappers: List<RulesWrapper>,
        language: String
    ) {
        val info = mutableListOf<VideoInfo>()
        rulesWrappers.forEach { wrapper ->
            info.addAll(wrapper.videos)
        }
        val videos = mutableListOf<VideoInfoEntity>()
        // dbId joins video id and language in the same way as for rules.
        info.forEach { video ->
            videos.add(
                VideoInfoEntity(
                    dbId = video.id + video.language,
                    id = video.id,
                    codeName = video.codeName,
                    languageId = video.language,
                    amgEntryId = "",
                    title = video.title
                )
            )
        }
        videosInfoDao.insertAllForLanguage(videos, language)
        val diagrams = mutableListOf<DiagramInfo>()
        rulesWrappers.forEach { wrapper ->
            diagrams.addAll(wrapper.diagrams)
        }
        val diagramsInfo = mutableListOf<DiagramInfoEntity>()
        // Diagram fields are copied one to one, and diagramDbId is diagram id plus language.
        diagrams.forEach { diagram ->
            diagramsInfo.add(
                DiagramInfoEntity(
                    diagramDbId = diagram.id + diagram.language,
                    diagramCodeName = diagram.codeName,
                    diagramId = diagram.id,
                    language = diagram.language,
                    name = diagram.name,
                    description = diagram.description,
                    type = diagram.type,
                    title = diagram.title,
                    url = diagram.url,
                    size = diagram.size,
                    width = diagram.width,
                    height = diagram.height
                )
            )
        }
        diagramsDao.insertAllForLanguage(diagramsInfo, language)
    }

    /**
     * This reads the requested language only, with no English fallback.
     */
    override suspend fun findMany(language: String): List<Rule> {
        return ruleLinksDao.getAllByLanguage(language).toCourseItems()
    }

    /**
     * On a cache miss, the loader reads the localized row. If that also yields null, the English
     * row is read directly, without going through rulesCache.
     */
    override suspend fun findOne(code: String, language: String): Rule? {
        val cached = rulesCache.getOrLoad(code) {
            ruleLinksDao.getByIdAndLanguage(code, language)?.toCourseItemFromBundle()
        }
        if (cached != null) return cached
        return ruleLinksDao.getByIdAndLanguage(code, "en")?.toCourseItemFromBundle()
    }

    /**
     * The parameter is matched against linkId. ResultType.valueOf throws IllegalArgumentException
     * when the stored type string, written from link.type.toString() in queryAll, is not the name
     * of a ResultType constant.
     */
    override suspend fun queryDetail(codeName: String): Link2? {
        val link: LinkEntity? = linksDao.findByLinkId(codeName)
        if (link != null) {
            return Link2(
                link.linkId,
                link.codeName,
                ResultType.valueOf(link.type),
                link.urlSlug
            )
        } else return null
    }

    override suspend fun queryFiltered(
        ruleCode: String,
        filter: Boolean,
        lang: String
    ): List<Rule> {
        // Rows are read for this ruleCode and language; the filter below narrows them by codeName
        // or parent.
        val ruleNames = ruleLinksDao.getAllByKeysAndLanguage(ruleCode, lang).toCourseItems()
            .filter { it.codeName == ruleCode || it.parentCodeName == ruleCode }
        // With filter true, every row is kept. With filter false, RULE_INTERPRETATION rows are
        // dropped.
        val results = ruleNames.filter { filter || it.ruleType != RuleType.RULE_INTERPRETATION }
        return when {
            // Which list is returned for a language other than "en": with filter true, localized
            // results are used only if they contain an interpretation. For example, three
            // localized rules with no interpretation give the English list. Otherwise English is
            // used when filter is true or the localized list is empty.
            lang != "en" -> {
                // English entries serve as the fallback for other languages
                val ruleNamesHints =
                    ruleLinksDao.getAllByKeysAndLanguage(ruleCode, "en").toCourseItems()
                val resultsHints = ruleNamesHints.filter { filter || it.ruleType != RuleType.RULE_INTERPRETATION }
                when {
                    filter && results.isNotEmpty() -> when {
                        results.any { it.ruleType == RuleType.RULE_INTERPRETATION } -> results
                        else -> resultsHints
                    }

                    filter -> resultsHints
                    results.isEmpty() -> resultsHints
                    else -> results
                }
            }

            else -> results
        }
    }

    /**
     * The video info is looked up in the requested language first, then in English. Its id then
     * drives a second lookup for thumbnail, duration and title.
     */
    override suspend fun queryOne(code: String, language: String): VideoInfo? {
        val localized = videosInfoDao.findByCodeAndLanguage(
            code,
            language
        )
        val codeName: VideoInfo? = if (localized != null) {
            localized.toListingSnippet()
        } else {
            val hints = videosInfoDao.findByCodeAndLanguage(
                code,
                "en"
            )
            if (hints != null) {
                hints.toListingSnippet()
            }
            else null

        }
        // The id is wrapped in % characters, so findByKey receives a pattern containing it rather
        // than the bare id.
        val video = videosDao.findByKey("%" + codeName?.id + "%")
        return codeName?.let {
            VideoInfo(
                id = codeName.id,
                codeName = codeName.codeName,
                language = codeName.language,
                title = video?.entryId?.let { entryId -> textProvider.getText("video_" + entryId) } ?: "",
                thumbnailUrl = video?.thumbnailUrl ?: "",
                durationInSeconds = video?.index ?: 0
            )
        }
    }

    override suspend fun queryByKind(kind: RuleType, key: String, language: String): List<Rule> {
        // The key is wrapped as %key%, so rules whose matched column contains it anywhere are
        // returned.
        return rulesDao.getAllByKeys(kind.toString(), language, "%$key%").toCourseItems2()
    }

    override suspend fun queryByTypeAndKind(
        code: String,
        phase: Edition?,
        language: String,
        kind: RuleType?
    ): List<Rule> {
        // A null kind becomes "%%", which leaves the kind unrestricted if the query uses LIKE. The
        // code is wrapped in % for the same contains-style match.
        return rulesDao.getAllByKeysAndLanguage(
            phase.toString(),
            kind?.toString() ?: "%%",
            language,
            "%$code%"
        ).toCourseItems2()
    }

    override suspend fun queryByNames(
        videoCodeNames: List<String>,
        language: String
    ): List<DiagramInfo> {
        // Each stored diagram row is mapped to DiagramInfo through toVideoMeta, in the order the
        // DAO returns them.
        return diagramsDao.findAllByIds(videoCodeNames, language).map { it.toVideoMeta() }
    }

    /**
     * Collects a rule and at most two levels below it, in parent-first order. For example, A with
     * children B and C, where B has child D, gives A, B, D, C. Ids that findOne cannot resolve are
     * skipped.
     */
    override suspend fun queryRange(id: String, language: String): List<Rule> {
        val rules = mutableListOf<Rule>()
        // An unknown root returns an empty list rather than null.
        val rule = findOne(id, language) ?: return rules
        rules.add(rule)
        rule.subRuleIds.forEach { subCode ->
            val subRule = findOne(subCode, language)
            if (subRule != null) {
                rules.add(subRule)
                subRule.subRuleIds.forEach { subSubCode ->
                    val subSubRule = findOne(subSubCode, language)
                    if (subSubRule != null) {
                        rules.add(subSubRule)
                    }
                }
            }
        }
        return rules
    }

    /**
     * The rule is looked up in the requested language and then in English. Anything other than a
     * DIAGRAM_CAROUSEL rule gives null.
     */
    override suspend fun findDetail(codeName: String, language: String): DiagramCarousel? {
        val rule = rulesDao.getByKeyAndLanguage(
            codeName, language
        )?.toCourseItem() ?: rulesDao.getByKeyAndLanguage(
            codeName, "en"
        )?.toCourseItem()
        if (rule?.ruleType == RuleType.DIAGRAM_CAROUSEL) {
            val diagrams = mutableListOf<DiagramInfo>()
            var title = ""
            // Each diagram falls back to English on its own, so one carousel can mix languages.
            // The carousel title is the title of the last diagram found, and stays empty if none
            // is found.
            rule.diagrams.forEach { diagramCode ->
                val diagram = diagramsDao.findByIdAndLanguage(
                    diagramCode, language
                )?.toVideoMeta() ?: diagramsDao.findByIdAndLanguage(
                    diagramCode, "en"
                )?.toVideoMeta()
                if (diagram != null) {
                    title = diagram.title
                    diagrams.add(diagram)
                }
            }
            return DiagramCarousel(
                items = diagrams,
                title = title,
                codeName = rule.codeName
            )
        }
        return null
    }

    /**
     * This reads ruleLinksDao by key with an English fallback, and does not use rulesCache.
     */
    override suspend fun findLatest(codeName: String, language: String): Rule? {
        return ruleLinksDao.getByKeyAndLanguage(
            codeName,
            language
        )?.toCourseItemFromBundle() ?: ruleLinksDao.getByKeyAndLanguage(
            codeName,
            "en"
        )?.toCourseItemFromBundle()
    }
}
