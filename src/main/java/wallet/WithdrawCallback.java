/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package wallet;

public final class WithdrawCallback {
}
