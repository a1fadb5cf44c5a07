/*
 * Builds a UtilityRepo for Dagger from a SingleExecutor and a SerialExecutor, resolved through
 * their providers and passed to RepoModule.provideUtilityRepo. It takes no AF or AFA, only the two
 * executors. The factory caches nothing, so every get() asks both providers and the module anew.
 */
package com.quanebex.app.domain;

import com.quanebex.app.concurrent.SerialExecutor;
import com.quanebex.app.concurrent.SingleExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideUtilityRepoFactory implements Factory<UtilityRepo> {
  private final RepoModule module;

  private final Provider<SingleExecutor> singleExecutorProvider;

  private final Provider<SerialExecutor> serialExecutorProvider;

  public RepoModule_ProvideUtilityRepoFactory(RepoModule module,
      Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider) {
    this.module = module;
    this.singleExecutorProvider = singleExecutorProvider;
    this.serialExecutorProvider = serialExecutorProvider;
  }

  @Override
  public UtilityRepo get() {
    // The SingleExecutor is resolved before the SerialExecutor, matching the module method's
    // parameter order.
    return provideUtilityRepo(module, singleExecutorProvider.get(), serialExecutorProvider.get());
  }

  public static RepoModule_ProvideUtilityRepoFactory create(RepoModule module,
      Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider) {
    return new RepoModule_ProvideUtilityRepoFactory(module, singleExecutorProvider, serialExecutorProvider);
  }

  public static UtilityRepo provideUtilityRepo(RepoModule instance, SingleExecutor singleExecutor,
      SerialExecutor serialExecutor) {
    // The two executor types differ, so the compiler enforces the argument order; a null result
    // still fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUtilityRepo(singleExecutor, serialExecutor));
  }
}
