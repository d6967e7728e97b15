/*
 * Declares an empty final class with no members or behaviour.
 */
package tj.itservice.banking.beforelogin;

public final class UtilityHolder {
}
