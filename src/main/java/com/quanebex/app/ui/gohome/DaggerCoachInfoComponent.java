/*
 * Assembles the object graph for the coach info screen from a parent UserComponent and a
 * CoachInfoModule. A Builder collects both and refuses to build until each is set. It returns a
 * component whose inject fills a CoachInfoFragment. Inside, the session and coach repository are
 * read through small providers that ask the parent component on each request, and these feed the
 * module's presenter factory. The presenter provider is wrapped in DoubleCheck, so every fragment
 * injected by one component gets the same presenter, created on first use.
 */
package com.quanebex.app.ui.gohome;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;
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
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCoachInfoComponent {
  private DaggerCoachInfoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private CoachInfoModule module;

    private Builder() {
    }

    /**
     * Each build makes a new component with its own DoubleCheck, so two builds yield two separate
     * presenters.
     */
    public CoachInfoComponent build() {
      // The setters may be called in any order, but both must have been called; otherwise this
      // throws an IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(module, CoachInfoModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new CoachInfoComponentImpl(module, component);
    }

    public Builder userComponent(UserComponent component) {
      // Null is rejected here at the setter rather than at build time, and calling the setter
      // again replaces the earlier value.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder coachInfoModule(CoachInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Holds the providers created once in initialize; one instance serves every inject call made on
  // it.
  private static final class CoachInfoComponentImpl implements CoachInfoComponent {
    private final CoachInfoComponentImpl coachInfoComponentImpl = this;

    private Provider<UserSession> provideUserSessionProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<CoachInfoPresenter> provideCoachInfoPresenterProvider;

    private CoachInfoComponentImpl(CoachInfoModule coachInfoModuleParam,
        UserComponent component) {

      // Providers must exist before any inject call, which is why they are all created in the
      // constructor.
      initialize(coachInfoModuleParam, component);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoachInfoModule coachInfoModuleParam,
        final UserComponent component) {
      // These two keep no copy of the values and ask the parent component again each time they are
      // read.
      this.provideUserSessionProvider = new CoachInfoComponentImpl.UserSessionProvider(component);
      this.coachRepoProvider = new CoachInfoComponentImpl.CoachRepoProvider(component);
      // Must come after the two lines above because the factory captures those providers.
      // DoubleCheck makes the first get() create the presenter and later calls return that same
      // instance, with locking so concurrent first calls still create only one.
      this.provideCoachInfoPresenterProvider = DoubleCheck.provider(CoachInfoModule_ProvideCoachInfoPresenterFactory.create(coachInfoModuleParam, provideUserSessionProvider, coachRepoProvider));

    }

    @Override
    public void inject(CoachInfoFragment coachInfoFragment) {
      injectCoachInfoFragment(coachInfoFragment);

    }

    @CanIgnoreReturnValue
    private CoachInfoFragment injectCoachInfoFragment(CoachInfoFragment instance) {
      // Only the presenter is injected; this component sets no other field of the fragment.
      CoachInfoFragment_MembersInjector.injectPresenter(instance, provideCoachInfoPresenterProvider.get());
      return instance;
    }

    // Resolves the user session from the parent user component.
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // Throws if the parent component returns null, so a missing session fails here rather than
        // inside the presenter.
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    // Resolves the coach repository from the parent user component.
    private static final class CoachRepoProvider implements Provider<CoachRepo> {
      private final UserComponent component;

      CoachRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public CoachRepo get() {
        // Same null check for the repository, raised at the point the parent component is asked.
        return Preconditions.checkNotNullFromComponent(component.getCoachRepo());
      }
    }
  }
}
