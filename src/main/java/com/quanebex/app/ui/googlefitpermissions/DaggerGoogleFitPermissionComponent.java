/*
 * Builds the object graph that fills a GoogleFitPermissionFragment's fields from a UserComponent.
 * Builder.build creates the module and the component implementation. Its initialize step wires a
 * SharedPreferences provider into a presenter factory wrapped in DoubleCheck. Each inject call
 * sets the fragment's GoogleFitWrapper from the user component and its presenter from that cached
 * provider, so every fragment injected by one component shares one presenter.
 */
package com.quanebex.app.ui.googlefitpermissions;

import android.content.SharedPreferences;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerGoogleFitPermissionComponent {
  private DaggerGoogleFitPermissionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GoogleFitPermissionModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so an absent user component can only
     * surface in build as an unset requirement.
     */
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public com.quanebex.app.ui.googlefitpermissions.GoogleFitPermissionComponent build() {
      // The builder offers no setter for the module, so this branch always runs and build always
      // creates a fresh module.
      if (module == null) {
        this.module = new GoogleFitPermissionModule();
      }
      // Throws IllegalStateException when userComponent was never called, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new GoogleFitPermissionComponentImpl(module, userComponent);
    }
  }

  private static final class GoogleFitPermissionComponentImpl implements GoogleFitPermissionComponent {
    private final GoogleFitPermissionComponentImpl googleFitPermissionComponentImpl = this;

    private final UserComponent userComponentParam;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<GoogleFitPermissionPresenter> providePresenterProvider;

    private GoogleFitPermissionComponentImpl(GoogleFitPermissionModule googleFitPermissionModuleParam,
        UserComponent userComponentParam) {
      this.userComponentParam = userComponentParam;
      initialize(googleFitPermissionModuleParam, userComponentParam);

    }

    private void initialize(final GoogleFitPermissionModule googleFitPermissionModuleParam,
        final UserComponent userComponentParam) {
      // Must be assigned before the next line, which hands this provider to the presenter factory.
      this.sharedPreferencesProvider = new SharedPreferencesProvider(userComponentParam);
      // DoubleCheck calls the factory only on the first get and returns that same presenter
      // afterwards, so SharedPreferences is read from the user component once per component.
      this.providePresenterProvider = DoubleCheck.provider(GoogleFitPermissionModule_ProvideGoogleFitPermissionPresenterFactory.create(googleFitPermissionModuleParam, sharedPreferencesProvider));
    }

    @Override
    public void inject(GoogleFitPermissionFragment googleFitPermissionFragment) {
      injectGoogleFitPermissionFragment(googleFitPermissionFragment);
    }

    @CanIgnoreReturnValue
    private GoogleFitPermissionFragment injectGoogleFitPermissionFragment(
        GoogleFitPermissionFragment instance) {
      // The wrapper is fetched from the user component on every injection and is not cached here;
      // a null result throws NullPointerException.
      GoogleFitPermissionFragment_MembersInjector.injectGoogleFitWrapper(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getGoogleFitWrapper()));
      GoogleFitPermissionFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    /**
     * Delegates each get to the user component without caching, and fails with
     * NullPointerException if it returns null.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final UserComponent userComponentParam;

      SharedPreferencesProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(userComponentParam.getSharedPreferences());
      }
    }
  }
}
