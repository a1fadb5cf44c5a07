/*
 * Creates a UserUnitsRepo for Dagger from an AF and a UserUnitsStore, each taken from its provider
 * and forwarded to RepoModule.provideUserUnitsRepo. The constructor and create() only record the
 * module and providers, so nothing is resolved until get(). Each get() repeats the whole chain
 * without caching.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideUserUnitsRepoFactory implements Factory<UserUnitsRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<UserUnitsStore> storeProvider;

  public RepoModule_ProvideUserUnitsRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<UserUnitsStore> storeProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserUnitsRepo get() {
    return provideUserUnitsRepo(module, afProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideUserUnitsRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<UserUnitsStore> storeProvider) {
    return new RepoModule_ProvideUserUnitsRepoFactory(module, afProvider, storeProvider);
  }

  public static UserUnitsRepo provideUserUnitsRepo(RepoModule instance, AF af,
      UserUnitsStore store) {
    // Direct callers can bypass the providers with this static method; the null check on the
    // module's result applies either way.
    return Preconditions.checkNotNullFromProvides(instance.provideUserUnitsRepo(af, store));
  }
}
