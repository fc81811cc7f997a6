package app.ui.compose

/**
 * 按天统计的件数
 */
data class DayStat(val count: Int)
