/*
 * Adapts the vivo SDK's reward video and media callbacks onto one N_RewardVideoListener. Each
 * callback of adListener and mediaListener forwards to the method of the same name, and the two
 * error callbacks unpack VivoAdError into its code and message. ADManager hands both fields to the
 * ad load, so the events of one ad all reach the listener given to the constructor.
 */
package com.norsalix.vivosdk;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class N_ADBridge {
    /**
     * The anonymous listeners below are created before the constructor body assigns this field;
     * that works because they read it only when a callback fires.
     */
    N_RewardVideoListener listener;
    public N_ADBridge(N_RewardVideoListener listener)
    {
        this.listener = listener;
    }

    UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            listener.onAdReady();
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            // Code and message are passed as plain values so the receiver needs no VivoAdError
            // type.
            listener.onAdFailed(error.getCode(), error.getMsg());
        }

        @Override
        public void onAdClick() {
            listener.onAdClick();
        }

        @Override
        public void onAdShow() {
            listener.onAdShow();
        }

        @Override
        public void onAdClose() {
            listener.onAdClose();
        }

        @Override
        public void onRewardVerify() {
            listener.onRewardVerify();
        }
    };

    MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            listener.onVideoStart();
        }

        @Override
        public void onVideoPause() {
            listener.onVideoPause();
        }

        @Override
        public void onVideoPlay() {
            listener.onVideoPlay();
        }

        @Override
        public void onVideoError(VivoAdError error) {
            // Video errors are unpacked the same way as load errors.
            listener.onVideoError(error.getCode(), error.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            listener.onVideoCompletion();
        }

        @Override
        public void onVideoCached() {
            listener.onVideoCached();
        }
    };

}
