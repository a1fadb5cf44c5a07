/*
 * Builds the component that injects a CoachFragment with a presenter and a user session. The
 * Builder needs a CoachModule and a parent UserComponent, and build checks both before
 * constructing the component. Six forwarding providers read the chat, clients and coach help
 * repositories, the session, analytics and shared preferences from the parent. All six feed
 * CoachModule_ProvideCoachPresenterFactory, which DoubleCheck wraps so the presenter and its six
 * dependencies are fetched once per component. The fragment's session, by contrast, is fetched
 * from the parent on every inject call.
 */
package com.quanebex.app.ui.clients;

import android.content.SharedPreferences;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.domain.CoachHelpRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCoachComponent {
  private DaggerCoachComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoachModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * A null module fails here with NullPointerException, not later in build.
     */
    public Builder coachModule(CoachModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if coachModule or userComponent was not called. The module
     * check comes first.
     */
    public CoachComponent build() {
      Preconditions.checkBuilderRequirement(module, CoachModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new CoachComponentImpl(module, component);
    }
  }

  private static final class CoachComponentImpl implements CoachComponent {
    private final CoachComponentImpl self = this;

    /**
     * Held so injectCoachFragment can read the session at inject time; each provider keeps the
     * same parent reference for itself.
     */
    private final UserComponent component;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<ClientsRepo> clientsRepoProvider;

    private Provider<CoachHelpRepo> coachHelpRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<CoachPresenter> presenter;

    private CoachComponentImpl(CoachModule module, UserComponent component) {
      this.component = component;
      initialize(module, component);
    }

    /**
     * The six providers are created before the presenter because the factory's create stores the
     * references it is given. Creating the presenter provider first would hand it fields that are
     * still null.
     */
    private void initialize(final CoachModule module, final UserComponent component) {
      this.chatRepoProvider = new ChatRepoProvider(component);
      this.clientsRepoProvider = new ClientsRepoProvider(component);
      this.coachHelpRepoProvider = new CoachHelpRepoProvider(component);
      this.userSessionProvider = new UserSessionProvider(component);
      this.analyticsProvider = new AnalyticsProvider(component);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(component);
      // The argument order must match the factory's create signature: chat, clients, coach help,
      // session, analytics, shared preferences. With DoubleCheck, the first presenter.get() calls
      // all six providers and later calls reuse the result, so values the parent returns
      // afterwards never reach this presenter.
      this.presenter = DoubleCheck.provider(CoachModule_ProvideCoachPresenterFactory.create(module, chatRepoProvider, clientsRepoProvider, coachHelpRepoProvider, userSessionProvider, analyticsProvider, sharedPreferencesProvider));
    }

    @Override
    public void inject(CoachFragment coachFragment) {
      injectCoachFragment(coachFragment);
    }

    @CanIgnoreReturnValue
    private CoachFragment injectCoachFragment(CoachFragment instance) {
      // Injected first, so a failure while building the presenter stops injection before the
      // session is set.
      CoachFragment_MembersInjector.injectPresenter(instance, presenter.get());
      // The fragment's session comes straight from component.getUserSession(), not through
      // userSessionProvider, though both call the same parent method.
      CoachFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }

    /**
     * Each provider class below forwards every get to one parent getter, turns a null answer into
     * a NullPointerException and stores nothing.
     */
    private static final class ChatRepoProvider implements Provider<ChatRepo> {
      private final UserComponent component;

      ChatRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ChatRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getChatRepo());
      }
    }

    private static final class ClientsRepoProvider implements Provider<ClientsRepo> {
      private final UserComponent component;

      ClientsRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClientsRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getClientsRepo());
      }
    }

    private static final class CoachHelpRepoProvider implements Provider<CoachHelpRepo> {
      private final UserComponent component;

      CoachHelpRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public CoachHelpRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getCoachHelpRepo());
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent component;

      AnalyticsProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(component.getAnalytics());
      }
    }

    /**
     * SharedPreferences comes from the parent like the repositories, so the presenter holds
     * whatever preferences object the parent returns when the presenter is created.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final UserComponent component;

      SharedPreferencesProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(component.getSharedPreferences());
      }
    }
  }
}
