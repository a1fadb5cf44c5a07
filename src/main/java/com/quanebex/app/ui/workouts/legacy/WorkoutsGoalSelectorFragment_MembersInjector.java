/*
 * Fills the three injectable fields of WorkoutsGoalSelectorFragment (userSession, externalUtils
 * and presenter) from Dagger providers. injectMembers pulls a value from each provider and writes
 * it through the static inject methods. Those methods assign the fields directly from another
 * class, so the fields must not be private. The static methods can also be called one at a time to
 * set a single field, and each InjectedFieldSignature string names the fully qualified field its
 * method writes.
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
public final class WorkoutsGoalSelectorFragment_MembersInjector implements MembersInjector<WorkoutsGoalSelectorFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches fresh results.
   */
  private Provider<UserSession> userSessionProvider;

  private Provider<ExternalUtils> utilsProvider;

  private Provider<WorkoutsGoalSelectorPresenter> presenterProvider;

  public WorkoutsGoalSelectorFragment_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<ExternalUtils> utilsProvider,
      Provider<WorkoutsGoalSelectorPresenter> presenterProvider) {
    this.userSessionProvider = userSessionProvider;
    this.utilsProvider = utilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkoutsGoalSelectorFragment> create(
      Provider<UserSession> userSessionProvider, Provider<ExternalUtils> utilsProvider,
      Provider<WorkoutsGoalSelectorPresenter> presenterProvider) {
    return new WorkoutsGoalSelectorFragment_MembersInjector(userSessionProvider, utilsProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(WorkoutsGoalSelectorFragment instance) {
    // The order is session, utils, presenter, so the presenter provider is resolved last. Calling
    // injectMembers twice on the same fragment overwrites all three fields with whatever the
    // providers return then.
    injectUserSession(instance, userSessionProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Records the exact field this method assigns; the method name and the field name match here.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsGoalSelectorFragment.userSession")
  public static void injectUserSession(WorkoutsGoalSelectorFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsGoalSelectorFragment.externalUtils")
  public static void injectUtils(WorkoutsGoalSelectorFragment instance, ExternalUtils utils) {
    instance.externalUtils = utils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsGoalSelectorFragment.presenter")
  public static void injectPresenter(WorkoutsGoalSelectorFragment instance,
      WorkoutsGoalSelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
