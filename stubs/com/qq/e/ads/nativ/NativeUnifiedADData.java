// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.ads.nativ;

import standin.StandIn;

/** One self-rendered native ad: the app draws it from its data. */
public class NativeUnifiedADData {
    public int getECPM() {
        return StandIn.ECPM;
    }
}
