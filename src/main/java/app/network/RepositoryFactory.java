/*
 * Dagger factory that builds an ArticleContentRepository from the content, search, delivery,
 * analytics and auth Retrofit interfaces. It asks each provider for its instance only when get
 * runs.
 */
package app.network;

import app.api.AnalyticsApi2;
import app.api.AuthApi;
import app.api.ContentApi;
import app.api.DeliveryApi;
import app.api.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory {

    public final Provider<ContentApi> itemsApiProvider;
    public final Provider<SearchApi> searchApiProvider;
    public final Provider<DeliveryApi> deliveryApiProvider;
    public final Provider<AnalyticsApi2> analyticsApiProvider;
    public final Provider<AuthApi> authApiProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public RepositoryFactory(final Provider<ContentApi> itemsApiProvider2, final Provider<SearchApi> searchApiProvider2, final Provider<DeliveryApi> deliveryApiProvider2, final Provider<AnalyticsApi2> analyticsApiProvider2, final Provider<AuthApi> authApiProvider) {
        this.itemsApiProvider = itemsApiProvider2;
        this.searchApiProvider = searchApiProvider2;
        this.deliveryApiProvider = deliveryApiProvider2;
        this.analyticsApiProvider = analyticsApiProvider2;
        this.authApiProvider = authApiProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the repository constructor: content, search, delivery,
        // analytics, auth. Each call builds a new repository.
        return new ArticleContentRepository(itemsApiProvider.get(), searchApiProvider.get(), deliveryApiProvider.get(), analyticsApiProvider.get(), authApiProvider.get());
    }
}
