/*
 * Accepts every value, including empty ones, so the field always passes.
 */
package com.quanebex.app.validators;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

public class AnyValueValidator extends BaseValidator<CharSequence> {

  @Override public boolean validate(Annotation annotation, CharSequence value) {
    return true;
  }
}
