/*
 * Fills the presenter field of a MemberDetailsFragment from a Provider of MemberDetailsPresenter.
 * injectMembers takes one presenter from the stored provider and passes it to the static
 * injectPresenter. DaggerMemberComponent calls injectPresenter directly with its own
 * DoubleCheck-cached presenter.
 */
package com.quanebex.app.ui.relationships;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MemberDetailsFragment_MembersInjector implements MembersInjector<MemberDetailsFragment> {
  /**
   * Asked on every injectMembers call, so presenter reuse depends on this provider's scoping.
   */
  private Provider<MemberDetailsPresenter> presenterProvider;

  public MemberDetailsFragment_MembersInjector(Provider<MemberDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberDetailsFragment> create(
      Provider<MemberDetailsPresenter> presenterProvider) {
    return new MemberDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberDetailsFragment instance) {
    // A new get() per injection; a caching provider returns the same presenter each time, a plain
    // factory a new one.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.relationships.MemberDetailsFragment.presenter")
  public static void injectPresenter(MemberDetailsFragment instance,
      MemberDetailsPresenter presenter) {
    // Direct field assignment, so the fragment's presenter field must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
