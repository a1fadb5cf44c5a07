/*
 * Wires the dependencies of three fragments, AppsAndDevicesFragment,
 * UnderArmourIntegrationFragment and FitbitIntegrationFragment, under one parent UserComponent.
 * Callers get a Builder from builder(), pass the UserComponent, and call build(). The constructor
 * then runs initialize() once to create every provider. Each presenter is made by
 * AppsAndDevicesModule and cached with DoubleCheck, so fragments injected through the same
 * component share it. The session, utilities and repositories are fetched from the parent on each
 * request.
 */
package com.quanebex.app.ui.appsanddevices;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.FitbitRepo;
import com.quanebex.app.domain.UnderArmourRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppsAndDevicesComponent {
  private DaggerAppsAndDevicesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppsAndDevicesModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public AppsAndDevicesComponent build() {
      // The module has no required state, so a default instance is used.
      if (module == null) {
        this.module = new AppsAndDevicesModule();
      }
      // Throws when userComponent() was not called. The UserComponent is the only input a caller
      // must provide.
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new AppsAndDevicesComponentImpl(module, component);
    }
  }

  private static final class AppsAndDevicesComponentImpl implements AppsAndDevicesComponent {
    private final AppsAndDevicesComponentImpl self = this;

    /**
     * Kept so the inject methods can read the session, getGoogleFitWrapper(), analytics and
     * utilities straight from the parent; initialize() also hands it to the provider adapters.
     */
    private final UserComponent component;

    private Provider<AppsAndDevicesPresenter> presenterProvider;

    private Provider<UserSession> sessionProvider;

    private Provider<ExternalUtils> utilsProvider;

    private Provider<UnderArmourRepo> underArmourRepoProvider;

    private Provider<UnderArmourIntegrationPresenter> underArmourPresenterProvider;

    private Provider<FitbitRepo> fitbitRepoProvider;

    private Provider<FitbitIntegrationPresenter> fitbitPresenterProvider;

    private AppsAndDevicesComponentImpl(AppsAndDevicesModule module, UserComponent component) {
      this.component = component;
      initialize(module, component);
    }

    /**
     * Order matters. The adapters for the session, the utilities and each repository are assigned
     * before the presenter factory that uses them, because create() receives the field values as
     * they stand at that moment. presenterProvider depends only on the module, so it can come
     * first.
     */
    private void initialize(final AppsAndDevicesModule module, final UserComponent component) {
      this.presenterProvider = DoubleCheck.provider(AppsAndDevicesModule_ProvideAppsAndDevicesPresenterFactory.create(module));
      this.sessionProvider = new UserSessionProvider(component);
      this.utilsProvider = new ExternalUtilsProvider(component);
      this.underArmourRepoProvider = new UnderArmourRepoProvider(component);
      // The UnderArmour presenter's inputs are read from the parent when the cached provider first
      // runs get(), not here, so creating the component does not touch the parent's session or
      // repository.
      this.underArmourPresenterProvider = DoubleCheck.provider(AppsAndDevicesModule_ProvideUnderArmourIntegrationPresenterFactory.create(module, sessionProvider, utilsProvider, underArmourRepoProvider));
      this.fitbitRepoProvider = new FitbitRepoProvider(component);
      this.fitbitPresenterProvider = DoubleCheck.provider(AppsAndDevicesModule_ProvideFitbitIntegrationPresenterFactory.create(module, sessionProvider, utilsProvider, fitbitRepoProvider));
    }

    @Override
    public void injectAppsAndDevicesFragment(AppsAndDevicesFragment fragment) {
      injectAppsAndDevicesFragment2(fragment);
    }

    @Override
    public void injectUnderArmourIntegrationFragment(UnderArmourIntegrationFragment fragment) {
      injectUnderArmourIntegrationFragment2(fragment);
    }

    @Override
    public void injectFitbitIntegrationFragment(FitbitIntegrationFragment fragment) {
      injectFitbitIntegrationFragment2(fragment);
    }

    @CanIgnoreReturnValue
    private AppsAndDevicesFragment injectAppsAndDevicesFragment2(AppsAndDevicesFragment instance) {
      // The presenter comes from the cached provider, while the other three values are read from
      // the parent on this call, so a fragment injected later sees whatever the parent returns
      // then. A null from the parent raises NullPointerException and leaves the remaining fields
      // unset.
      AppsAndDevicesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      AppsAndDevicesFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      AppsAndDevicesFragment_MembersInjector.injectGoogleFitWrapper(instance, Preconditions.checkNotNullFromComponent(component.getGoogleFitWrapper()));
      AppsAndDevicesFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(component.getAnalytics()));
      return instance;
    }

    @CanIgnoreReturnValue
    private UnderArmourIntegrationFragment injectUnderArmourIntegrationFragment2(
        UnderArmourIntegrationFragment instance) {
      // Two fields are filled for this fragment: the cached UnderArmour presenter, then
      // ExternalUtils read from the parent.
      UnderArmourIntegrationFragment_MembersInjector.injectPresenter(instance, underArmourPresenterProvider.get());
      UnderArmourIntegrationFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(component.getExternalUtils()));
      return instance;
    }

    @CanIgnoreReturnValue
    private FitbitIntegrationFragment injectFitbitIntegrationFragment2(
        FitbitIntegrationFragment instance) {
      // Same shape as the UnderArmour path: first the cached Fitbit presenter, then ExternalUtils
      // from the parent through injectUtils, which writes the externalUtils field.
      FitbitIntegrationFragment_MembersInjector.injectPresenter(instance, fitbitPresenterProvider.get());
      FitbitIntegrationFragment_MembersInjector.injectUtils(instance, Preconditions.checkNotNullFromComponent(component.getExternalUtils()));
      return instance;
    }

    /**
     * Each adapter below turns one UserComponent getter into a Provider without caching. Every
     * get() calls the parent again and throws NullPointerException if the parent returns null.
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

    private static final class ExternalUtilsProvider implements Provider<ExternalUtils> {
      private final UserComponent component;

      ExternalUtilsProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ExternalUtils get() {
        return Preconditions.checkNotNullFromComponent(component.getExternalUtils());
      }
    }

    private static final class UnderArmourRepoProvider implements Provider<UnderArmourRepo> {
      private final UserComponent component;

      UnderArmourRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UnderArmourRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getUnderArmourRepo());
      }
    }

    private static final class FitbitRepoProvider implements Provider<FitbitRepo> {
      private final UserComponent component;

      FitbitRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public FitbitRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getFitbitRepo());
      }
    }
  }
}
