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

  @Override
  public void injectMembers(FullscreenVideoActivity instance) {
    UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    UserAutoUpdateBaseActivity_MembersInjector.injectExecutor(instance, singleExecutorProvider.get());
    injectVideoCache(instance, videoCacheProvider.get());
    injectPlayerStore(instance, playerStoreProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.member.FullscreenVideoActivity.simplePlayerCache")
  public static void injectVideoCache(FullscreenVideoActivity instance, SimpleCache videoCache) {
    instance.simplePlayerCache = videoCache;
  }

  @InjectedFieldSignature("com.quanebex.app.member.FullscreenVideoActivity.playersStore")
  public static void injectPlayerStore(FullscreenVideoActivity instance,
      ExoPlayerStore playerStore) {
    instance.playersStore = playerStore;
  }
}
