// Stand-in for vivo's ad SDK, written from this library's calls; games ship the real SDK.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseWifiState();
    boolean isCanUseWriteExternal();
    boolean isCanUseLocation();
    VLocation getLocation();
    boolean isCanUsePhoneState();
    boolean isCanUseApplist();
    String getImei();
    boolean isCanUseImsi();
    boolean isCanPersonalRecommend();
}
