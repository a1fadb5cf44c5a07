package com.quanebex.app.validators;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

import timber.log.Timber;

abstract class AbstractPhoneValidator extends BaseValidator<CharSequence> {
  @Override
  public boolean validate(Annotation annotation, CharSequence value) {
    // Every check works on the trimmed text, so surrounding whitespace never counts toward the
    // length.
    String tempString = value.toString().trim();
    int cLength = tempString.length();

    if (cLength == 0) {
      logMessage("empty");
      // Empty input passes only when the field is not required.
      return !isRequired();
    } else if (cLength > 30 || cLength < (tempString.charAt(0) == '+' ? 4 : 3)) {
      logMessage("wrong length");
      return false;
    } else if (tempString.lastIndexOf("+") > 0) { // '+' is only allowed as the first char
      logMessage("+ is at " + tempString.lastIndexOf("+") + " position");
      return false;
    }

    //validating char by char
    for (int i = 0; i < cLength; i++) {
      if ("0123456789 +#()*-,./;".indexOf(tempString.charAt(i)) < 0) {
        logMessage("not incoming char '" + tempString.charAt(i) + "'");
        return false;
      }
    }

    //checking duplicates
    char prev = 0x00;
    for (int i = 0; i < cLength; i++) {
      if (" -./".indexOf(tempString.charAt(i)) >= 0) {
        if (tempString.charAt(i) == prev) {
          logMessage("duplicated char '" + prev + "'");
          return false;
        }
        prev = tempString.charAt(i);
      } else {
        prev = 0x00;
      }
    }

    //checking brackets
    boolean brackedOpen = false;
    for (int i = 0; i < cLength; i++) {
      if (brackedOpen) {
        if (tempString.charAt(i) == ')') {
          brackedOpen = false;
        } else if (tempString.charAt(i) == '(') {
          logMessage("wrong '(' at " + i + " position");
          return false;
        }
      } else {
        if (tempString.charAt(i) == '(') {
          brackedOpen = true;
        } else if (tempString.charAt(i) == ')') {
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
