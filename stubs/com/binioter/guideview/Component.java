// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: the members the app
// calls, under the library's names (setTargetView takes several views, as the app calls it); see README.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A view shown beside the highlighted targets (a hint with its buttons). */
public interface Component {
    View getView(LayoutInflater inflater);

    /** Where the view sits against the targets; the stand-in puts every component below them. */
    int getAnchor();

    int getFitPosition();

    /** Offsets in dp from the targets' left edge and bottom. */
    int getXOffset();

    int getYOffset();
}
