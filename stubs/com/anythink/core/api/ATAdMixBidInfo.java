// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.core.api;

/** Bid information that the app may hand to the SDK for a mixed (bidding plus waterfall) auction. */
public final class ATAdMixBidInfo {
    private ATAdMixBidInfo() {
    }

    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static final class BidEntity {
        private final String bidId;
        private final String price;

        public BidEntity(String bidId, String price) {
            this.bidId = bidId;
            this.price = price;
        }
    }
}
