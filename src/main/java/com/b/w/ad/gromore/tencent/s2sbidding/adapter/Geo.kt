/*
 * Location record that requires a country, while the lat and lon floats are optional and default
 * to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Geo(
    val country: String,
    val lat: Float? = null,
    val lon: Float? = null
)
