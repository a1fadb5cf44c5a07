// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.annotations;

import eu.inmite.android.lib.validations.form.iface.ICondition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field's rules run only while the condition holds for the value of the view {@link #viewId()}
 * (read through its field adapter with no annotation).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Condition {
    Class<? extends ICondition> value();

    int viewId();
}
