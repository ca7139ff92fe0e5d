// Stand-in for vivo's ad SDK, written from this library's calls; games ship the real SDK.
package com.vivo.mobilead.model;

public class VAdConfig {
    private String mediaId;
    private boolean debug;
    private VCustomController controller;

    public String getMediaId() {
        return mediaId;
    }

    public static class Builder {
        private final VAdConfig config = new VAdConfig();

        public Builder setMediaId(String mediaId) { config.mediaId = mediaId; return this; }
        public Builder setDebug(boolean debug) { config.debug = debug; return this; }
        public Builder setCustomController(VCustomController c) { config.controller = c; return this; }

        public VAdConfig build() {
            return config;
        }
    }
}
