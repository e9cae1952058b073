// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import com.kwad.components.ad.reward.KsRewardVideoAdControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandIn;

/** Loads ads for a scene; each load answers on the main looper with the stand-in's own ads, or "no ad". */
public class KsLoadManager {
    KsLoadManager() {
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private interface Answer {
        void fill();

        void noAd();
    }

    /**
     * Fill or no-ad is decided locally from the slot id and posted to the main looper, not fetched
     * from Kuaishou's servers as in the real SDK.
     */
    private static void answer(final KsScene scene, final Answer answer) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fills(String.valueOf(scene.getPosId()))) {
                    answer.fill();
                } else {
                    answer.noAd();
                }
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        answer(scene, new Answer() {
            public void fill() {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
            }

            public void noAd() {
                // Every failure here is the same no-ad code; the real SDK reports various codes,
                // such as network errors.
                listener.onError(StandIn.NO_AD, "no ad");
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        answer(scene, new Answer() {
            public void fill() {
                List<KsFeedAd> ads = new ArrayList<>();
                // Always exactly adNum ads here, where the real SDK can return fewer than asked.
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new KsFeedAd(scene));
                }
                listener.onFeedAdLoad(ads);
            }

            public void noAd() {
                listener.onError(StandIn.NO_AD, "no ad");
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        answer(scene, new Answer() {
            public void fill() {
                List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }

            public void noAd() {
                listener.onError(StandIn.NO_AD, "no ad");
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        answer(scene, new Answer() {
            public void fill() {
                List<KsRewardVideoAd> ads =
                        Collections.<KsRewardVideoAd>singletonList(new KsRewardVideoAdControl(scene));
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }

            public void noAd() {
                listener.onError(StandIn.NO_AD, "no ad");
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        answer(scene, new Answer() {
            public void fill() {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
            }

            public void noAd() {
                listener.onError(StandIn.NO_AD, "no ad");
            }
        });
    }
}
