package wallet;

/**
 * The outcome of a withdraw step: the request's result, or why the tier can't be withdrawn yet.
 */
public enum WithdrawErrorCode {
    SUCCESS,
    FAILED,
    START_WITHDRAW,
    COIN_DISCONTENT,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT
}
