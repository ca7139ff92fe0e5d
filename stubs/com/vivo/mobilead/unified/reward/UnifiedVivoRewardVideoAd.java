// Stand-in for vivo's ad SDK, written from this library's calls; games ship the real SDK.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().isInited()) {
            listener.onAdFailed(new VivoAdError(402, "ad SDK not initialised"));
        } else if (TextUtils.isEmpty(params.getPositionId())) {
            listener.onAdFailed(new VivoAdError(401, "position id is empty"));
        } else {
            ready = true;
            listener.onAdReady();
            mediaListener.onVideoCached();
        }
    }

    /**
     * Plays no video, unlike the real SDK. It fires show, start, completion, reward and close at
     * once, in this fixed order.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            mediaListener.onVideoError(new VivoAdError(403, "no ad ready"));
            return;
        }
        ready = false;
        listener.onAdShow();
        mediaListener.onVideoStart();
        mediaListener.onVideoCompletion();
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
