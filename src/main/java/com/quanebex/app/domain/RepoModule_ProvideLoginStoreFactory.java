/*
 * Hands Dagger a LoginStore by calling RepoModule.provideLoginStore with no other inputs. That
 * store is one of the dependencies the LoginRepo factory resolves.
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
public final class RepoModule_ProvideLoginStoreFactory implements Factory<LoginStore> {
  private final RepoModule module;

  public RepoModule_ProvideLoginStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public LoginStore get() {
    return provideLoginStore(module);
  }

  public static RepoModule_ProvideLoginStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideLoginStoreFactory(module);
  }

  public static LoginStore provideLoginStore(RepoModule instance) {
    // Turns a null from the module method into a NullPointerException, so no null store is ever
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginStore());
  }
}
