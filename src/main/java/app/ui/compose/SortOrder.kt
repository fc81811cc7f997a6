/*
 * Direction of a time sort: newest first, or oldest first.
 */
package app.ui.compose

/**
 * 按时间排序的方向
 */
enum class SortOrder {
    TIME_DESC,
    TIME_ASC
}
