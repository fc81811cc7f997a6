/*
 * Holds one package pickup record: courier, address, arrival and creation times as plain strings,
 * and a numeric status.
 */
package com.qualevio.pickuppartnerandroid.data.model

/**
 * Six fields must be given; id and the other optional details default to null.
 */
data class PackageBatchRequest(
    val id: Int? = null,
    val pickupCode: String,
    val courierCompany: String,
    val courierLogo: String? = null,
    val pickupAddress: String,
    val arrivalTime: String,
    val senderInfo: String? = null,
    val estimatedWeight: String? = null,
    val status: Int,
    val createdTime: String,
    val pickedUpTime: String? = null,
    val noteText: String? = null,
    val noteImage: String? = null
)
