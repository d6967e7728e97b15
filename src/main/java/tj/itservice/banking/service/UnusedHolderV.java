/*
 * Declares an empty final class with no fields or methods.
 */
package tj.itservice.banking.service;

public final class UnusedHolderV {
}
