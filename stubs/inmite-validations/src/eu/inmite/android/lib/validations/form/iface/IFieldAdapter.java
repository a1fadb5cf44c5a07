// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.iface;

import android.view.View;

import java.lang.annotation.Annotation;

/** Reads the value a validator checks from a kind of view. */
public interface IFieldAdapter<V extends View, T> {
    T getFieldValue(Annotation annotation, V field);
}
