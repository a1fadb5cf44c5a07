/*
 * Places an ExperienceLevelDataIntakePresenter into the fragment's presenter field, reading it
 * from a provider in injectMembers or taking it directly in the static injectPresenter.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ExperienceLevelDataIntakeFragment_MembersInjector implements MembersInjector<ExperienceLevelDataIntakeFragment> {
  private Provider<ExperienceLevelDataIntakePresenter> presenterProvider;

  public ExperienceLevelDataIntakeFragment_MembersInjector(
      Provider<ExperienceLevelDataIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExperienceLevelDataIntakeFragment> create(
      Provider<ExperienceLevelDataIntakePresenter> presenterProvider) {
    return new ExperienceLevelDataIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExperienceLevelDataIntakeFragment instance) {
    // One provider read per injection, and injecting again replaces the field's earlier value.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the exact field written below, and that field must be reachable from this
   * package.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.ExperienceLevelDataIntakeFragment.presenter")
  public static void injectPresenter(ExperienceLevelDataIntakeFragment instance,
      ExperienceLevelDataIntakePresenter presenter) {
    instance.presenter = presenter;
  }
}
