package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x4.f0_2;
import x4.q_2;

/**
 * Source retention drops it at compile time. The empty target allows it only inside other
 * annotations.
 */
@Documented
@q_2
@Retention(RetentionPolicy.SOURCE)
@Target({})
@f0_2({})
public @interface SourceRetainedMarker {
}
