/*
 * Supplies mix-bidding data to the AnyThink SDK. Each request is logged, then the bidding-transfer
 * config from AppEnv is checked. If it is enabled, entries are gathered from the ad info, and when
 * any exist two of them are returned as a BidEntity.
 */
package ads.reward

import ads.sdk.AppEnv
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.core.detail.GatherEntry
import ZenmeTix.StringUtils
import logging.LoggerHolder.AdLogger

object BiddingInfoProvider : ATAdMixBidInfo.XBiddingInfo() {
    override fun getBiddingInfo(adInfo: ATAdInfo?): ATAdMixBidInfo.BidEntity? {
        AdLogger.begin(StringUtils.process("", "").toString())
            .log(StringUtils.process("", "").toString())
        // A null config counts as disabled, so the method falls through to return null.
        val transfer = AppEnv.shared.requireConfig().biddingInfoTransferConfig
        // Bidding info is only handed over while the transfer is enabled
        if(transfer?.isEnabled == true){
            val gather = GatherEntry.gather(adInfo)
            if(!gather.isNullOrEmpty()){
                // A key missing from the gathered map gives the text "null" here, because toString
                // runs on the nullable lookup.
                val bidId = gather[StringUtils.process("", "")].toString()
                val price = gather[StringUtils.process("", "")].toString()
                AdLogger.begin(StringUtils.process("", "").toString())
                    .log(StringUtils.process("", "").toString() +
                            bidId + StringUtils.process("", "") +
                            price + StringUtils.process("", "") +
                            gather)
                return ATAdMixBidInfo.BidEntity(bidId, price)
            }
        }
        return null
    }

}
