package tj.itservice.banking.utils;

/**
 * Declares a final class with no fields, methods or declared constructors.
 */
public final class UnusedUtils {
}
