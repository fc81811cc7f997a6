package app.subscribe

import com.qualevio.pickuppartnerandroid.data.model.Shipper
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQuota
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord

/**
 * 订阅运单页面 UI 状态
 */
data class SubscribeUiState(
    /** 运单号 */
    val waybillNumber: String = "",
    /** 备注名 */
    val remark: String = "",
    /** 品牌识别状态：true 表示已完成识别 */
    val isIdentified: Boolean = false,
    /** 匹配到的快递公司列表 */
    val identifiedShippers: List<Shipper> = emptyList(),
    /** 选择的快递公司 */
    val selectedShipper: Shipper? = null,
    /** 已订阅运单列表 */
    val subscribedList: List<SubscriptionRecord> = emptyList(),
    /** 订阅配额 */
    val quota: SubscriptionQuota? = null,
    /** 当前列表查询时间范围 */
    val timeRange: PackageSelection = PackageSelection.THREE_DAYS,
    /** 加载中 */
    val isLoading: Boolean = false,
    /** 识别中 */
    val isIdentifying: Boolean = false,
    /** 提交订阅中 */
    val isSubscribing: Boolean = false,
)
