// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.network.gdt;

/** The GDT splash that shrinks into a small window after it shows (the stand-in never makes one). */
public class GDTATSplashEyeAd {
}
