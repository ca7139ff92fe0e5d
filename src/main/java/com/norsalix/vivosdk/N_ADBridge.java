package com.norsalix.vivosdk;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Adapts vivo reward-video and media callbacks to an N_RewardVideoListener, reducing each
 * VivoAdError to its code and message. The listener must be non-null, as every event goes straight
 * to it.
 */
public class N_ADBridge {
    N_RewardVideoListener n_listner;
    public N_ADBridge(N_RewardVideoListener listner)
    {
        n_listner = listner;
    }

    /**
     * Package-private so ADManager can hand both listeners to RewardVideo.loadAd.
     */
    UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            n_listner.onAdReady();
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            n_listner.onAdFailed(error.getCode(), error.getMsg());
        }

        @Override
        public void onAdClick() {
            n_listner.onAdClick();
        }

        @Override
        public void onAdShow() {
            n_listner.onAdShow();
        }

        @Override
        public void onAdClose() {
            n_listner.onAdClose();
        }

        @Override
        public void onRewardVerify() {
            n_listner.onRewardVerify();
        }
    };

    MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            n_listner.onVideoStart();
        }

        @Override
        public void onVideoPause() {
            n_listner.onVideoPause();
        }

        @Override
        public void onVideoPlay() {
            n_listner.onVideoPlay();
        }

        @Override
        public void onVideoError(VivoAdError error) {
            n_listner.onVideoError(error.getCode(), error.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            n_listner.onVideoCompletion();
        }

        @Override
        public void onVideoCached() {
            n_listner.onVideoCached();
        }
    };

}
