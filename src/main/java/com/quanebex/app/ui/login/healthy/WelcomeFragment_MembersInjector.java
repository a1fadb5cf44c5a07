/*
 * Fills a WelcomeFragment's deprecationRepo, externalUtils and presenter fields from three
 * Providers. injectMembers resolves and writes them in that order through static inject methods.
 * DaggerWelcomeComponent calls those methods one by one, with values taken from UserComponent and
 * its cached presenter.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.domain.DeprecationRepo;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private Provider<DeprecationRepo> deprecationRepoProvider;

  private Provider<ExternalUtils> externalUtilsProvider;

  private Provider<WelcomePresenter> presenterProvider;

  public WelcomeFragment_MembersInjector(Provider<DeprecationRepo> deprecationRepoProvider,
      Provider<ExternalUtils> externalUtilsProvider, Provider<WelcomePresenter> presenterProvider) {
    this.deprecationRepoProvider = deprecationRepoProvider;
    this.externalUtilsProvider = externalUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<DeprecationRepo> deprecationRepoProvider,
      Provider<ExternalUtils> externalUtilsProvider, Provider<WelcomePresenter> presenterProvider) {
    return new WelcomeFragment_MembersInjector(deprecationRepoProvider, externalUtilsProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // Order matters on failure: if a later provider throws, the fields written before it stay set
    // on the fragment.
    injectDeprecationRepo(instance, deprecationRepoProvider.get());
    injectExternalUtils(instance, externalUtilsProvider.get());
    // Each call requests a presenter again; nothing here shares one between fragments.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.WelcomeFragment.deprecationRepo")
  public static void injectDeprecationRepo(WelcomeFragment instance,
      DeprecationRepo deprecationRepo) {
    // These writes need package-visible fields on WelcomeFragment and do no null check.
    instance.deprecationRepo = deprecationRepo;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.WelcomeFragment.externalUtils")
  public static void injectExternalUtils(WelcomeFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.WelcomeFragment.presenter")
  public static void injectPresenter(WelcomeFragment instance, WelcomePresenter presenter) {
    instance.presenter = presenter;
  }
}
