/*
 * Dagger factory that assembles a SearchViewModel2 from seventeen providers: search, content,
 * detail and log use cases and flows, a network status source, a text provider and two plain
 * strings. The constructor only stores the providers. get asks each one for an instance in field
 * order and passes them straight to the view model constructor, so every call builds a fresh view
 * model.
 */
package app.search;

import app.network.NetworkStatusProvider;
import app.translations.TextProvider;
import app.usecase.CommonSituationsFlow;
import app.usecase.ContentUseCase;
import app.usecase.DetailUseCase;
import app.usecase.ObserveByCodeUseCase;
import app.usecase.RulesSearchUseCase;
import app.usecase.SaveDocumentPositionUseCase;
import app.usecase.SearchLogFlow;
import app.usecase.SearchLogUseCase;
import app.usecase.SearchUseCase;
import app.usecase.SearchUseCase2;
import app.usecase.SearchUseCase3;
import app.usecase.SearchUseCase4;
import app.usecase.SuggestionsFlow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingFactory implements Factory {
    /**
     * Fields appear in the same order as the constructor parameters and the arguments in get; a
     * new dependency must go into the same slot in all three places, or values land in the wrong
     * view model parameter.
     */
    public final Provider<SearchUseCase2> searchUseCase2Provider;
    public final Provider<ContentUseCase> contentUseCaseProvider;
    public final Provider<CommonSituationsFlow> commonSituationsFlowProvider;
    public final Provider<SearchUseCase> searchUseCaseProvider;
    public final Provider<ObserveByCodeUseCase> observeByCodeUseCaseProvider;
    public final Provider<RulesSearchUseCase> rulesSearchUseCaseProvider;
    public final Provider<DetailUseCase> detailUseCaseProvider;
    public final Provider<SaveDocumentPositionUseCase> saveDocumentPositionUseCaseProvider;
    public final Provider<SearchUseCase3> searchUseCase3Provider;
    public final Provider<SuggestionsFlow> suggestionsFlowProvider;
    public final Provider<SearchLogUseCase> searchLogUseCaseProvider;
    public final Provider<SearchUseCase4> searchUseCase4Provider;
    public final Provider<SearchLogFlow> searchLogFlowProvider;
    /**
     * Supplies the network status source, passed fourteenth.
     */
    public final Provider<NetworkStatusProvider> repoProvider;
    /**
     * Text provider, passed fifteenth.
     */
    public final Provider<TextProvider> stringsProvider;
    /**
     * titleProvider and subtitleProvider share the type Provider<String>. Swapping them in get
     * would still compile but would give the view model the two strings in reverse order.
     */
    public final Provider<String> titleProvider;
    public final Provider<String> subtitleProvider;

    /**
     * Stores each provider without calling it, so building the factory resolves nothing and
     * creates no use case.
     */
    public ListingFactory(Provider<SearchUseCase2> searchUseCase2Provider, Provider<ContentUseCase> contentUseCaseProvider, Provider<CommonSituationsFlow> commonSituationsFlowProvider, Provider<SearchUseCase> searchUseCaseProvider, Provider<ObserveByCodeUseCase> observeByCodeUseCaseProvider, Provider<RulesSearchUseCase> rulesSearchUseCaseProvider, Provider<DetailUseCase> detailUseCaseProvider, Provider<SaveDocumentPositionUseCase> saveDocumentPositionUseCaseProvider, Provider<SearchUseCase3> searchUseCase3Provider, Provider<SuggestionsFlow> suggestionsFlowProvider, Provider<SearchLogUseCase> searchLogUseCaseProvider, Provider<SearchUseCase4> searchUseCase4Provider, Provider<SearchLogFlow> searchLogFlowProvider, Provider<NetworkStatusProvider> repoProvider, Provider<TextProvider> stringsProvider, Provider<String> titleProvider, Provider<String> subtitleProvider) {
        this.searchUseCase2Provider = searchUseCase2Provider;
        this.contentUseCaseProvider = contentUseCaseProvider;
        this.commonSituationsFlowProvider = commonSituationsFlowProvider;
        this.searchUseCaseProvider = searchUseCaseProvider;
        this.observeByCodeUseCaseProvider = observeByCodeUseCaseProvider;
        this.rulesSearchUseCaseProvider = rulesSearchUseCaseProvider;
        this.detailUseCaseProvider = detailUseCaseProvider;
        this.saveDocumentPositionUseCaseProvider = saveDocumentPositionUseCaseProvider;
        this.searchUseCase3Provider = searchUseCase3Provider;
        this.suggestionsFlowProvider = suggestionsFlowProvider;
        this.searchLogUseCaseProvider = searchLogUseCaseProvider;
        this.searchUseCase4Provider = searchUseCase4Provider;
        this.searchLogFlowProvider = searchLogFlowProvider;
        this.repoProvider = repoProvider;
        this.stringsProvider = stringsProvider;
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
    }

	@Override
	public Object get() {
        // Each call draws a value from every provider. Whether those values are shared or new
        // depends on how each provider is bound, not on this factory.
        return new SearchViewModel2(
                this.searchUseCase2Provider.get(),
                this.contentUseCaseProvider.get(),
                this.commonSituationsFlowProvider.get(),
                this.searchUseCaseProvider.get(),
                this.observeByCodeUseCaseProvider.get(),
                this.rulesSearchUseCaseProvider.get(),
                this.detailUseCaseProvider.get(),
                this.saveDocumentPositionUseCaseProvider.get(),
                this.searchUseCase3Provider.get(),
                this.suggestionsFlowProvider.get(),
                this.searchLogUseCaseProvider.get(),
                this.searchUseCase4Provider.get(),
                this.searchLogFlowProvider.get(),
                this.repoProvider.get(),
                this.stringsProvider.get(),
                this.titleProvider.get(),
                this.subtitleProvider.get());
    }
}
