// Stand-in for vivo's ad SDK, written from this library's calls; games ship the real SDK.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private boolean inited;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        inited = !TextUtils.isEmpty(config.getMediaId());
        if (inited) {
            callback.suceess();
        } else {
            callback.failed(new VivoAdError(400, "media id is empty"));
        }
    }

    public boolean isInited() {
        return inited;
    }
}
