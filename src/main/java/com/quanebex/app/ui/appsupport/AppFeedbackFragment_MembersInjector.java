/*
 * Sets an AppFeedbackFragment's presenter from a Dagger provider. This happens either through
 * injectMembers or through the static injectPresenter, which DaggerAppFeedbackComponent calls with
 * its own memoized presenter.
 */
package com.quanebex.app.ui.appsupport;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppFeedbackFragment_MembersInjector implements MembersInjector<AppFeedbackFragment> {
  private Provider<AppFeedbackPresenter> presenterProvider;

  public AppFeedbackFragment_MembersInjector(Provider<AppFeedbackPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppFeedbackFragment> create(
      Provider<AppFeedbackPresenter> presenterProvider) {
    return new AppFeedbackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppFeedbackFragment instance) {
    // Calls get once per injection. Whether repeated injections share a presenter depends entirely
    // on the provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsupport.AppFeedbackFragment.presenter")
  public static void injectPresenter(AppFeedbackFragment instance,
      AppFeedbackPresenter presenter) {
    // Writes the field directly with no null check.
    instance.presenter = presenter;
  }
}
