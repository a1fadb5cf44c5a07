/*
 * Builds the select-staff screen's graph. The Builder takes a SelectStaffModule and a parent
 * UserComponent. The built component injects a SelectStaffFragment with a UserSession and a
 * presenter that the module makes from a UserSession and a StaffAvailabilityRepo. Both are pulled
 * lazily from the parent through adapter providers. The presenter is cached per component
 * instance, while the fragment's session is read from the parent on each injection.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.StaffAvailabilityRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSelectStaffComponent {
  private DaggerSelectStaffComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelectStaffModule selectStaffModule;

    private UserComponent userComponent;

    public SelectStaffComponent build() {
      // build throws IllegalStateException naming the class if either selectStaffModule or
      // userComponent was never supplied.
      Preconditions.checkBuilderRequirement(selectStaffModule, SelectStaffModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SelectStaffComponentImpl(selectStaffModule, userComponent);
    }

    public Builder selectStaffModule(SelectStaffModule module) {
      this.selectStaffModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  private static final class SelectStaffComponentImpl implements SelectStaffComponent {
    private final UserComponent userComponent;

    private final SelectStaffComponentImpl selectStaffComponentImpl = this;

    private Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<SelectStaffPresenter> selectStaffPresenterProvider;

    private SelectStaffComponentImpl(SelectStaffModule selectStaffModuleParam,
        UserComponent userComponentParam) {
      // Kept so that injectSelectStaffFragment can fetch the session from the parent directly at
      // injection time.
      this.userComponent = userComponentParam;
      initialize(selectStaffModuleParam, userComponentParam);
    }

    private void initialize(final SelectStaffModule selectStaffModuleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      // The availability repo comes from the parent's getStaffAvailabilityRepo each time this
      // provider is queried; nothing is fetched while the component is being built.
      this.staffAvailabilityRepoProvider = new AvailabilityRepoProvider(userComponentParam);
      // DoubleCheck makes the first get build the presenter and every later get through this
      // component return that same instance.
      this.selectStaffPresenterProvider = DoubleCheck.provider(SelectStaffModule_ProvideSelectStaffPresenterFactory.create(selectStaffModuleParam, userSessionProvider, staffAvailabilityRepoProvider));
    }

    @Override
    public void inject(SelectStaffFragment fragment) {
      injectSelectStaffFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SelectStaffFragment injectSelectStaffFragment(SelectStaffFragment instance) {
      // In this component the session is assigned before the presenter, so the fragment already
      // holds its session when the next line's get may build the presenter for the first time.
      SelectStaffFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      SelectStaffFragment_MembersInjector.injectPresenter(instance, selectStaffPresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null session from the parent becomes a NullPointerException here instead of reaching
        // the presenter factory.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class AvailabilityRepoProvider implements Provider<StaffAvailabilityRepo> {
      private final UserComponent userComponent;

      AvailabilityRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public StaffAvailabilityRepo get() {
        // On each get this asks the parent for the repo again; a null result throws
        // NullPointerException rather than being passed on.
        return Preconditions.checkNotNullFromComponent(userComponent.getStaffAvailabilityRepo());
      }
    }
  }
}
