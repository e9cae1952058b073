// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.ads;

import android.content.Context;

import standin.StandIn;

/** The common base of the ads: their slot, bid token and price. */
public abstract class LiteAbstractAD {
    protected final Context context;
    protected final String posId;
    protected final String token;
    private int bidEcpm = -1;

    protected LiteAbstractAD(Context context, String posId, String token) {
        StandIn.track(context);
        this.context = StandIn.context(context);
        this.posId = posId;
        this.token = token;
    }

    /** The price: what the app set with setBidECPM, else the stand-in's plain eCPM. */
    public int getECPM() {
        return bidEcpm >= 0 ? bidEcpm : StandIn.ECPM;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    protected final boolean fills() {
        return StandIn.fills(posId);
    }
}
