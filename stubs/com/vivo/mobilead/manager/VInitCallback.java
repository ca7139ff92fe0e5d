// Stand-in for vivo's ad SDK, written from this library's calls; games ship the real SDK.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();
    void failed(VivoAdError error);
}
