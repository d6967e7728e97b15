package app.annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x4.f0_2;
import x4.h_2;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2({})
@h_2
@Retention(RetentionPolicy.RUNTIME)
public @interface Tags {

    // Defaults to an empty array, so the annotation can be written with no arguments.
    String[] value() default {};
}
