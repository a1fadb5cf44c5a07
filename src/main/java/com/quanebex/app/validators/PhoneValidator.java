/*
 * Phone check in which an empty value passes, so the field is optional.
 */
package com.quanebex.app.validators;

public class PhoneValidator extends AbstractPhoneValidator {

  @Override
  public boolean isRequired() {
    return false;
  }
}
