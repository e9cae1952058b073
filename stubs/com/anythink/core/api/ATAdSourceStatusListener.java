// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.core.api;

/** Told about each ad source of a load; the stand-in has a single source, its own. */
public interface ATAdSourceStatusListener {
}
