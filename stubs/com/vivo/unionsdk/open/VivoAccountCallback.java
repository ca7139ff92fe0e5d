// Stand-in for vivo's union SDK (sign-in, billing), written from this library's calls; games ship the real SDK.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String username, String uid, String authToken);
    void onVivoAccountLogout(int code);
    void onVivoAccountLoginCancel();
}
