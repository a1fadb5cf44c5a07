/*
 * Injects the presenter and userSession fields of a ManageMeasurementGoalFragment. injectMembers
 * pulls both from stored providers, while the static setters accept values the caller already
 * holds.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ManageMeasurementGoalFragment_MembersInjector implements MembersInjector<ManageMeasurementGoalFragment> {
  /**
   * Providers are stored, not values, so every injectMembers call queries them again.
   */
  private Provider<ManageMeasurementGoalPresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  public ManageMeasurementGoalFragment_MembersInjector(
      Provider<ManageMeasurementGoalPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ManageMeasurementGoalFragment> create(
      Provider<ManageMeasurementGoalPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    return new ManageMeasurementGoalFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.ManageMeasurementGoalFragment.presenter")
  public static void injectPresenter(ManageMeasurementGoalFragment instance,
      ManageMeasurementGoalPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.ManageMeasurementGoalFragment.userSession")
  public static void injectSession(ManageMeasurementGoalFragment instance,
      UserSession userSession) {
    // Direct field write with no null check; despite its name, injectSession fills userSession.
    instance.userSession = userSession;
  }

  @Override
  public void injectMembers(ManageMeasurementGoalFragment instance) {
    // The session is written before the presenter, unlike
    // ManageAutomatedGoalFragment_MembersInjector; if the presenter provider throws, the fragment
    // is left with its session set but its presenter unchanged.
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
