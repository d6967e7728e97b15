package app.annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x4.f0_2;
import x4.g0_2;
import x4.i0_2;

/**
 * Has no elements, so it acts as a bare marker; runtime retention keeps it readable through
 * reflection.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2(Tags.class)
@g0_2({
        i0_2.EXPLICIT_LOWER_BOUND,
        i0_2.EXPLICIT_UPPER_BOUND,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeBounds {
}
