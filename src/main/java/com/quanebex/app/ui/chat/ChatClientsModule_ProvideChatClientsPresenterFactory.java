/*
 * Exposes ChatClientsModule.providePresenter as a Factory. get() pulls a session, a clients repo
 * and a chat repo from their providers and passes them, with the module, to the static
 * provideChatClientsPresenter. Nothing is cached here, so each get() builds through the module
 * again. The component gets a single instance by wrapping this factory in DoubleCheck.
 */
package com.quanebex.app.ui.chat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ClientsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatClientsModule_ProvideChatClientsPresenterFactory implements Factory<ChatClientsPresenter> {
  private final ChatClientsModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ClientsRepo> clientsRepoProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  public ChatClientsModule_ProvideChatClientsPresenterFactory(ChatClientsModule module,
      Provider<UserSession> sessionProvider, Provider<ClientsRepo> clientsRepoProvider,
      Provider<ChatRepo> chatRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.clientsRepoProvider = clientsRepoProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public ChatClientsPresenter get() {
    // All three providers are asked, in argument order, before the module method runs, so an
    // exception from any of them stops the presenter from being built.
    return provideChatClientsPresenter(module, sessionProvider.get(), clientsRepoProvider.get(), chatRepoProvider.get());
  }

  public static ChatClientsModule_ProvideChatClientsPresenterFactory create(
      ChatClientsModule module, Provider<UserSession> sessionProvider,
      Provider<ClientsRepo> clientsRepoProvider, Provider<ChatRepo> chatRepoProvider) {
    return new ChatClientsModule_ProvideChatClientsPresenterFactory(module, sessionProvider, clientsRepoProvider, chatRepoProvider);
  }

  public static ChatClientsPresenter provideChatClientsPresenter(ChatClientsModule instance,
      UserSession session, ClientsRepo clientsRepo, ChatRepo chatRepo) {
    // Throws NullPointerException if the module method returns null, so get() never returns a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, clientsRepo, chatRepo));
  }
}
