/*
 * Sets five fields of a ChatMessagesFragment: the presenter, an ExoPlayer SimpleCache, an
 * ExoPlayerStore, the user session and an ExternalUtils. injectMembers draws one value from each
 * provider and writes it through the matching static setter. Each setter assigns the field
 * directly, so every field must be visible within this package. The component also calls these
 * setters one by one with values read from its UserComponent, so both paths share the same
 * setters.
 */
package com.quanebex.app.ui.chat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.store.ExoPlayerStore;
import com.quanebex.app.utils.ExternalUtils;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatMessagesFragment_MembersInjector implements MembersInjector<ChatMessagesFragment> {
  /**
   * Each provider is used only by injectMembers, and get() runs once per call, so caching is up to
   * whoever built the provider.
   */
  private Provider<ChatMessagesPresenter> presenterProvider;

  private Provider<SimpleCache> simpleCacheProvider;

  private Provider<ExoPlayerStore> playerStoreProvider;

  private Provider<UserSession> sessionProvider;

  private Provider<ExternalUtils> utilsProvider;

  public ChatMessagesFragment_MembersInjector(Provider<ChatMessagesPresenter> presenterProvider,
      Provider<SimpleCache> simpleCacheProvider, Provider<ExoPlayerStore> playerStoreProvider,
      Provider<UserSession> sessionProvider, Provider<ExternalUtils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.simpleCacheProvider = simpleCacheProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ChatMessagesFragment> create(
      Provider<ChatMessagesPresenter> presenterProvider, Provider<SimpleCache> simpleCacheProvider,
      Provider<ExoPlayerStore> playerStoreProvider, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider) {
    return new ChatMessagesFragment_MembersInjector(presenterProvider, simpleCacheProvider,
        playerStoreProvider, sessionProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ChatMessagesFragment instance) {
    // Writes follow this order, presenter first and external utils last, and each value is stored
    // without a null check.
    injectPresenter(instance, presenterProvider.get());
    injectSimpleCache(instance, simpleCacheProvider.get());
    injectPlayersStore(instance, playerStoreProvider.get());
    injectSession(instance, sessionProvider.get());
    injectExternalUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatMessagesFragment.presenter")
  public static void injectPresenter(ChatMessagesFragment instance,
      ChatMessagesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The cache instance is stored as given; this class neither opens nor releases it.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatMessagesFragment.simpleCache")
  public static void injectSimpleCache(ChatMessagesFragment instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatMessagesFragment.playersStore")
  public static void injectPlayersStore(ChatMessagesFragment instance,
      ExoPlayerStore playersStore) {
    instance.playersStore = playersStore;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatMessagesFragment.userSession")
  public static void injectSession(ChatMessagesFragment instance, UserSession session) {
    instance.userSession = session;
  }

  /**
   * These setters are public and static so a caller can set a single field without building an
   * injector, which is how the component uses them.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatMessagesFragment.externalUtils")
  public static void injectExternalUtils(ChatMessagesFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }
}
