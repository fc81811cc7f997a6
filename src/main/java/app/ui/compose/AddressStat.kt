package app.ui.compose

/**
 * 收件地址统计数据类
 */
data class AddressStat(
    val address: String,      // 收件地址
    val total: Int,           // 总快递数
    val pending: Int,         // 待取件数
    val pickedUp: Int         // 已收件数
)
