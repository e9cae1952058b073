// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package topon;

import java.util.HashMap;
import java.util.List;

/** Which classes hold a TopOn network's real ad, by network: the stand-in TopOn fills from no other network. */
public final class AdSourceMapper {
    public static HashMap<Integer, List<Class>> forType(int adType) {
        return new HashMap<>();
    }
}
