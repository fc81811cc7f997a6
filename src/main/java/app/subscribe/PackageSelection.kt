package app.subscribe

/**
 * 已订阅列表的查询时间范围
 */
enum class PackageSelection(val label: String, val days: Int) {
    THREE_DAYS("近3天", 3),
    SEVEN_DAYS("近7天", 7),
    THIRTY_DAYS("近30天", 30),
}
