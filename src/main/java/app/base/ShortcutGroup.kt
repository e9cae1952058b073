package app.base

data class ShortcutGroup(val slot: Int, val shortcutList: List<Record>?)
