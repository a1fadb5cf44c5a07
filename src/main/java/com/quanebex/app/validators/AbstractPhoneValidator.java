/*
 * Checks a trimmed phone number string through a fixed series of tests, returning false at the
 * first failure and logging the reason through Timber. Subclasses only decide whether an empty
 * value passes.
 */
package com.quanebex.app.validators;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

import timber.log.Timber;

abstract class AbstractPhoneValidator extends BaseValidator<CharSequence> {
  @Override
  public boolean validate(Annotation annotation, CharSequence value) {
    String trimmed = value.toString().trim();
    int length = trimmed.length();

    if (length == 0) {
      logMessage("empty");
      // Empty input passes only when the field is not required.
      return !isRequired();
    } else if (length > 30 || length < (trimmed.charAt(0) == '+' ? 4 : 3)) {
      logMessage("wrong length");
      return false;
    } else if (trimmed.lastIndexOf("+") > 0) { // '+' is only allowed as the first char
      logMessage("+ is at " + trimmed.lastIndexOf("+") + " position");
      return false;
    }

    //validating char by char
    for (int i = 0; i < length; i++) {
      // Only digits and the listed separators and symbols may appear.
      if ("0123456789 +#()*-,./;".indexOf(trimmed.charAt(i)) < 0) {
        logMessage("not incoming char '" + trimmed.charAt(i) + "'");
        return false;
      }
    }

    //checking duplicates
    char prev = 0x00;
    for (int i = 0; i < length; i++) {
      // A space, dash, dot or slash may not directly repeat itself: "12--3" fails, while "1 -2"
      // passes since the two differ.
      if (" -./".indexOf(trimmed.charAt(i)) >= 0) {
        if (trimmed.charAt(i) == prev) {
          logMessage("duplicated char '" + prev + "'");
          return false;
        }
        prev = trimmed.charAt(i);
      } else {
        prev = 0x00;
      }
    }

    //checking brackets
    boolean brackedOpen = false;
    // Brackets must close before another opens and cannot nest: "(12)(34)" passes, "((1))" and
    // "1)" fail.
    for (int i = 0; i < length; i++) {
      if (brackedOpen) {
        if (trimmed.charAt(i) == ')') {
          brackedOpen = false;
        } else if (trimmed.charAt(i) == '(') {
          logMessage("wrong '(' at " + i + " position");
          return false;
        }
      } else {
        if (trimmed.charAt(i) == '(') {
          brackedOpen = true;
        } else if (trimmed.charAt(i) == ')') {
          logMessage("wrong ')' at " + i + " position");
          return false;
        }
      }
    }
    if (brackedOpen) {
      logMessage("brackets is not closed");
      return false;
    }

    logMessage("PHONE NUMBER IS VALID");
    return true;
  }

  protected void logMessage(String text) {
    Timber.d("PhoneValidator: %1$s", text);
  }

  public abstract boolean isRequired();
}
