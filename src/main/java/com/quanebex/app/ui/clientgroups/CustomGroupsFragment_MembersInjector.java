/*
 * Injects a CustomGroupsPresenter into a CustomGroupsFragment's presenter field, taking one
 * instance from the provider on each injectMembers call. The static injectPresenter lets
 * DaggerCustomGroupsComponent set the field with its own memoised presenter instead.
 */
package com.quanebex.app.ui.clientgroups;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CustomGroupsFragment_MembersInjector implements MembersInjector<CustomGroupsFragment> {
  private Provider<CustomGroupsPresenter> presenterProvider;

  public CustomGroupsFragment_MembersInjector(Provider<CustomGroupsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomGroupsFragment> create(
      Provider<CustomGroupsPresenter> presenterProvider) {
    return new CustomGroupsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomGroupsFragment instance) {
    // A fresh get() runs on each injection; sharing depends only on the provider supplied to
    // create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clientgroups.CustomGroupsFragment.presenter")
  public static void injectPresenter(CustomGroupsFragment instance,
      CustomGroupsPresenter presenter) {
    instance.presenter = presenter;
  }
}
