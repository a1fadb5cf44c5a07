// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The checked state a compound button is expected to have. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Checked {
    boolean value() default true;
}
