/*
 * Assembles the object graph for the chat messages screen. The Builder takes a ChatMessagesModule
 * and a UserComponent, build() requires both, and inject fills a ChatMessagesFragment's five
 * fields. ChatMessagesModule builds the presenter from a session, a chat repo and a coach repo
 * pulled through adapter providers, and DoubleCheck caches it, so one component hands the same
 * presenter to every fragment it injects. The other four fields are read from the UserComponent on
 * each inject.
 */
package com.quanebex.app.ui.chat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerChatMessagesComponent {
  private DaggerChatMessagesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent userComponent;

    private ChatMessagesModule chatMessagesModule;

    private Builder() {
    }

    public Builder chatMessagesModule(ChatMessagesModule chatMessagesModule) {
      // Null fails here with NullPointerException; if this setter is never called, build() catches
      // it later.
      this.chatMessagesModule = Preconditions.checkNotNull(chatMessagesModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public ChatMessagesComponent build() {
      // Throws IllegalStateException naming whichever input was never set, checking the module
      // first.
      Preconditions.checkBuilderRequirement(chatMessagesModule, ChatMessagesModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ChatMessagesComponentImpl(chatMessagesModule, userComponent);
    }
  }

  private static final class ChatMessagesComponentImpl implements ChatMessagesComponent {
    private final UserComponent userComponent;

    private final ChatMessagesComponentImpl chatMessagesComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<ChatMessagesPresenter> providePresenterProvider;

    private ChatMessagesComponentImpl(ChatMessagesModule chatMessagesModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      // initialize runs after userComponent is stored, and it sets every provider field before
      // inject can be called.
      initialize(chatMessagesModuleParam, userComponentParam);
    }

    private void initialize(final ChatMessagesModule chatMessagesModuleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.chatRepoProvider = new ChatRepoProvider(userComponentParam);
      this.coachRepoProvider = new CoachRepoProvider(userComponentParam);
      // The first successful get() stores the presenter and later calls return it, even across
      // different fragments, so providePresenter runs once per component once it succeeds.
      this.providePresenterProvider = DoubleCheck.provider(ChatMessagesModule_ProvideChatMessagesPresenterFactory.create(chatMessagesModuleParam, userSessionProvider, chatRepoProvider, coachRepoProvider));
    }

    @Override
    public void inject(ChatMessagesFragment fragment) {
      injectChatMessagesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ChatMessagesFragment injectChatMessagesFragment(ChatMessagesFragment instance) {
      // The presenter is injected first, so its session, chat repo and coach repo are fetched
      // before the remaining fields are read.
      ChatMessagesFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      // Each of these four values comes directly from the UserComponent with no caching here. A
      // null from any getter throws NullPointerException, which leaves the fields after it unset.
      ChatMessagesFragment_MembersInjector.injectSimpleCache(instance, Preconditions.checkNotNullFromComponent(userComponent.getSimpleCache()));
      ChatMessagesFragment_MembersInjector.injectPlayersStore(instance, Preconditions.checkNotNullFromComponent(userComponent.getExoPlayerStore()));
      ChatMessagesFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      ChatMessagesFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class ChatRepoProvider implements Provider<ChatRepo> {
      private final UserComponent userComponent;

      ChatRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ChatRepo get() {
        // Adapts UserComponent.getChatRepo to a Provider for the presenter factory, rejecting
        // null.
        return Preconditions.checkNotNullFromComponent(userComponent.getChatRepo());
      }
    }

    private static final class CoachRepoProvider implements Provider<CoachRepo> {
      private final UserComponent userComponent;

      CoachRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CoachRepo get() {
        // The coach repo is used only to build the presenter; the fragment does not receive it.
        return Preconditions.checkNotNullFromComponent(userComponent.getCoachRepo());
      }
    }
  }
}
