/*
 * Builds the select-duration screen's graph. The Builder takes a SelectDurationModule and a parent
 * UserComponent, and the built component injects a SelectDurationFragment with a presenter and a
 * UserSession. The module makes the presenter from a UserSession and an InventoryRepo, which small
 * adapter providers pull lazily from the UserComponent. The presenter is cached per component
 * instance, and the parent reference is also kept so that inject can read the session directly.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.InventoryRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSelectDurationComponent {
  private DaggerSelectDurationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelectDurationModule selectDurationModule;

    private UserComponent userComponent;

    public SelectDurationComponent build() {
      // Both setters must have run before build; if one is missing, this raises
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(selectDurationModule, SelectDurationModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SelectDurationComponentImpl(selectDurationModule, userComponent);
    }

    public Builder selectDurationModule(SelectDurationModule module) {
      this.selectDurationModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  private static final class SelectDurationComponentImpl implements SelectDurationComponent {
    private final UserComponent userComponent;

    private final SelectDurationComponentImpl selectDurationComponentImpl = this;

    private Provider<InventoryRepo> inventoryRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<SelectDurationPresenter> selectDurationPresenterProvider;

    private SelectDurationComponentImpl(SelectDurationModule selectDurationModuleParam,
        UserComponent userComponentParam) {
      // Kept so that injectSelectDurationFragment can ask the parent for the session at the moment
      // of injection, apart from the presenter's cached dependencies.
      this.userComponent = userComponentParam;
      initialize(selectDurationModuleParam, userComponentParam);
    }

    private void initialize(final SelectDurationModule selectDurationModuleParam,
        final UserComponent userComponentParam) {
      // The session and repo providers are created first because the presenter factory below
      // captures them when it is created.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.inventoryRepoProvider = new InventoryRepoProvider(userComponentParam);
      // Wrapped in DoubleCheck, so the first inject builds the presenter and later injects through
      // this component reuse it. The session and repo are read from the parent only when that
      // first presenter is built.
      this.selectDurationPresenterProvider = DoubleCheck.provider(SelectDurationModule_ProvideSelectDurationPresenterFactory.create(selectDurationModuleParam, userSessionProvider, inventoryRepoProvider));
    }

    @Override
    public void inject(SelectDurationFragment fragment) {
      injectSelectDurationFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SelectDurationFragment injectSelectDurationFragment(SelectDurationFragment instance) {
      // The presenter is set first. The session assigned next is read from the parent on every
      // injection, whereas the cached presenter received its session only once.
      SelectDurationFragment_MembersInjector.injectPresenter(instance, selectDurationPresenterProvider.get());
      SelectDurationFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // If the parent returns a null session, this throws NullPointerException, so this provider
        // never hands null to the presenter factory.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class InventoryRepoProvider implements Provider<InventoryRepo> {
      private final UserComponent userComponent;

      InventoryRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InventoryRepo get() {
        // Like the session provider, this asks the parent afresh on each get and turns a null repo
        // into a NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getInventoryRepo());
      }
    }
  }
}
