/*
 * Builds a ContactInfoPresenter on each get(). It reads a country repo, a membership repo and a
 * user session from their providers and passes them to the module's providePresenter(). The static
 * proxy method makes that call, so it can also be used with values already at hand, and it rejects
 * a null result.
 */
package com.quanebex.app.ui.contactinfo;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CountryRepo;
import com.quanebex.app.domain.MembershipRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactInfoModule_ProvideContactInfoPresenterFactory implements Factory<ContactInfoPresenter> {
  private final ContactInfoModule module;

  private final Provider<CountryRepo> countryRepoProvider;

  private final Provider<MembershipRepo> membershipRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  public ContactInfoModule_ProvideContactInfoPresenterFactory(ContactInfoModule module,
      Provider<CountryRepo> countryRepoProvider, Provider<MembershipRepo> membershipRepoProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.countryRepoProvider = countryRepoProvider;
    this.membershipRepoProvider = membershipRepoProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ContactInfoPresenter get() {
    // All three providers are read on every call and this factory caches nothing. Reuse of one
    // presenter has to come from a wrapper such as DoubleCheck.
    return proxyProvideContactInfoPresenter(module, countryRepoProvider.get(), membershipRepoProvider.get(), userSessionProvider.get());
  }

  public static ContactInfoModule_ProvideContactInfoPresenterFactory create(ContactInfoModule module,
      Provider<CountryRepo> countryRepoProvider, Provider<MembershipRepo> membershipRepoProvider,
      Provider<UserSession> userSessionProvider) {
    return new ContactInfoModule_ProvideContactInfoPresenterFactory(module, countryRepoProvider, membershipRepoProvider, userSessionProvider);
  }

  public static ContactInfoPresenter proxyProvideContactInfoPresenter(ContactInfoModule instance,
      CountryRepo countryRepo, MembershipRepo membershipRepo, UserSession userSession) {
    // Throws a NullPointerException if providePresenter returns null, so callers never receive a
    // null presenter from this path.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(countryRepo, membershipRepo, userSession));
  }
}
