package wallet;

/**
 * Holds no constants or methods; final, so it cannot be extended.
 */
public final class WithdrawErrorCode {
}
