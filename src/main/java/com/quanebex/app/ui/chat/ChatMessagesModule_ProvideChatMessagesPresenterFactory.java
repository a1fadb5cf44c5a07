/*
 * Builds a ChatMessagesPresenter through ChatMessagesModule.providePresenter. get() fetches a
 * session, a chat repo and a coach repo from their providers and forwards them, with the module,
 * to the static provideChatMessagesPresenter. Each get() goes through the module again; reuse of a
 * single instance comes from the DoubleCheck wrapper that the component applies.
 */
package com.quanebex.app.ui.chat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.CoachRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatMessagesModule_ProvideChatMessagesPresenterFactory implements Factory<ChatMessagesPresenter> {
  /**
   * Held as an instance rather than a provider because providePresenter is called on it as an
   * instance method.
   */
  private final ChatMessagesModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  public ChatMessagesModule_ProvideChatMessagesPresenterFactory(ChatMessagesModule module,
      Provider<UserSession> sessionProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<CoachRepo> coachRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.coachRepoProvider = coachRepoProvider;
  }

  @Override
  public ChatMessagesPresenter get() {
    return provideChatMessagesPresenter(module, sessionProvider.get(), chatRepoProvider.get(), coachRepoProvider.get());
  }

  public static ChatMessagesModule_ProvideChatMessagesPresenterFactory create(
      ChatMessagesModule module, Provider<UserSession> sessionProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<CoachRepo> coachRepoProvider) {
    return new ChatMessagesModule_ProvideChatMessagesPresenterFactory(module, sessionProvider, chatRepoProvider, coachRepoProvider);
  }

  public static ChatMessagesPresenter provideChatMessagesPresenter(ChatMessagesModule instance,
      UserSession session, ChatRepo chatRepo, CoachRepo coachRepo) {
    // A null from providePresenter raises NullPointerException here instead of reaching a
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, chatRepo, coachRepo));
  }
}
