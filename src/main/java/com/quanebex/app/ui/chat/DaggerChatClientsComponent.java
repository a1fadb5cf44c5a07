/*
 * Assembles the object graph for the chat clients screen. The Builder collects a ChatClientsModule
 * and a UserComponent, build() checks that both were supplied, and the resulting component fills a
 * ChatClientsFragment's fields on inject. The session and repositories come from the UserComponent
 * through small adapter providers. The presenter comes from ChatClientsModule and is cached by
 * DoubleCheck, so every fragment injected by one component shares one presenter.
 */
package com.quanebex.app.ui.chat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerChatClientsComponent {
  private DaggerChatClientsComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate builds share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent userComponent;

    private ChatClientsModule chatClientsModule;

    private Builder() {
    }

    public Builder chatClientsModule(ChatClientsModule chatClientsModule) {
      // Passing null fails here with NullPointerException; if this setter is never called, build()
      // catches it later.
      this.chatClientsModule = Preconditions.checkNotNull(chatClientsModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public ChatClientsComponent build() {
      // Both inputs are required: leaving either unset makes build() throw IllegalStateException
      // naming the missing class.
      Preconditions.checkBuilderRequirement(chatClientsModule, ChatClientsModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ChatClientsComponentImpl(chatClientsModule, userComponent);
    }
  }

  private static final class ChatClientsComponentImpl implements ChatClientsComponent {
    private final UserComponent userComponent;

    private final ChatClientsComponentImpl chatClientsComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClientsRepo> clientsRepoProvider;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<ChatClientsPresenter> providePresenterProvider;

    private ChatClientsComponentImpl(ChatClientsModule chatClientsModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(chatClientsModuleParam, userComponentParam);
    }

    private void initialize(final ChatClientsModule chatClientsModuleParam,
        final UserComponent userComponentParam) {
      // These adapters call the UserComponent on every get() and keep nothing, so the session and
      // repos are whatever the UserComponent returns at that moment.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.clientsRepoProvider = new ClientsRepoProvider(userComponentParam);
      this.chatRepoProvider = new ChatRepoProvider(userComponentParam);
      // DoubleCheck stores the first presenter the factory builds successfully. For example,
      // injecting two fragments with this component calls providePresenter once, and both
      // fragments get the same presenter.
      this.providePresenterProvider = DoubleCheck.provider(ChatClientsModule_ProvideChatClientsPresenterFactory.create(chatClientsModuleParam, userSessionProvider, clientsRepoProvider, chatRepoProvider));
    }

    @Override
    public void inject(ChatClientsFragment fragment) {
      injectChatClientsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ChatClientsFragment injectChatClientsFragment(ChatClientsFragment instance) {
      ChatClientsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      // The session is read straight from the UserComponent here, not through userSessionProvider,
      // and a null result throws NullPointerException.
      ChatClientsFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Turns a null from the UserComponent into a NullPointerException rather than passing null
        // to the presenter factory.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class ClientsRepoProvider implements Provider<ClientsRepo> {
      private final UserComponent userComponent;

      ClientsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClientsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getClientsRepo());
      }
    }

    private static final class ChatRepoProvider implements Provider<ChatRepo> {
      private final UserComponent userComponent;

      ChatRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ChatRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getChatRepo());
      }
    }
  }
}
