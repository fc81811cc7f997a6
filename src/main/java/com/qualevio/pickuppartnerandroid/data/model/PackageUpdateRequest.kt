/*
 * Holds one package's pickup details, status, timestamps and an optional note, sent together as an
 * update request.
 */
package com.qualevio.pickuppartnerandroid.data.model

/**
 * Only the nullable fields have defaults, so every other field must be supplied.
 */
data class PackageUpdateRequest(
    val pickupCode: String,       // 取件码/取件口令
    val courierCompany: String,   // 快递公司
    val courierLogo: String? = null, // 快递公司Logo
    val pickupAddress: String,    // 取件地址
    val arrivalTime: String,      // 到达时间
    val senderInfo: String? = null, // 寄件人信息
    val estimatedWeight: String? = null, // 预估重量

    val status: Int,

    // Timestamps
    val createdTime: String,      // 创建时间
    val pickedUpTime: String? = null, // 取件时间

    // Notes/Images
    val noteText: String? = null,
    val noteImage: String? = null
)
