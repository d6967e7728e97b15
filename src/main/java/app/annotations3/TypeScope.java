package app.annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import x4.w_2;

@w_2(Tags.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeScope {
}
