package app.ui.compose

/**
 * 版本更新日志中的一个版本：版本号、日期和各项更新（图标, 说明）
 */
data class UpdateLogItem(
    val version: String,
    val date: String,
    val changes: List<Pair<Int, String>>
) {
    companion object {
        /** The tree carries no log text; the sheet lists what is given here. */
        val entries: List<UpdateLogItem> = emptyList()
    }
}
