package ads.reward

import ads.sdk.StrategyManager
import com.anythink.core.api.ATAdInfo

/** The network that filled a TopOn ad (TopOn's network firm id). */
fun ATAdInfo.resolveSlotId(): Int = networkFirmId

/** That network's app key in the strategy ("" when it has none). */
fun resolveAdKey(atAdInfo: ATAdInfo): String = StrategyManager.getInstance().getKey(atAdInfo.resolveSlotId()).orEmpty()
