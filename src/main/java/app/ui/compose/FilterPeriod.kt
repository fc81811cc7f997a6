package app.ui.compose

/**
 * 时间筛选；FilteredPackagesLambda 按序号匹配：1 今天，2 昨天，3 近 7 天，4 近 30 天
 */
enum class FilterPeriod {
    ALL,
    TODAY,
    YESTERDAY,
    WEEK,
    MONTH
}
