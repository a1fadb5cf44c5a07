/*
 * Assembles the dependencies that give ContactInfoFragment its presenter. Builder collects a
 * ContactInfoModule, defaulting to a new one, and a UserComponent that must be set. build()
 * creates the implementation, whose initialize() wraps the user component's repos and session in
 * providers and feeds them to the presenter factory. inject() then writes the presenter into the
 * fragment.
 */
package com.quanebex.app.ui.contactinfo;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CountryRepo;
import com.quanebex.app.domain.MembershipRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerContactInfoComponent {
  private DaggerContactInfoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContactInfoModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder contactInfoModule(ContactInfoModule module) {
      // A null module is rejected at once. A module only reaches build() if it was set with a real
      // value or left unset.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public ContactInfoComponent build() {
      // Skipping contactInfoModule(...) is allowed, and a new ContactInfoModule is used instead.
      if (module == null) {
        this.module = new ContactInfoModule();
      }
      // The user component has no default. This throws an IllegalStateException naming
      // UserComponent if userComponent(...) was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ContactInfoComponentImpl(module, userComponent);
    }
  }

  private static final class ContactInfoComponentImpl implements ContactInfoComponent {
    private final ContactInfoComponentImpl self = this;

    private Provider<CountryRepo> countryRepoProvider;

    private Provider<MembershipRepo> membershipRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<ContactInfoPresenter> contactInfoPresenterProvider;

    private ContactInfoComponentImpl(ContactInfoModule moduleParam,
        UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final ContactInfoModule moduleParam,
        final UserComponent userComponentParam) {
      this.countryRepoProvider = new CountryRepoProvider(userComponentParam);
      this.membershipRepoProvider = new MembershipRepoProvider(userComponentParam);
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      // DoubleCheck keeps the first presenter it builds. Every inject() on this component instance
      // therefore receives the same presenter, and the repos and session are read from the user
      // component only during that first get().
      this.contactInfoPresenterProvider = DoubleCheck.provider(ContactInfoModule_ProvideContactInfoPresenterFactory.create(moduleParam, countryRepoProvider, membershipRepoProvider, userSessionProvider));
    }

    @Override
    public void inject(ContactInfoFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ContactInfoFragment injectFragment(ContactInfoFragment instance) {
      // The fragment's presenter field is set on every inject call. With the DoubleCheck above,
      // repeated calls assign the same object.
      ContactInfoFragment_MembersInjector.injectPresenter(instance, contactInfoPresenterProvider.get());
      return instance;
    }

    /**
     * Static and holding only userComponent, so it keeps no reference to the component itself.
     * getCountryRepo() is called on each get(), not once here.
     */
    private static final class CountryRepoProvider implements Provider<CountryRepo> {
      private final UserComponent userComponent;

      CountryRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CountryRepo get() {
        // Throws a NullPointerException if the user component returns null instead of a repo, so
        // the presenter factory never receives null.
        return Preconditions.checkNotNullFromComponent(userComponent.getCountryRepo());
      }
    }

    private static final class MembershipRepoProvider implements Provider<MembershipRepo> {
      private final UserComponent userComponent;

      MembershipRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public MembershipRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getMembershipRepo());
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Same null check as the repo providers. A null session fails here, before presenter
        // construction.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }
  }
}
