// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.validators;

import java.lang.annotation.Annotation;

/** A validation rule over a view's value, made by FormValidator through its no-argument constructor. */
public abstract class BaseValidator<T> {
    public abstract boolean validate(Annotation annotation, T value);
}
