/*
 * Provides the AppointmentStore from the module with no other inputs. get delegates to the static
 * provide method, which calls the module and checks the result.
 */
package com.quanebex.app.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAppointmentStoreFactory implements Factory<AppointmentStore> {
  private final RepoModule module;

  public RepoModule_ProvideAppointmentStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AppointmentStore get() {
    return provideAppointmentStore(module);
  }

  public static RepoModule_ProvideAppointmentStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAppointmentStoreFactory(module);
  }

  public static AppointmentStore provideAppointmentStore(RepoModule instance) {
    // Throws NullPointerException if the module returns null, so no null store is handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentStore());
  }
}
