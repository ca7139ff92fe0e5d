/*
 * Wraps one vivo reward video ad. initAdParams must run first to build the parameters for a
 * position id; loadAd then creates the ad from them, attaches both listeners and starts loading;
 * showAd displays it with the given activity.
 */
package com.norsalix.vivosdk;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideo {
    private static final String TAG = "RewardVideo";
    private AdParams adParams;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    protected void initAdParams(String posId) {
        adParams = new AdParams.Builder(posId)
                .build();
    }

    protected void loadAd(Activity activity, UnifiedVivoRewardVideoAdListener adListener, MediaListener mediaListener) {
        // Each call creates a new ad object and drops the previous one.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, adListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
        Log.d(TAG, "load vivo ad " + adParams.getPositionId());
    }

    protected void showAd(Activity activity) {
        // showAd before loadAd does nothing.
        if (null != vivoRewardVideoAd) {
            vivoRewardVideoAd.showAd(activity);
        }
    }

}
