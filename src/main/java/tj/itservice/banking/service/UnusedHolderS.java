/*
 * Holds one static method whose body does nothing when called.
 */
package tj.itservice.banking.service;

public final class UnusedHolderS {

  @SuppressWarnings("EmptyMethod")
  public static void performNoOp() {
  }
}
