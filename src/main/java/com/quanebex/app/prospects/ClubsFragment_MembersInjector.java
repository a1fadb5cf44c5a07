/*
 * Fills the three @Inject fields of ClubsFragment from providers. injectMembers fetches one value
 * from each provider per call, in the order bus, user session, data store, and assigns each to its
 * field directly, which is why those fields are not private. create is a static factory that is
 * equivalent to the constructor. The static inject methods let one field be set on its own.
 */
package com.quanebex.app.prospects;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.store.MemoryDataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ClubsFragment_MembersInjector implements MembersInjector<ClubsFragment> {
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<MemoryDataStore<String, Object>> dataStoreProvider;

  public ClubsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider,
      Provider<MemoryDataStore<String, Object>> dataStoreProvider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ClubsFragment> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider,
      Provider<MemoryDataStore<String, Object>> dataStoreProvider) {
    return new ClubsFragment_MembersInjector(busProvider, userSessionProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(ClubsFragment instance) {
    injectBus(instance, busProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubsFragment.bus")
  public static void injectBus(ClubsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubsFragment.userSession")
  public static void injectUserSession(ClubsFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubsFragment.dataStore")
  public static void injectDataStore(ClubsFragment instance,
      MemoryDataStore<String, Object> dataStore) {
    instance.dataStore = dataStore;
  }
}
