/*
 * Builds a LinkMembershipByEmailPresenter by taking a MembershipRepo from its provider and passing
 * it to the module's providePresenter method. Both get() and the static proxy end in the same
 * null-checked call, so a caller that already holds a repo can call the proxy directly and skip
 * the provider.
 */
package com.quanebex.app.ui.linkmembership;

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
public final class LinkMembershipByEmailModule_ProvideLinkMembershipByEmailPresenterFactory implements Factory<LinkMembershipByEmailPresenter> {
  /**
   * Supplies providePresenter, which does the actual construction; it is fixed for the life of
   * this factory.
   */
  private final LinkMembershipByEmailModule module;

  private final Provider<MembershipRepo> membershipRepoProvider;

  public LinkMembershipByEmailModule_ProvideLinkMembershipByEmailPresenterFactory(
      LinkMembershipByEmailModule module, Provider<MembershipRepo> membershipRepoProvider) {
    this.module = module;
    this.membershipRepoProvider = membershipRepoProvider;
  }

  @Override
  public LinkMembershipByEmailPresenter get() {
    // Nothing is cached here: every get() asks the repo provider again and calls providePresenter
    // again, so two calls can return two presenters.
    return proxyProvideLinkMembershipByEmailPresenter(module, membershipRepoProvider.get());
  }

  public static LinkMembershipByEmailModule_ProvideLinkMembershipByEmailPresenterFactory create(
      LinkMembershipByEmailModule module, Provider<MembershipRepo> membershipRepoProvider) {
    return new LinkMembershipByEmailModule_ProvideLinkMembershipByEmailPresenterFactory(module, membershipRepoProvider);
  }

  public static LinkMembershipByEmailPresenter proxyProvideLinkMembershipByEmailPresenter(
      LinkMembershipByEmailModule instance, MembershipRepo membershipRepo) {
    // If providePresenter returns null, this throws a NullPointerException, so a null presenter
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(membershipRepo));
  }
}
