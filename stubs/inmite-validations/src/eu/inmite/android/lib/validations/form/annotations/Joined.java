// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form.annotations;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The validator gets a String[] of texts: the annotated view's first, then those of the views with
 * the given ids (the annotated view itself and views not shown are left out).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Joined {
    int[] value();

    Class<? extends BaseValidator> validator();

    int messageId();

    int order() default 0;
}
