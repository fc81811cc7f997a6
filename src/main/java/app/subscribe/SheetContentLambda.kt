package app.subscribe

import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord

/** 订阅记录排序：最新创建的在前 */
class SheetContentLambda : Comparator<SubscriptionRecord> {
    override fun compare(a: SubscriptionRecord, b: SubscriptionRecord): Int =
        compareValues(b.createdTime, a.createdTime)
}
