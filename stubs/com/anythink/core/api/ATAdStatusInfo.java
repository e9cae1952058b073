// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    /** The ad that a show would use, or null when none is loaded. */
    public ATAdInfo getAtTopAdInfo() {
        return topAdInfo;
    }
}
