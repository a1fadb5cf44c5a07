// Stand-in for the inmite form-validation library (android-validation-komensky), which no registry
// serves. Own code written from the app's callers (its validators package and the annotated screens).
package eu.inmite.android.lib.validations.form;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.Condition;
import eu.inmite.android.lib.validations.form.annotations.Custom;
import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.iface.ICondition;
import eu.inmite.android.lib.validations.form.iface.IFieldAdapter;
import eu.inmite.android.lib.validations.form.iface.IValidationCallback;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Validates the View fields of a target object (a fragment, or a holder of bound views) from their
 * annotations. All rules of the form run in ascending {@code order} (ties keep field and annotation
 * declaration order); a view stops at its first failing rule, so it gets at most one failure. Views
 * that are not shown (they or a parent not VISIBLE) and fields whose {@link Condition} does not hold
 * are not checked and count as passed.
 */
public final class FormValidator {

    /** One failed view and the message of the rule it failed. */
    public static final class ValidationFail {
        public final View view;
        public final String message;

        ValidationFail(View view, String message) {
            this.view = view;
            this.message = message;
        }
    }

    private static final Map<Class<?>, IFieldAdapter<View, ?>> ADAPTERS = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private FormValidator() {
    }

    /** Reads views of {@code viewClass} (and its subclasses) through a new {@code adapterClass}. */
    @SuppressWarnings("unchecked")
    public static synchronized void registerViewAdapter(Class<? extends View> viewClass,
                                                        Class<? extends IFieldAdapter> adapterClass) {
        ADAPTERS.put(viewClass, (IFieldAdapter<View, ?>) newInstance(adapterClass));
    }

    /** Validates every annotated view of {@code target}; returns the result also given to the callback. */
    public static boolean validate(Context context, Object target, IValidationCallback callback) {
        return run(context, target, null, null, callback);
    }

    /**
     * Validates only the field of {@code target} that holds {@code targetView}; views named by id are
     * looked up in {@code formContainer} first.
     */
    public static boolean validateSingleView(Object target, View formContainer, View targetView,
                                             IValidationCallback callback) {
        Context context = (formContainer != null ? formContainer : targetView).getContext();
        return run(context, target, formContainer, targetView, callback);
    }

    private static final class Rule {
        final View view;
        final Annotation annotation;
        final int order;

        Rule(View view, Annotation annotation, int order) {
            this.view = view;
            this.annotation = annotation;
            this.order = order;
        }
    }

    private static synchronized boolean run(Context context, Object target, View container, View only,
                                            IValidationCallback callback) {
        Map<View, Boolean> views = new LinkedHashMap<>(); // view -> failed
        List<Rule> rules = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != null && !isPlatformClass(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                List<Annotation> checks = new ArrayList<>();
                for (Annotation a : field.getDeclaredAnnotations()) {
                    // Only these four rule annotations are read in this stub; the inmite library's
                    // others, such as NotEmpty or MinLength, are ignored, so a field carrying only
                    // those is never checked.
                    if (a instanceof Custom || a instanceof RegExp || a instanceof Joined || a instanceof MinNumberValue) {
                        checks.add(a);
                    }
                }
                if (checks.isEmpty() || !View.class.isAssignableFrom(field.getType())) continue;
                View view = (View) read(field, target);
                if (view == null || (only != null && view != only) || views.containsKey(view)) continue;
                views.put(view, false);
                Condition condition = field.getAnnotation(Condition.class);
                if (!isShown(view) || (condition != null && !conditionHolds(condition, view, container))) continue;
                for (Annotation a : checks) rules.add(new Rule(view, a, orderOf(a)));
            }
        }
        rules.sort((a, b) -> Integer.compare(a.order, b.order));

        List<ValidationFail> failed = new ArrayList<>();
        for (Rule rule : rules) {
            if (views.get(rule.view)) continue;
            if (!passes(rule, container)) {
                views.put(rule.view, true);
                Context ctx = context != null ? context : rule.view.getContext();
                failed.add(new ValidationFail(rule.view, ctx.getString(messageIdOf(rule.annotation))));
            }
        }
        List<View> passed = new ArrayList<>();
        for (Map.Entry<View, Boolean> entry : views.entrySet()) {
            if (!entry.getValue()) passed.add(entry.getKey());
        }
        boolean result = failed.isEmpty();
        if (callback != null) callback.validationComplete(result, failed, passed);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static boolean passes(Rule rule, View container) {
        Annotation a = rule.annotation;
        if (a instanceof Custom) {
            BaseValidator<Object> validator = (BaseValidator<Object>) newInstance(((Custom) a).value());
            return validator.validate(a, valueOf(rule.view, a));
        }
        String text = String.valueOf(valueOf(rule.view, a));
        if (a instanceof RegExp) {
            return text.isEmpty() || Pattern.compile(((RegExp) a).value()).matcher(text).matches();
        }
        if (a instanceof MinNumberValue) {
            try {
                BigDecimal number = new BigDecimal(text.trim().replace(',', '.'));
                return number.compareTo(new BigDecimal(((MinNumberValue) a).value())) >= 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        Joined joined = (Joined) a;
        List<String> texts = new ArrayList<>();
        texts.add(text);
        for (int id : joined.value()) {
            View other = findView(rule.view, container, id);
            if (other != null && other != rule.view && isShown(other)) texts.add(String.valueOf(valueOf(other, null)));
        }
        BaseValidator<Object> validator = (BaseValidator<Object>) newInstance(joined.validator());
        return validator.validate(a, texts.toArray(new String[0]));
    }

    @SuppressWarnings("unchecked")
    private static boolean conditionHolds(Condition condition, View view, View container) {
        View subject = findView(view, container, condition.viewId());
        if (subject == null) return true;
        ICondition<Object> test = (ICondition<Object>) newInstance(condition.value());
        return test.evaluate(valueOf(subject, null));
    }

    /** The value of a view: through the adapter registered for its class (or a superclass), else a TextView's text. */
    private static Object valueOf(View view, Annotation annotation) {
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) {
            IFieldAdapter<View, ?> adapter = ADAPTERS.get(type);
            if (adapter != null) return adapter.getFieldValue(annotation, view);
        }
        if (view instanceof TextView) return ((TextView) view).getText();
        throw new IllegalArgumentException("No field adapter for " + view.getClass().getName());
    }

    private static View findView(View from, View container, int id) {
        View found = container != null ? container.findViewById(id) : null;
        return found != null ? found : from.getRootView().findViewById(id);
    }

    private static boolean isShown(View view) {
        View current = view;
        while (true) {
            if (current.getVisibility() != View.VISIBLE) return false;
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) return true;
            current = (View) parent;
        }
    }

    private static int orderOf(Annotation a) {
        if (a instanceof Custom) return ((Custom) a).order();
        if (a instanceof RegExp) return ((RegExp) a).order();
        if (a instanceof MinNumberValue) return ((MinNumberValue) a).order();
        return ((Joined) a).order();
    }

    private static int messageIdOf(Annotation a) {
        if (a instanceof Custom) return ((Custom) a).messageId();
        if (a instanceof RegExp) return ((RegExp) a).messageId();
        if (a instanceof MinNumberValue) return ((MinNumberValue) a).messageId();
        return ((Joined) a).messageId();
    }

    private static boolean isPlatformClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("kotlin.");
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Can't read " + field, e);
        }
    }

    private static Object newInstance(Class<?> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
