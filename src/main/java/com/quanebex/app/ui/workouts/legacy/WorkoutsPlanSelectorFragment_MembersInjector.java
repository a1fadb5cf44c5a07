/*
 * Populates WorkoutsPlanSelectorFragment's userSession, externalUtils and presenter fields from
 * three providers. injectMembers resolves them in that order and delegates each to a static method
 * that assigns the field directly, so the fields cannot be private. Those static methods can also
 * be used alone to set a single field.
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
public final class WorkoutsPlanSelectorFragment_MembersInjector implements MembersInjector<WorkoutsPlanSelectorFragment> {
  /**
   * Providers are held, not values, so each injectMembers call fetches fresh instances.
   */
  private Provider<UserSession> sessionProvider;

  private Provider<ExternalUtils> utilsProvider;

  private Provider<WorkoutsPlanSelectorPresenter> presenterProvider;

  public WorkoutsPlanSelectorFragment_MembersInjector(Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider,
      Provider<WorkoutsPlanSelectorPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkoutsPlanSelectorFragment> create(
      Provider<UserSession> sessionProvider, Provider<ExternalUtils> utilsProvider,
      Provider<WorkoutsPlanSelectorPresenter> presenterProvider) {
    return new WorkoutsPlanSelectorFragment_MembersInjector(sessionProvider, utilsProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(WorkoutsPlanSelectorFragment instance) {
    // The session is set first and the presenter last. Every provider's get() runs on each call,
    // so re-injecting the same fragment replaces all three fields.
    injectSession(instance, sessionProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Names the target field userSession, which differs from this method's name.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsPlanSelectorFragment.userSession")
  public static void injectSession(WorkoutsPlanSelectorFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsPlanSelectorFragment.externalUtils")
  public static void injectUtils(WorkoutsPlanSelectorFragment instance, ExternalUtils utils) {
    instance.externalUtils = utils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsPlanSelectorFragment.presenter")
  public static void injectPresenter(WorkoutsPlanSelectorFragment instance,
      WorkoutsPlanSelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
