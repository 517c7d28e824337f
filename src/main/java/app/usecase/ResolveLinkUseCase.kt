/*
 * Resolves a link string to LinkContent. A web URL first yields content holding just the string.
 * Then QueryDao.queryDetail finds a link whose type selects a rule or definition lookup, and
 * QueryDao.findLatest on the raw string is the last resort. A collector may therefore see two
 * values, for example the URL content followed by a rule.
 */
package app.usecase

import android.util.Patterns
import app.model.Link2
import app.model.LinkContent
import app.model.ResultType.*
import app.model.Rule
import app.repository.QueryDao
import app.repository.SearchDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case to resolve the target of a URL string. This can be either a rule,
 * or a definition etc.
 */
class ResolveLinkUseCase @Inject constructor(
    private val rulesRepository: QueryDao,
    private val definitionsRepository: SearchDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, LinkContent?>(dispatcher) {

    override fun createFlow(parameters: String): Flow<LinkContent?> = flow {
        var link: Link2? = null
        var newRule: Rule? = null

        val isWebUrl = Patterns.WEB_URL.matcher(parameters).matches()
        if (isWebUrl) {
            val linkContent = LinkContent(null, null, null, parameters)
            // No return follows, so a URL still goes through the lookups below and may produce a
            // second emission.
            emit(linkContent)
        }

        link = rulesRepository.queryDetail(parameters)
        // Both the rule lookup and the definition lookup use this one language value.
        val language = languageRepository.getStatusText()

        if (link != null) {
            when (link.type) {
                RULE, SUB_RULE, SECTION, COMITTEE_PROCEDURE -> {
                    newRule = rulesRepository.findOne(link.codeName, language)
                    if (newRule != null) {
                        val linkContent = LinkContent(link, newRule, null, null)
                        emit(linkContent)
                        return@flow
                    }
                }
                DEFINITION, DEFINITION_CLARIFICATION -> {
                    val definition = definitionsRepository.findByName(link.codeName, language)
                    if (definition != null) {
                        val linkContent = LinkContent(link, null, definition, null)
                        emit(linkContent)
                        return@flow
                    }
                }
                else -> {}
            }
        }

        // This is reached when no link was found, when its type is unhandled, or when the typed
        // lookup returned null. If findLatest also returns null, nothing more is emitted.
        newRule = rulesRepository.findLatest(parameters, language)
        if (newRule != null) {
            val linkContent = LinkContent(null, newRule, null, null)
            emit(linkContent)
        }
    }
}
