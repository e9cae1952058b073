// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.core.api;

/** The adapter through which the SDK holds one network's ad. */
public interface IATBaseAdAdapter {
}
