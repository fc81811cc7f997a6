package com.qualevio.pickuppartnerandroid.data.model

/**
 * 付账计划
 */
data class PaymentPlan(
    val id: String = "",
    val paymentBusinessId: String = "",  // 付账商家ID
    val paymentBusinessName: String = "",
    val amount: Int = 0,                 // 金额
    val remark: String = "",
    val planId: String? = null,          // 关联的计划ID
    val score: Int = 3,
    val isSubscription: Boolean = false
)
