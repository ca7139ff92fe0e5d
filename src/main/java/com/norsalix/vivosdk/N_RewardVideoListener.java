/*
 * Receives reward video events in plain types: the first six come from the ad listener, the rest
 * from the media listener, errors as code and message.
 */
package com.norsalix.vivosdk;

public interface N_RewardVideoListener {
    public void onAdReady();
    public void onAdFailed(int error, String msg);
    public void onAdClick();
    public void onAdShow();
    public void onAdClose();
    public void onRewardVerify();

    public void onVideoStart();
    public void onVideoPause();
    public void onVideoPlay();
    public void onVideoError(int error, String msg);
    public void onVideoCompletion();
    public void onVideoCached();
}
