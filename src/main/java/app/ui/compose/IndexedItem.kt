package app.ui.compose

/**
 * 带键的列表项：key 用于选中/展开的比较
 */
data class IndexedItem<T>(val key: String, val value: T)
