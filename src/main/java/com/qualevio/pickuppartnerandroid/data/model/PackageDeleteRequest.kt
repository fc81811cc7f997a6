/*
 * Carries a list of integer ids; the type also allows an empty list.
 */
package com.qualevio.pickuppartnerandroid.data.model

data class PackageDeleteRequest(
    val ids: List<Int>
)
