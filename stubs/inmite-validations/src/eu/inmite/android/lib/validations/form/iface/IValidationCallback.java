// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.iface;

import android.view.View;

import eu.inmite.android.lib.validations.form.FormValidator;

import java.util.List;

/** Gets the outcome of one validation run: the failures in rule order and the views that passed. */
public interface IValidationCallback {
    void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations,
                            List<View> passedValidations);
}
