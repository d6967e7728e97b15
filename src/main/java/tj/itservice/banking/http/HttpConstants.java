/*
 * Declares a final class that has no fields or methods.
 */
package tj.itservice.banking.http;

public final class HttpConstants {
}
