/*
 * Supplies the AiInProgressItemsStore from the module with no other inputs. get and the static
 * provide method follow the same path, so calling the static method directly behaves exactly like
 * get.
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
public final class RepoModule_ProvideAiInProgressItemsStoreFactory implements Factory<AiInProgressItemsStore> {
  private final RepoModule module;

  public RepoModule_ProvideAiInProgressItemsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AiInProgressItemsStore get() {
    return provideAiInProgressItemsStore(module);
  }

  public static RepoModule_ProvideAiInProgressItemsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAiInProgressItemsStoreFactory(module);
  }

  public static AiInProgressItemsStore provideAiInProgressItemsStore(RepoModule instance) {
    // The non-null check throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAiInProgressItemsStore());
  }
}
