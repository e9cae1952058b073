/*
 * Makes PrizeWheelAdapter usable in this package under the name WheelAdapter.
 */
package com.b.w.mobile.ui.pwheel

typealias WheelAdapter = PrizeWheelAdapter
