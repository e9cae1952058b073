/*
 * Video height, width and duration limits in which every field defaults to null, so Video() with
 * no arguments is valid.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Video(
    val h: Int? = null,
    val w: Int? = null,
    val minduration: Int? = null,
    val maxduration: Int? = null
)
