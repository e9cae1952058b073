package app.viewmodel

// UI 状态
data class ItemsState(
    val items: List<TimerItem>?
)
