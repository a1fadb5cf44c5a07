/*
 * Turns a compound button into a Boolean that is true when its checked state matches the expected
 * one: the Checked annotation's value, or true without an annotation.
 */
package com.quanebex.app.validators;

import android.widget.CompoundButton;

import eu.inmite.android.lib.validations.form.annotations.Checked;
import eu.inmite.android.lib.validations.form.iface.IFieldAdapter;

import java.lang.annotation.Annotation;

public class CompoundFieldAdapter implements IFieldAdapter<CompoundButton, Boolean> {
  @Override public Boolean getFieldValue(Annotation annotation, CompoundButton field) {
    boolean onValueCheck = annotation == null || ((Checked) annotation).value();
    // With Checked(false), an unchecked box yields true.
    return onValueCheck == field.isChecked();
  }
}
