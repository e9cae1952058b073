// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
