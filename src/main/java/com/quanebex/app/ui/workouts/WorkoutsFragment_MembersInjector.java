/*
 * Fills the externalUtils and userSession fields of a WorkoutsFragment, either from two stored
 * providers via injectMembers or through the static setters, which DaggerWorkoutsComponent calls
 * with values read from its UserComponent.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
public final class WorkoutsFragment_MembersInjector implements MembersInjector<WorkoutsFragment> {
  private Provider<ExternalUtils> externalUtilsProvider;

  private Provider<UserSession> userSessionProvider;

  public WorkoutsFragment_MembersInjector(Provider<ExternalUtils> externalUtilsProvider,
      Provider<UserSession> userSessionProvider) {
    this.externalUtilsProvider = externalUtilsProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<WorkoutsFragment> create(
      Provider<ExternalUtils> externalUtilsProvider, Provider<UserSession> userSessionProvider) {
    return new WorkoutsFragment_MembersInjector(externalUtilsProvider, userSessionProvider);
  }

  // External utils are set before the session; each call fetches fresh values from both providers.
  @Override
  public void injectMembers(WorkoutsFragment instance) {
    injectExternalUtils(instance, externalUtilsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  // Direct assignment with no null check; the field must be accessible from this package.
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.WorkoutsFragment.externalUtils")
  public static void injectExternalUtils(WorkoutsFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.WorkoutsFragment.userSession")
  public static void injectUserSession(WorkoutsFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
