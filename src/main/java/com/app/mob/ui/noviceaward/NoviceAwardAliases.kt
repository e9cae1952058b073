package com.app.mob.ui.noviceaward

/* The award page's adapters and dialogs under the names that it gives them. */
typealias NoviceTaskAdapter = NoviceAwardDayAdapter
typealias NoviceBannerAdapter = IconTextAdapter
typealias TaskSuccessDialog = RewardDialog
typealias IpTaskSuccessDialog = RemainingTimesDialog
