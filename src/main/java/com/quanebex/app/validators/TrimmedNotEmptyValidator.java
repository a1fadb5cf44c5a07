/*
 * Passes only when the value has at least one character left after trimming; whitespace-only input
 * fails.
 */
package com.quanebex.app.validators;

import android.text.TextUtils;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

public class TrimmedNotEmptyValidator extends BaseValidator<CharSequence> {
  @Override public boolean validate(Annotation annotation, CharSequence value) {
    int len = TextUtils.getTrimmedLength(value);
    return len > 0;
  }
}
