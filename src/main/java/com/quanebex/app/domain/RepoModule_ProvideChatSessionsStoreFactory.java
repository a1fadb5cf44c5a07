/*
 * Supplies the ChatSessionsStore by calling RepoModule.provideChatSessionsStore, which takes no
 * arguments, so the factory keeps only the module. Each get() asks the module again, and a null
 * result fails with a NullPointerException instead of being injected.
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
public final class RepoModule_ProvideChatSessionsStoreFactory implements Factory<ChatSessionsStore> {
  private final RepoModule module;

  public RepoModule_ProvideChatSessionsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ChatSessionsStore get() {
    return provideChatSessionsStore(module);
  }

  public static RepoModule_ProvideChatSessionsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideChatSessionsStoreFactory(module);
  }

  public static ChatSessionsStore provideChatSessionsStore(RepoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatSessionsStore());
  }
}
