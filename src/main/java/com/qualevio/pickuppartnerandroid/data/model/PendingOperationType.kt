package com.qualevio.pickuppartnerandroid.data.model

/**
 * 待同步操作类型
 */
enum class PendingOperationType {
    CREATE,       // 创建计划
    UPDATE_STATUS, // 更新状态
    DELETE        // 删除计划
}
