/*
 * Lists seven fragment kinds; each ordinal follows declaration order.
 */
package app.base;

public enum FragmentKind {

    RulesListFragment,
    DefinitionsListFragment,
    ClarificationsListFragment,
    QuizDifficultyFragment,
    RuleInfoFragment,
    DefinitionInfoFragment,
    VeldeNixDetailsFragment
}
