/*
 * Fills the injectable fields of a MoreFragment from three providers kept since construction or
 * create. injectMembers takes a value from each provider at call time. The bus and user session go
 * to QuaneBexBaseFragment_MembersInjector's static setters, and externalUtils is set by this
 * class's own static helper, which can also be called alone.
 */
package com.quanebex.app.member;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  /**
   * Providers are kept rather than values, so every injectMembers call gets whatever its provider
   * yields at that moment.
   */
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<ExternalUtils> externalUtilsProvider;

  public MoreFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<ExternalUtils> externalUtilsProvider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
    this.externalUtilsProvider = externalUtilsProvider;
  }

  public static MembersInjector<MoreFragment> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<ExternalUtils> externalUtilsProvider) {
    return new MoreFragment_MembersInjector(busProvider, userSessionProvider, externalUtilsProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Inherited fields are set through the base fragment's injector first; only externalUtils is
    // written by this class.
    QuaneBexBaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    QuaneBexBaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    injectExternalUtils(instance, externalUtilsProvider.get());
  }

  /**
   * The annotation names the exact field this static setter writes, so the two must stay in step
   * if the field is renamed.
   */
  @InjectedFieldSignature("com.quanebex.app.member.MoreFragment.externalUtils")
  public static void injectExternalUtils(MoreFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }
}
