/*
 * Builds the dependencies for an EvoltScansFragment from a UserComponent and an optional
 * EvoltScansModule. The component turns the UserComponent's session and repository getters into
 * providers and hands them to the module's presenter factory. inject() writes the resulting
 * presenter, created once per component, into the fragment. Unlike the scan-results component, no
 * session is injected into the fragment itself.
 */
package com.quanebex.app.ui.evolt;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.EvoltRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoFieldNullComparison"
})
public final class DaggerEvoltScansComponent {
  private DaggerEvoltScansComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EvoltScansModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder evoltScansModule(EvoltScansModule module) {
      // Null is rejected immediately, but skipping this setter entirely is allowed because build()
      // supplies a default module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public EvoltScansComponent build() {
      // When no module was supplied, a new EvoltScansModule is used, so the UserComponent is the
      // only required builder input.
      if (module == null) {
        this.module = new EvoltScansModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new EvoltScansComponentImpl(module, component);
    }
  }

  private static final class EvoltScansComponentImpl implements EvoltScansComponent {
    private final EvoltScansComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<EvoltRepo> evoltRepoProvider;

    private Provider<EvoltScansPresenter> presenterProvider;

    /**
     * The UserComponent is not stored because only the providers built in initialize() use it.
     */
    private EvoltScansComponentImpl(EvoltScansModule module, UserComponent component) {

      initialize(module, component);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EvoltScansModule module, final UserComponent component) {
      this.userSessionProvider = new UserSessionProvider(component);
      this.evoltRepoProvider = new EvoltRepoProvider(component);
      // The providers are created first because the factory holds references to them. DoubleCheck
      // then makes the first get() create the presenter and every later get() return it.
      this.presenterProvider = DoubleCheck.provider(EvoltScansModule_ProvideEvoltScansPresenterFactory.create(module, userSessionProvider, evoltRepoProvider));
    }

    @Override
    public void inject(EvoltScansFragment fragment) {
      injectEvoltScansFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EvoltScansFragment injectEvoltScansFragment(EvoltScansFragment instance) {
      // Only the presenter is set. The session reaches this screen indirectly, through the
      // presenter's construction.
      EvoltScansFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Reads the UserComponent's session on each get() and throws NullPointerException if it is
     * null.
     */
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

    /**
     * Same lazy, uncached lookup as UserSessionProvider, applied to the repository.
     */
    private static final class EvoltRepoProvider implements Provider<EvoltRepo> {
      private final UserComponent component;

      EvoltRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public EvoltRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getEvoltRepo());
      }
    }
  }
}
