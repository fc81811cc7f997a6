package com.qualevio.pickuppartnerandroid.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Pending Operations 表 - 存储待处理的操作
 */
@Entity(tableName = "pending_operations")
data class PendingOperationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val packageId: String,
    val operationType: String,
    val pickupCode: String,
    val courierCompany: String,
    val payloadJson: String?, // JSON格式的操作数据
    val createdAt: Long = System.currentTimeMillis(),
    val retryCount: Int = 0
)
