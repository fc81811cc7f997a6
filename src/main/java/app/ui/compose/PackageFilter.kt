package app.ui.compose

/**
 * 包裹状态筛选
 */
enum class PackageFilter {
    ALL,
    PENDING,
    PICKED_UP
}
