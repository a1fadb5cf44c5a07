/*
 * Fills the fullscreen video activity's injected fields from five providers. The bus, user session
 * and single executor belong to the base activity and are written through its injector's static
 * helpers. The video cache and player store are this activity's own fields and are written by the
 * two helpers here. Every call to injectMembers asks each provider for a value again, so whether
 * those values are shared depends on how the providers are bound.
 */
package com.quanebex.app.member;

import com.quanebex.app.UserAutoUpdateBaseActivity_MembersInjector;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.concurrent.SingleExecutor;
import com.quanebex.app.domain.store.ExoPlayerStore;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FullscreenVideoActivity_MembersInjector implements MembersInjector<FullscreenVideoActivity> {
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<SingleExecutor> singleExecutorProvider;

  private Provider<SimpleCache> videoCacheProvider;

  private Provider<ExoPlayerStore> playerStoreProvider;

  /**
   * Providers are stored, not resolved, so nothing is fetched until injectMembers runs.
   */
  public FullscreenVideoActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> singleExecutorProvider,
      Provider<SimpleCache> videoCacheProvider, Provider<ExoPlayerStore> playerStoreProvider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
    this.singleExecutorProvider = singleExecutorProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.playerStoreProvider = playerStoreProvider;
  }

  public static MembersInjector<FullscreenVideoActivity> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> singleExecutorProvider,
      Provider<SimpleCache> videoCacheProvider, Provider<ExoPlayerStore> playerStoreProvider) {
    return new FullscreenVideoActivity_MembersInjector(busProvider, userSessionProvider,
        singleExecutorProvider, videoCacheProvider, playerStoreProvider);
  }

  /**
   * Base class fields are set before this class's own, in the same order as the constructor
   * parameters.
   */
  @Override
  public void injectMembers(FullscreenVideoActivity instance) {
    UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, singleExecutorProvider.get());
    injectSimplePlayerCache(instance, videoCacheProvider.get());
    injectPlayersStore(instance, playerStoreProvider.get());
  }

  /**
   * Both helpers assign directly, so simplePlayerCache and playersStore must not be private; the
   * annotation names the field being filled.
   */
  @InjectedFieldSignature("com.quanebex.app.member.FullscreenVideoActivity.simplePlayerCache")
  public static void injectSimplePlayerCache(FullscreenVideoActivity instance,
      SimpleCache simplePlayerCache) {
    instance.simplePlayerCache = simplePlayerCache;
  }

  @InjectedFieldSignature("com.quanebex.app.member.FullscreenVideoActivity.playersStore")
  public static void injectPlayersStore(FullscreenVideoActivity instance,
      ExoPlayerStore playersStore) {
    instance.playersStore = playersStore;
  }
}
