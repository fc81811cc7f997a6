package app.ui.compose

/**
 * 快递公司分布数据类
 */
data class CourierDistributionItem(
    val company: String,      // 快递公司名称
    val simplifiedName: String, // 简化名称
    val count: Int
)
