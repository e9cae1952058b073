// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package com.b.w.ad.pangle.gather

/** Set when the host wants the Pangle plug-in's version checked. */
interface ICheckPanglePluginVersionExistingSwitch
