/*
 * Sets up the vivo ad SDK for one media id and drives a single reward video ad through it. Init
 * stores the activity and hands the SDK a config whose controller grants every permission
 * question; LoadRewardVideoAD builds a fresh RewardVideo for a position and starts its load with
 * the two listeners of an N_ADBridge; ShowRewardVideoAD shows whatever was loaded last. Init must
 * run before LoadRewardVideoAD, because the load passes mainContext, which is null until Init sets
 * it.
 */
package com.norsalix.vivosdk;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ADManager {
    /**
     * Activity saved by Init and reused for every load and show.
     */
    Activity mainContext;
    /**
     * Holds only the most recent reward video; each load replaces it.
     */
    RewardVideo m_rewardVideo;
    String mediaId;

    public ADManager(String adId)
    {
        mediaId = adId;
    }

    public void Init(Activity con)
    {
        mainContext = con;
        // t1 and t2 bracket the init call so the log shows how long it took to return, e.g. start
        // 1000 and end 1042 logs total=42.
        long t1 = System.currentTimeMillis();
        Log.d("VivoAD SDKInit","start:"+t1);
        // The controller answers true to each capability question and returns null for location
        // and IMEI.
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(mediaId) // 设置聚合ID
                .setDebug(false) // 是否开启测试模式
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                }).build();
        // The SDK receives the application rather than the activity; the callback only logs the
        // result, so callers are not told whether init failed.
        VivoAdManager.getInstance().init(con.getApplication(), config, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit","suceess");

            }

            @Override
            public void failed(VivoAdError error) {
                Log.e("SDKInit","failed: "+error.toString());
            }
        });
        long t2 = System.currentTimeMillis();
        Log.d("VivoAD SDKInit","end:"+t2+", total="+(t2-t1));
    }

    public void LoadRewardVideoAD(String posId, N_ADBridge bridge)
    {
        // A new RewardVideo per call, so loading again discards the previous ad even if it was
        // never shown.
        m_rewardVideo= new RewardVideo();
        m_rewardVideo.initAdParams(posId);
        m_rewardVideo.loadAd(mainContext, bridge.adListener, bridge.mediaListener);
    }

    public void ShowRewardVideoAD()
    {
        // Showing before any load is silently ignored.
        if (m_rewardVideo != null)
            m_rewardVideo.showAd(mainContext);
    }
}
