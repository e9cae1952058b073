// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.splashad.api;

/** How a splash ended; the stand-in's splash ends when its time is up. */
public class ATSplashAdExtraInfo {
}
