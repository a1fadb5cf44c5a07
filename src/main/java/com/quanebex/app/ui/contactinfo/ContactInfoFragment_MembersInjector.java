/*
 * Sets a ContactInfoFragment's presenter. injectMembers() pulls a presenter from the provider on
 * each call and passes it to the static injectPresenter(), which a component can also call
 * directly with a presenter it already holds.
 */
package com.quanebex.app.ui.contactinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ContactInfoFragment_MembersInjector implements MembersInjector<ContactInfoFragment> {
  private Provider<ContactInfoPresenter> presenterProvider;

  public ContactInfoFragment_MembersInjector(Provider<ContactInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactInfoFragment> create(
      Provider<ContactInfoPresenter> presenterProvider) {
    return new ContactInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactInfoFragment instance) {
    // Each call asks the provider again. Whether the same presenter comes back depends on how that
    // provider was built.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so ContactInfoFragment.presenter must
   * stay accessible from this package.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.contactinfo.ContactInfoFragment.presenter")
  public static void injectPresenter(ContactInfoFragment instance, ContactInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
