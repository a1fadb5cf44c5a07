/*
 * Builds a LogsComponent that injects a LogsPresenter into LogsFragment. The builder still
 * requires a UserComponent, but initialize passes only the module to the presenter factory, so the
 * presenter comes from LogsModule alone. DoubleCheck caches it, one per component.
 */
package com.quanebex.app.ui.developer;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerLogsComponent {
  private DaggerLogsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LogsModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      // Rejects null immediately with NullPointerException.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public LogsComponent build() {
      if (module == null) {
        this.module = new LogsModule();
      }
      // Throws IllegalStateException if userComponent was never set, even though no dependency
      // here reads from it.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new LogsComponentImpl(module, userComponent);
    }
  }

  private static final class LogsComponentImpl implements LogsComponent {
    private final LogsComponentImpl self = this;

    private Provider<LogsPresenter> presenterProvider;

    private LogsComponentImpl(LogsModule moduleParam, UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final LogsModule moduleParam, final UserComponent userComponentParam) {
      this.presenterProvider = DoubleCheck.provider(LogsModule_ProvideDeveloperPresenterFactory.create(moduleParam));
    }

    @Override
    public void inject(LogsFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LogsFragment injectFragment(LogsFragment instance) {
      // The first call creates the presenter, and later LogsFragments injected by the same
      // component share that instance.
      LogsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
