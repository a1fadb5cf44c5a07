/*
 * Fills the bus, userSession and singleExecutor fields of a UserAutoUpdateBaseActivity.
 * injectMembers pulls one value from each provider and hands it to a static setter that assigns
 * the field directly, so the fields must be visible from this package. The static setters are
 * public so that other injection code can set a single field without building this injector.
 */
package com.quanebex.app;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.concurrent.SingleExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UserAutoUpdateBaseActivity_MembersInjector implements MembersInjector<UserAutoUpdateBaseActivity> {
  /**
   * The three providers are fixed in the constructor; whether each get() returns a new or a shared
   * object depends on the scope of that binding.
   */
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<SingleExecutor> executorProvider;

  public UserAutoUpdateBaseActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> executorProvider) {
    this.busProvider = busProvider;

    this.userSessionProvider = userSessionProvider;

    this.executorProvider = executorProvider;

  }

  @Override
  public void injectMembers(UserAutoUpdateBaseActivity instance) {
    // Fields are set in the order bus, userSession, singleExecutor; each provider is called once
    // per injectMembers call.
    injectBus(instance, busProvider.get());

    injectUserSession(instance, userSessionProvider.get());

    injectSingleExecutor(instance, executorProvider.get());

  }

  /**
   * The annotation records which field of the activity this setter writes; the method simply
   * assigns the passed value, null included.
   */
  @InjectedFieldSignature("com.quanebex.app.UserAutoUpdateBaseActivity.bus")
  public static void injectBus(UserAutoUpdateBaseActivity instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.UserAutoUpdateBaseActivity.userSession")
  public static void injectUserSession(UserAutoUpdateBaseActivity instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.UserAutoUpdateBaseActivity.singleExecutor")
  public static void injectSingleExecutor(UserAutoUpdateBaseActivity instance,
      SingleExecutor singleExecutor) {
    instance.singleExecutor = singleExecutor;
  }
}
