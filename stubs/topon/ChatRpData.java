// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package topon;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The networks (and their ad classes) that a TopOn custom adapter brings: none in the stand-in. */
public final class ChatRpData {
    public static Map<Integer, String> networkMap;
    public static List<Class> classes = Collections.emptyList();
}
