/*
 * Assembles a component that injects a SettingsDialogFragment with a user session and a presenter.
 * build requires both a SettingsDialogModule and a UserComponent. Its initialize method wraps two
 * UserComponent getters in providers and passes them to the dialog presenter factory under
 * DoubleCheck, so one component instance hands out a single presenter. The session, in contrast,
 * is read from the UserComponent again on every inject.
 */
package com.quanebex.app.ui.deltasettings.dialog;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSettingsDialogComponent {
  private DaggerSettingsDialogComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SettingsDialogModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder settingsDialogModule(SettingsDialogModule module) {
      // A null module is rejected here; skipping this call entirely fails later, in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Unlike the delta intake component, the module has no default. Both settingsDialogModule and
     * userComponent must be called before build.
     */
    public SettingsDialogComponent build() {
      // Each requirement check throws if its setter was never called, so build fails whenever
      // either value is missing.
      Preconditions.checkBuilderRequirement(module, SettingsDialogModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SettingsDialogComponentImpl(module, userComponent);
    }
  }

  private static final class SettingsDialogComponentImpl implements SettingsDialogComponent {
    private final SettingsDialogComponentImpl self = this;

    /**
     * Kept so injectFragment can read the session straight from the UserComponent, without going
     * through a provider.
     */
    private final UserComponent component;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<SettingsDialogPresenter> presenterProvider;

    private SettingsDialogComponentImpl(SettingsDialogModule module, UserComponent userComponent) {
      this.component = userComponent;

      initialize(module, userComponent);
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

    private static final class DeltaIntakeRepoProvider implements Provider<DeltaIntakeRepo> {
      private final UserComponent component;

      DeltaIntakeRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public DeltaIntakeRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getDeltaIntakeRepo());
      }
    }

    private void initialize(final SettingsDialogModule module, final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponent);
      // DoubleCheck keeps the first presenter the factory builds, so later inject calls on this
      // component reuse it.
      this.presenterProvider = DoubleCheck.provider(SettingsDialogModule_ProvideSettingsDialogPresenterFactory.create(module, userSessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(SettingsDialogFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SettingsDialogFragment injectFragment(SettingsDialogFragment instance) {
      // The session is set before the presenter. The session is read directly from the
      // UserComponent and null-checked, while the presenter comes from the cached provider.
      SettingsDialogFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      SettingsDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
