package com.quanebex.app.widget;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ProgressDialogFragment_MembersInjector implements MembersInjector<ProgressDialogFragment> {
  private Provider<Bus> busProvider;

  @InjectedFieldSignature("com.quanebex.app.widget.ProgressDialogFragment.bus")
  public static void injectBus(ProgressDialogFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @Override
  public void injectMembers(ProgressDialogFragment instance) {
    injectBus(instance, busProvider.get());
  }
}
