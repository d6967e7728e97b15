package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.InvisibleQualifier;

/**
 * Source retention drops it at compile time. The empty target allows it only inside other
 * annotations.
 */
@Documented
@InvisibleQualifier
@Retention(RetentionPolicy.SOURCE)
@Target({})
@SubtypeOf({})
public @interface SourceRetainedMarker {
}
