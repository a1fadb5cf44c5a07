/*
 * Writes a WorkoutsFragment's session, utilities and presenter fields, either all at once through
 * injectMembers using three providers or one at a time through the static setters. The static
 * setters are what the legacy component calls, with values it has already resolved.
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
public final class WorkoutsFragment_MembersInjector implements MembersInjector<WorkoutsFragment> {
  /**
   * Supplies the session on each injectMembers call.
   */
  private Provider<UserSession> userSessionProvider;

  private Provider<ExternalUtils> externalUtilsProvider;

  private Provider<WorkoutsPresenter> presenterProvider;

  public WorkoutsFragment_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<ExternalUtils> externalUtilsProvider,
      Provider<WorkoutsPresenter> presenterProvider) {
    this.userSessionProvider = userSessionProvider;
    this.externalUtilsProvider = externalUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkoutsFragment> create(Provider<UserSession> userSessionProvider,
      Provider<ExternalUtils> externalUtilsProvider,
      Provider<WorkoutsPresenter> presenterProvider) {
    return new WorkoutsFragment_MembersInjector(userSessionProvider, externalUtilsProvider,
        presenterProvider);
  }

  /**
   * Calls each provider once per invocation, in the order session, utilities, presenter. Any value
   * the providers return, including null, is written unchecked.
   */
  @Override
  public void injectMembers(WorkoutsFragment instance) {
    injectUserSession(instance, userSessionProvider.get());
    injectExternalUtils(instance, externalUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation records which fragment field the setter targets. The setter writes the field
   * directly, overwriting any earlier value.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsFragment.userSession")
  public static void injectUserSession(WorkoutsFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsFragment.externalUtils")
  public static void injectExternalUtils(WorkoutsFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsFragment.presenter")
  public static void injectPresenter(WorkoutsFragment instance, WorkoutsPresenter presenter) {
    instance.presenter = presenter;
  }
}
