/*
 * Connects a SearchView to a RuleInfoFragment: typed text goes to the filter of the fragment's
 * adapter, and submitting only clears the field's focus.
 */
package app.rules.ui;

import androidx.appcompat.widget.SearchView;

import ruleinfo.RuleInfoAdapter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
  public final SearchView searchView;

  public final RuleInfoFragment presenter;

  public SearchQueryListener(SearchView searchView, RuleInfoFragment presenter) {
    this.searchView = searchView;
    this.presenter = presenter;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves the submit to SearchView's default handling after focus is dropped.
    searchView.clearFocus();
    return false;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    if (query != null) {
      // Filters the fragment's list while the user types.
      RuleInfoAdapter adapter = presenter.getRuleInfoAdapter();
      // With no adapter yet, typed text is simply not filtered.
      if (adapter != null) {
        adapter.getFilter().filter(query);
      }
      // Both branches return false, leaving SearchView's default text-change behaviour in place.
      return false;
    }

    return false;
  }
}
