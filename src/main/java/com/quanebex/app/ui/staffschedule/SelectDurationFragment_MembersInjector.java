/*
 * Fills the presenter and userSession fields of a SelectDurationFragment. injectMembers pulls both
 * values from held providers, while the static injectPresenter and injectUserSession let a
 * component assign values it resolved itself. Each field is assigned as given, with no null check
 * here.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SelectDurationFragment_MembersInjector implements MembersInjector<SelectDurationFragment> {
  /**
   * The providers are stored without wrapping, so each injectMembers call invokes get on them
   * once; any sharing of instances depends on what the caller passes in.
   */
  private Provider<SelectDurationPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public SelectDurationFragment_MembersInjector(Provider<SelectDurationPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<SelectDurationFragment> create(
      Provider<SelectDurationPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new SelectDurationFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(SelectDurationFragment instance) {
    // The presenter is assigned before the session, matching the order the select-duration
    // component uses when it calls the static methods directly.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.SelectDurationFragment.presenter")
  public static void injectPresenter(SelectDurationFragment instance,
      SelectDurationPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.SelectDurationFragment.userSession")
  public static void injectUserSession(SelectDurationFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
