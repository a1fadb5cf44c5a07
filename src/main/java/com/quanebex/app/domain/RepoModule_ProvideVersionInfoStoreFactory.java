/*
 * Provides a VersionInfoStore to Dagger through RepoModule.provideVersionInfoStore, which has no
 * inputs. The same type is a dependency of the UserSettingsRepo factory, which receives it through
 * a provider.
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
public final class RepoModule_ProvideVersionInfoStoreFactory implements Factory<VersionInfoStore> {
  private final RepoModule module;

  public RepoModule_ProvideVersionInfoStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public VersionInfoStore get() {
    return provideVersionInfoStore(module);
  }

  public static RepoModule_ProvideVersionInfoStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideVersionInfoStoreFactory(module);
  }

  public static VersionInfoStore provideVersionInfoStore(RepoModule instance) {
    // A null return from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionInfoStore());
  }
}
