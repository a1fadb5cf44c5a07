/*
 * Passes when at least one string has non-whitespace content and is not the literal text "null";
 * an empty array fails.
 */
package com.quanebex.app.validators;

import android.text.TextUtils;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

public class AnyValidator extends BaseValidator<String[]> {
  @Override
  public boolean validate(Annotation annotation, String[] values) {
    for (String value : values) {
      int len = TextUtils.getTrimmedLength(value);
      if (len > 0 && !"null".equals(value)) {
        return true;
      }
    }
    return false;
  }
}
