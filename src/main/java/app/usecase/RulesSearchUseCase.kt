/*
 * Holds the parameters and grouped result of a keyword search whose loading is delegated to
 * RulesLoadFlow. FlowUseCase2 wraps that flow with outcome handling and runs it on the injected
 * dispatcher.
 */
package app.usecase

import app.model.Definition
import app.model.Rule
import app.model.SearchFilter
import app.model.VeldeNixContentPage
import app.repository.LookupDao
import app.repository.QueryDao
import app.repository.SearchDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RulesSearchUseCase @Inject constructor(
    val rulesRepository: QueryDao,
    val definitionsRepository: SearchDao,
    val languageRepository: StatusDao,
    val veldeNixRepository: LookupDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<RulesSearchUseCase.Parameters, RulesSearchUseCase.Result>(dispatcher) {

    /**
     * RulesLoadFlow emits the one grouped result into this flow.
     */
    override fun createFlow(params: Parameters): Flow<Result> =
        flow { RulesLoadFlow(params, this@RulesSearchUseCase).load(this) }


    /**
     * Input to execute or invoke; compared by value as a data class.
     */
    data class Parameters(
        val keyword: String,
        val filters: List<SearchFilter>
    )

    /**
     * One grouped result; numberOfResults is supplied by whoever builds it, not derived here from
     * the list sizes.
     */
    data class Result(
        val numberOfResults: Int,
        val rulesOfGolf: List<Rule>,
        val clarifications: List<Rule>,
        val committeeProcedures: List<Rule>,
        val definitions: List<Definition>,
        val rulesOfAmateur: List<Rule>,
        val playersRuleFinderItems: List<VeldeNixContentPage>
    )
}
