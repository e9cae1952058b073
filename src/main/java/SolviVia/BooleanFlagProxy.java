/*
 * Calls the singleton initializer's initialize first on every call, then returns the ready state.
 */
package SolviVia;

import state.ReadyState;

public final class BooleanFlagProxy {
    public static boolean isReady() {
        core.Initializer.getInstance().initialize();
        return ReadyState.isReady();
    }
}
