/*
 * Writes presenter, externalUtils and userSession into a WorkoutsLauncherFragment from three
 * providers. injectMembers resolves each provider once per call, presenter first, and hands each
 * value to a static setter. Each setter assigns the fragment's field directly, so those fields
 * cannot be private. The static setters are public and can inject a single field on their own.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WorkoutsLauncherFragment_MembersInjector implements MembersInjector<WorkoutsLauncherFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets fresh results.
   */
  private Provider<WorkoutsLauncherPresenter> presenterProvider;

  private Provider<ExternalUtils> utilsProvider;

  private Provider<UserSession> sessionProvider;

  public WorkoutsLauncherFragment_MembersInjector(
      Provider<WorkoutsLauncherPresenter> presenterProvider, Provider<ExternalUtils> utilsProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<WorkoutsLauncherFragment> create(
      Provider<WorkoutsLauncherPresenter> presenterProvider, Provider<ExternalUtils> utilsProvider,
      Provider<UserSession> sessionProvider) {
    return new WorkoutsLauncherFragment_MembersInjector(presenterProvider, utilsProvider,
        sessionProvider);
  }

  @Override
  public void injectMembers(WorkoutsLauncherFragment instance) {
    // The presenter is resolved first here, before utils and session, and every get() runs on each
    // injectMembers call.
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsLauncherFragment.presenter")
  public static void injectPresenter(WorkoutsLauncherFragment instance,
      WorkoutsLauncherPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsLauncherFragment.externalUtils")
  public static void injectUtils(WorkoutsLauncherFragment instance, ExternalUtils utils) {
    instance.externalUtils = utils;
  }

  /**
   * The method name injectSession differs from the field name userSession; the annotation records
   * the real target field.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsLauncherFragment.userSession")
  public static void injectSession(WorkoutsLauncherFragment instance, UserSession session) {
    instance.userSession = session;
  }
}
