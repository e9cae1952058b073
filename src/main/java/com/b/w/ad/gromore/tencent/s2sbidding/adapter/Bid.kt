/*
 * Holds one bid as immutable data; @JvmField makes each property a plain public field in Java,
 * with no getter.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * The last five fields default to null, so Kotlin callers may omit them.
 */
data class Bid(
    @JvmField val id: String,
    @JvmField val impid: String,
    @JvmField val price: Float,
    @JvmField val nurl: String,
    @JvmField val lurl: String,
    @JvmField val cid: String? = null,
    @JvmField val crid: String? = null,
    @JvmField val bundle: String? = null,
    @JvmField val h: Int? = null,
    @JvmField val w: Int? = null,
)
