/*
 * Declares a final class that has no fields or methods.
 */
package tj.itservice.banking.counterparty;

public final class CounterpartyConstants {
}
