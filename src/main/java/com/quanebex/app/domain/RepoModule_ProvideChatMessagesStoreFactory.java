/*
 * Supplies the ChatMessagesStore by calling RepoModule.provideChatMessagesStore, which takes no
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
public final class RepoModule_ProvideChatMessagesStoreFactory implements Factory<ChatMessagesStore> {
  private final RepoModule module;

  public RepoModule_ProvideChatMessagesStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ChatMessagesStore get() {
    return provideChatMessagesStore(module);
  }

  public static RepoModule_ProvideChatMessagesStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideChatMessagesStoreFactory(module);
  }

  public static ChatMessagesStore provideChatMessagesStore(RepoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatMessagesStore());
  }
}
