// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.iface;

/** Decides from a view's value whether a field's rules apply. */
public interface ICondition<T> {
    boolean evaluate(T value);
}
