/*
 * Condition that holds exactly when the given Boolean is true.
 */
package com.quanebex.app.validators;

import eu.inmite.android.lib.validations.form.iface.ICondition;

public class CheckedCondition implements ICondition<Boolean> {
  @Override public boolean evaluate(Boolean value) {
    return value;
  }
}
