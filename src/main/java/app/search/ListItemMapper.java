package app.search;

import app.model.Rule;
import app.model.SearchResult;
import app.search.suggest.ResultItem;
import app.translations.TextProvider;

import com.garmelia.android.rulesofgolf.common.R;

import kotlin.NoWhenBranchMatchedException;

public final class ListItemMapper {

	/**
	 * Maps by ordinal, so the cases rely on RuleSection's declaration order; adding or reordering
	 * constants shifts titles and colors, and any ordinal above five throws.
	 */
	public static final ResultItem.TagHeaderItem toTitleAndColor(final SearchResult.RecordType ruleSection, final TextProvider textProvider) {
		final int ordinal = ruleSection.ordinal();
		return switch (ordinal) {
			case 0 -> new ResultItem.TagHeaderItem(textProvider.getString("common_rules_short_title"), R.color.yellow);
			case 1 -> new ResultItem.TagHeaderItem(textProvider.getString("common_definitions_title"), R.color.r_and_a_blue);
			case 2 -> new ResultItem.TagHeaderItem(textProvider.getString("common_amateur_rules_title"), R.color.yellow);
			case 3 -> new ResultItem.TagHeaderItem(textProvider.getString("common_clarifications_title"), R.color.purple);
			case 4 -> new ResultItem.TagHeaderItem(textProvider.getString("search_category_committee_procedures_title"), R.color.r_and_a_blue);
			case 5 -> new ResultItem.TagHeaderItem(textProvider.getString("browse_visual_search_title"), R.color.teal);
			default -> throw new NoWhenBranchMatchedException();
		};
	}

	public static final ResultItem.SearchResultItem toItem(final Rule rule) {
		// The type is always RULE and the two nullable fields are null; 96 is passed as given to
		// the constructor.
		final ResultItem.SearchResultItem result = new ResultItem.SearchResultItem(rule.getCodeName(), ResultItem.SearchResultItem.ItemType.RULE, rule.getTitle(), rule.getDescription(), rule.getNumber(), null, null);
		return result;
	}
}
