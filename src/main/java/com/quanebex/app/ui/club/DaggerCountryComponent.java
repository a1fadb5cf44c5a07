/*
 * Assembles the country feature's object graph. A Builder collects a CountryModule and a
 * UserComponent, and build() wires them into a private CountryComponent implementation.
 * Repositories are read from the UserComponent through small adapter providers. The two presenters
 * are made by the module factories and wrapped so that each component holds one instance of each.
 * Both builder setters must be called before build(), and the graph is wired once in the
 * constructor.
 */
package com.quanebex.app.ui.club;

import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.CountryRepo;
import com.quanebex.app.injection.UserComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCountryComponent {
  private DaggerCountryComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CountryModule countryModule;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so a bad argument fails at this call rather than at build().
     */
    public Builder countryModule(CountryModule countryModule) {
      this.countryModule = Preconditions.checkNotNull(countryModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Both inputs are required: checkBuilderRequirement throws IllegalStateException naming the
     * class of whichever one was never set, so no half-wired component is created.
     */
    public CountryComponent build() {
      Preconditions.checkBuilderRequirement(countryModule, CountryModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new CountryComponentImpl(countryModule, userComponent);
    }
  }

  private static final class CountryComponentImpl implements CountryComponent {
    private final CountryComponentImpl countryComponentImpl = this;

    private Provider<CountryRepo> countryRepoProvider;

    private Provider<ClubRepo> clubRepoProvider;

    private Provider<ClubMapPresenter> clubMapPresenterProvider;

    private Provider<SelectCountryStatePresenter> selectCountryStatePresenterProvider;

    private CountryComponentImpl(CountryModule countryModule, UserComponent userComponentParam) {

      initialize(countryModule, userComponentParam);

    }

    /**
     * Order matters: the repo providers must exist before the presenter factories are created,
     * because the factories keep the provider references passed here. DoubleCheck makes each
     * presenter a single instance per component. The repo providers are not wrapped, so a repo is
     * fetched from the UserComponent each time a presenter is first built, and the shared
     * countryRepoProvider is queried once for each of the two presenters.
     */
    private void initialize(final CountryModule countryModule,
        final UserComponent userComponentParam) {
      this.countryRepoProvider = new CountryRepoProvider(userComponentParam);
      this.clubRepoProvider = new ClubRepoProvider(userComponentParam);
      this.clubMapPresenterProvider = DoubleCheck.provider(CountryModule_ProvideClubMapPresenterFactory.create(countryModule, countryRepoProvider, clubRepoProvider));
      this.selectCountryStatePresenterProvider = DoubleCheck.provider(CountryModule_ProvideSelectCountryStatePresenterFactory.create(countryModule, countryRepoProvider));
    }

    @Override
    public SelectCountryStatePresenter selectCountryStatePresenter() {
      return selectCountryStatePresenterProvider.get();
    }

    @Override
    public ClubMapPresenter clubMapPresenter() {
      return clubMapPresenterProvider.get();
    }

    /**
     * Adapts UserComponent.getCountryRepo to the Provider interface; a null from the parent
     * component raises NullPointerException in get().
     */
    private static final class CountryRepoProvider implements Provider<CountryRepo> {
      private final UserComponent userComponent;

      CountryRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CountryRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getCountryRepo());
      }
    }

    /**
     * Same adapter for ClubRepo, with the same null check on every call.
     */
    private static final class ClubRepoProvider implements Provider<ClubRepo> {
      private final UserComponent userComponent;

      ClubRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClubRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getClubRepo());
      }
    }
  }
}
