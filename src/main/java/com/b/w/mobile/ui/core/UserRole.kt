package com.b.w.mobile.ui.core

import info.Info

/** The user's role as the core SDK reports it. */
val currentRole: String? get() = Info.fetch()
