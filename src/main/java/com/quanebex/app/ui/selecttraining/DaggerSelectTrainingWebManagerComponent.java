/*
 * Builds the injection graph for SelectTrainingWebManagerFragment from a required UserComponent
 * and a SelectTrainingWebManagerModule that build always creates itself. Two small providers pull
 * the UserSession and UserSettingsRepo out of the UserComponent, and the module's presenter
 * factory combines them. DoubleCheck keeps one presenter per component. Callers set userComponent,
 * call build, then inject fragments.
 */
package com.quanebex.app.ui.selecttraining;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.UserSettingsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSelectTrainingWebManagerComponent {
  private DaggerSelectTrainingWebManagerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The builder has no setter for this field, so build is the only place that fills it.
     */
    private SelectTrainingWebManagerModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public SelectTrainingWebManagerComponent build() {
      // Nothing else assigns module, so this always creates a new module.
      if (module == null) {
        this.module = new SelectTrainingWebManagerModule();
      }
      // Throws IllegalStateException when userComponent was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SelectTrainingWebManagerComponentImpl(module, userComponent);
    }
  }

  private static final class SelectTrainingWebManagerComponentImpl implements SelectTrainingWebManagerComponent {
    private final SelectTrainingWebManagerComponentImpl self = this;

    private Provider<SelectTrainingWebManagerPresenter> presenterProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<UserSettingsRepo> userSettingsRepoProvider;

    private SelectTrainingWebManagerComponentImpl(SelectTrainingWebManagerModule module,
        UserComponent userComponentParam) {

      initialize(module, userComponentParam);
    }

    private void initialize(final SelectTrainingWebManagerModule module,
        final UserComponent userComponentParam) {
      // Reads the session from UserComponent on get rather than now. The session is therefore
      // taken only when the presenter is first requested.
      userSessionProvider = new UserSessionProvider(userComponentParam);
      // Supplies the UserSettingsRepo from userComponent.getUserSettingsRepo().
      userSettingsRepoProvider = new UserFeaturesRepoProvider(userComponentParam);
      // The session provider comes before the settings provider, matching the factory's create
      // order. Under DoubleCheck both are read once, at the first presenter request.
      presenterProvider = DoubleCheck.provider(SelectTrainingWebManagerModule_ProvideSelectTrainingManagerPresenterFactory.create(module, userSessionProvider, userSettingsRepoProvider));
    }

    @CanIgnoreReturnValue
    private SelectTrainingWebManagerFragment injectFragment(
        SelectTrainingWebManagerFragment instance) {
      // All fragments injected by one component share the single cached presenter.
      SelectTrainingWebManagerFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectTrainingWebManagerFragment selectTrainingWebManagerFragment) {
      injectFragment(selectTrainingWebManagerFragment);
    }

    private static final class UserFeaturesRepoProvider implements Provider<UserSettingsRepo> {
      private final UserComponent userComponent;

      UserFeaturesRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSettingsRepo get() {
        // A null repo from UserComponent throws NullPointerException and stops presenter creation.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSettingsRepo());
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null session likewise throws NullPointerException before the module's providePresenter
        // runs.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }
  }
}
