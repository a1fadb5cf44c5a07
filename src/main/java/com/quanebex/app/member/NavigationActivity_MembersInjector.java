/*
 * Fills the injectable fields of a NavigationActivity from five providers given to the constructor
 * or to the static create factory. injectMembers draws one value from each provider on every call.
 * The bus, user session and single executor go through
 * UserAutoUpdateBaseActivity_MembersInjector's static setters. The serial executor and shared
 * preferences are written by this class's own static setters, which write the activity's fields
 * directly and can also be called alone.
 */
package com.quanebex.app.member;

import android.content.SharedPreferences;

import com.quanebex.app.UserAutoUpdateBaseActivity_MembersInjector;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.concurrent.SerialExecutor;
import com.quanebex.app.concurrent.SingleExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call receives whatever the
   * provider returns at that time.
   */
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<SingleExecutor> singleExecutorProvider;

  private Provider<SerialExecutor> serialExecutorProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  public NavigationActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
    this.singleExecutorProvider = singleExecutorProvider;
    this.serialExecutorProvider = serialExecutorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NavigationActivity> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NavigationActivity_MembersInjector(busProvider, userSessionProvider,
        singleExecutorProvider, serialExecutorProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Fields declared on the base activity are set first, then the two fields declared on
    // NavigationActivity.
    UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, singleExecutorProvider.get());
    injectSerialExecutor(instance, serialExecutorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes; rename both together.
   */
  @InjectedFieldSignature("com.quanebex.app.member.NavigationActivity.serialExecutor")
  public static void injectSerialExecutor(NavigationActivity instance,
       SerialExecutor serialExecutor) {
    instance.serialExecutor = serialExecutor;
  }

  @InjectedFieldSignature("com.quanebex.app.member.NavigationActivity.sharedPreferences")
  public static void injectSharedPreferences(NavigationActivity instance,
       SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
