/*
 * Assigns LogsFragment.presenter in one of two ways. injectMembers pulls the value from the held
 * provider on each call, and static injectPresenter is what DaggerLogsComponent uses with its
 * cached presenter.
 */
package com.quanebex.app.ui.developer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LogsFragment_MembersInjector implements MembersInjector<LogsFragment> {
  private Provider<LogsPresenter> presenterProvider;

  public LogsFragment_MembersInjector(Provider<LogsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogsFragment> create(Provider<LogsPresenter> presenterProvider) {
    return new LogsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LogsFragment instance) {
    // Each injectMembers call makes one provider request, so the provider decides whether
    // fragments share a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.developer.LogsFragment.presenter")
  public static void injectPresenter(LogsFragment instance, LogsPresenter presenter) {
    // A direct field write with no null check; nulls are stopped earlier, by
    // checkNotNullFromProvides in the factory.
    instance.presenter = presenter;
  }
}
