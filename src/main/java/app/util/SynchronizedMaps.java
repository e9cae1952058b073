/*
 * Creates a new HashMap whose single calls each lock the wrapper; iterating over it still needs a
 * synchronized block on the map.
 */
package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SynchronizedMaps {
    public static <K, V> Map<K, V> newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<K, V>());
    }
}
