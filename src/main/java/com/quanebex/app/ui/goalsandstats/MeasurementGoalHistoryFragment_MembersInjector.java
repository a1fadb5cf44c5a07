/*
 * Fills the presenter and userSession fields of a MeasurementGoalHistoryFragment from two
 * providers. injectMembers pulls one value from each provider and assigns them through static
 * injectors. A component can also call those injectors directly with values it resolved itself.
 * The fields are written straight onto the fragment, so they must be visible from this package.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MeasurementGoalHistoryFragment_MembersInjector implements MembersInjector<MeasurementGoalHistoryFragment> {
  private Provider<MeasurementGoalHistoryPresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  /**
   * Plain assignment with no null check. The annotation records which fragment field this method
   * fills.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.MeasurementGoalHistoryFragment.presenter")
  public static void injectPresenter(MeasurementGoalHistoryFragment instance,
      MeasurementGoalHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.MeasurementGoalHistoryFragment.userSession")
  public static void injectSession(MeasurementGoalHistoryFragment instance, UserSession session) {
    instance.userSession = session;
  }

  public MeasurementGoalHistoryFragment_MembersInjector(
      Provider<MeasurementGoalHistoryPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MeasurementGoalHistoryFragment> create(
      Provider<MeasurementGoalHistoryPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    return new MeasurementGoalHistoryFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(MeasurementGoalHistoryFragment instance) {
    // The presenter is set before the session. Each call asks both providers again, so injecting
    // the same fragment twice can replace both fields.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
