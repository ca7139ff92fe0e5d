// Stand-in for vivo's ad SDK, written from this library's calls; games ship the real SDK.
package com.vivo.mobilead.model;

public class VLocation {
}
