/*
 * Dagger factory that builds an UpdateLocalDataWork.WorkFactory from eight injected providers. The
 * constructor only stores the providers. Each get() asks every provider once, in field order, and
 * passes the results to the WorkFactory constructor in the same positions, so the bindings behind
 * each Provider decide whether a call yields new or shared instances.
 */
package com.garmelia.android.rulesofgolf.common.presentation.work;

import app.prefs.Preferences;
import app.repository.LookupDao;
import app.repository.NameWriter;
import app.repository.QueryDao;
import app.repository.RecordDao;
import app.repository.ResultDao;
import app.repository.SearchDao;
import app.repository.StatusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLocalDataWorkFactory implements Factory {
   public final Provider<QueryDao> localDataStoreProvider;
   public final Provider<SearchDao> configProvider;
   public final Provider<RecordDao> sessionProvider;
   public final Provider<StatusDao> preferencesProvider;
   public final Provider<ResultDao> syncRepositoryProvider;
   public final Provider<LookupDao> resultMapperProvider;
   public final Provider<NameWriter> accountProvider;
   public final Provider<Preferences> ticketStoreProvider;

   public UpdateLocalDataWorkFactory(Provider<QueryDao> localDataStoreProvider, Provider<SearchDao> configProvider,
         Provider<RecordDao> sessionProvider, Provider<StatusDao> preferencesProvider,
         Provider<ResultDao> syncRepositoryProvider, Provider<LookupDao> resultMapperProvider,
         Provider<NameWriter> accountProvider, Provider<Preferences> ticketStoreProvider) {
      this.localDataStoreProvider = localDataStoreProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
      this.preferencesProvider = preferencesProvider;
      this.syncRepositoryProvider = syncRepositoryProvider;
      this.resultMapperProvider = resultMapperProvider;
      this.accountProvider = accountProvider;
      this.ticketStoreProvider = ticketStoreProvider;
   }

   @Override
   public Object get() {
      // Providers are read here rather than in the constructor, so nothing is created until a
      // WorkFactory is requested.
      QueryDao localDataStore = this.localDataStoreProvider.get();
      SearchDao config = this.configProvider.get();
      RecordDao session = this.sessionProvider.get();
      StatusDao preferences = this.preferencesProvider.get();
      ResultDao syncRepository = this.syncRepositoryProvider.get();
      LookupDao resultMapper = this.resultMapperProvider.get();
      NameWriter account = this.accountProvider.get();
      Preferences ticketStore = this.ticketStoreProvider.get();
      // Arguments are matched by position, so this order must follow the WorkFactory constructor's
      // parameter order; the field names are not checked against it.
      return new UpdateLocalDataWork.WorkFactory(localDataStore, config, session, preferences, syncRepository, resultMapper, account, ticketStore);
   }
}
