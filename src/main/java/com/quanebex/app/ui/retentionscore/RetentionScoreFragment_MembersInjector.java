/*
 * Assigns a RetentionScorePresenter to RetentionScoreFragment's presenter field in one of two
 * ways. injectMembers takes it from a stored Provider. The static injectPresenter takes the
 * instance passed in, and DaggerRetentionScoreComponent calls it with its own cached presenter.
 */
package com.quanebex.app.ui.retentionscore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetentionScoreFragment_MembersInjector implements MembersInjector<RetentionScoreFragment> {
  private Provider<RetentionScorePresenter> presenterProvider;

  public RetentionScoreFragment_MembersInjector(
      Provider<RetentionScorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RetentionScoreFragment> create(
      Provider<RetentionScorePresenter> presenterProvider) {
    return new RetentionScoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetentionScoreFragment instance) {
    // The provider is asked on every call, so whether fragments share a presenter depends on the
    // provider given to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.retentionscore.RetentionScoreFragment.presenter")
  public static void injectPresenter(RetentionScoreFragment instance,
      RetentionScorePresenter presenter) {
    // Writes the field directly, so presenter must be visible from this package.
    instance.presenter = presenter;
  }
}
