/*
 * Supplies the ChatRepo by collecting six dependencies from providers and passing them to
 * RepoModule.provideChatRepo. They are the App, the AFA client, Analytics, the chat sessions
 * store, the chat messages store and the CoachStore. Nothing is resolved until get() runs, and a
 * null repo from the module fails with a NullPointerException.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.App;
import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideChatRepoFactory implements Factory<ChatRepo> {
  private final RepoModule module;

  private final Provider<App> appProvider;

  private final Provider<AFA> afaProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ChatSessionsStore> chatsStoreProvider;

  private final Provider<ChatMessagesStore> messagesStoreProvider;

  private final Provider<CoachStore> coachStoreProvider;

  public RepoModule_ProvideChatRepoFactory(RepoModule module, Provider<App> appProvider,
      Provider<AFA> afaProvider, Provider<Analytics> analyticsProvider,
      Provider<ChatSessionsStore> chatsStoreProvider,
      Provider<ChatMessagesStore> messagesStoreProvider, Provider<CoachStore> coachStoreProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.afaProvider = afaProvider;
    this.analyticsProvider = analyticsProvider;
    this.chatsStoreProvider = chatsStoreProvider;
    this.messagesStoreProvider = messagesStoreProvider;
    this.coachStoreProvider = coachStoreProvider;
  }

  @Override
  public ChatRepo get() {
    // Every provider is resolved on each get(), in the module method's parameter order: app, afa,
    // analytics, chatsStore, messagesStore, coachStore.
    return provideChatRepo(module, appProvider.get(), afaProvider.get(), analyticsProvider.get(), chatsStoreProvider.get(), messagesStoreProvider.get(), coachStoreProvider.get());
  }

  public static RepoModule_ProvideChatRepoFactory create(RepoModule module,
      Provider<App> appProvider, Provider<AFA> afaProvider, Provider<Analytics> analyticsProvider,
      Provider<ChatSessionsStore> chatsStoreProvider,
      Provider<ChatMessagesStore> messagesStoreProvider, Provider<CoachStore> coachStoreProvider) {
    return new RepoModule_ProvideChatRepoFactory(module, appProvider, afaProvider, analyticsProvider, chatsStoreProvider, messagesStoreProvider, coachStoreProvider);
  }

  /**
   * Usable directly with values already in hand, with the same null check on the module's result.
   */
  public static ChatRepo provideChatRepo(RepoModule instance, App app, AFA afa, Analytics analytics,
      ChatSessionsStore chatsStore, ChatMessagesStore messagesStore, CoachStore coachStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepo(app, afa, analytics, chatsStore, messagesStore, coachStore));
  }
}
