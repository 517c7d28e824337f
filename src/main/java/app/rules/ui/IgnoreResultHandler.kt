package app.rules.ui

import app.media.RuleItem

/** Drops interaction callbacks that need no follow-up. */
object IgnoreResultHandler : (RuleItem) -> Unit {
    override fun invoke(item: RuleItem) {}
}
