/*
 * Assembles the object graph for the location intake screen: a Builder collects a required
 * UserComponent and an optional LocationDataIntakeModule, and build() returns an implementation
 * that turns the UserComponent's session and delta intake repository getters into providers for
 * the module's presenter factory. inject() then sets the fragment's presenter field. The presenter
 * provider is wrapped in DoubleCheck, so the presenter is created on the first inject and that
 * same instance goes to every later inject on this component. The UserComponent getters are not
 * called at build time; they run when the presenter is first created.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerLocationDataIntakeComponent {
  private DaggerLocationDataIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LocationDataIntakeModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * The module is optional: if it was never set, a default instance is created here. The
     * UserComponent has no default, so build() throws IllegalStateException naming UserComponent
     * when userComponent was never called.
     */
    public LocationDataIntakeComponent build() {
      // The default is written back into the field, so a second build() on the same builder reuses
      // this module instance for both components.
      if (module == null) {
        this.module = new LocationDataIntakeModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new LocationDataIntakeComponentImpl(module, component);
    }

    public Builder locationDataIntakeModule(LocationDataIntakeModule module) {
      // A null argument fails here with NullPointerException rather than later in build(), and
      // calling the setter again replaces the earlier value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class LocationDataIntakeComponentImpl implements LocationDataIntakeComponent {
    private final LocationDataIntakeComponentImpl self = this;

    private Provider<UserSession> sessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<LocationDataIntakePresenter> presenter;

    private LocationDataIntakeComponentImpl(LocationDataIntakeModule module,
        UserComponent component) {

      initialize(module, component);
    }

    private void initialize(final LocationDataIntakeModule module, final UserComponent component) {
      this.sessionProvider = new UserSessionProvider(component);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(component);
      // The two providers must be assigned before this line because the factory captures their
      // current values; DoubleCheck memoizes the factory's result, so the module's provider method
      // runs at most once per component instance.
      this.presenter = DoubleCheck.provider(LocationDataIntakeModule_ProvideLocationDataIntakePresenterFactory.create(module, sessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(LocationDataIntakeFragment fragment) {
      injectLocationDataIntakeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LocationDataIntakeFragment injectLocationDataIntakeFragment(LocationDataIntakeFragment instance) {
      LocationDataIntakeFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // Asks the UserComponent for the session on each call rather than caching it, and a null
        // result throws NullPointerException.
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
  }
}
