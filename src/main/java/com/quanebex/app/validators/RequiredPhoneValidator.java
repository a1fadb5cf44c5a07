/*
 * Phone check in which an empty value fails, so the field is required.
 */
package com.quanebex.app.validators;

public class RequiredPhoneValidator extends AbstractPhoneValidator {

  @Override
  public boolean isRequired() {
    return true;
  }
}
