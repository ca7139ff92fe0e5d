// Stand-in for vivo's union SDK (sign-in, billing), written from this library's calls; games ship the real SDK.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
