/*
 * Represents an operation's state as success carrying data, an error with message and optional
 * code, or loading.
 */
package com.qualevio.pickuppartnerandroid.data.model

sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    /**
     * Being Resource<Nothing> with covariant T, Error fits any Resource<T>.
     */
    data class Error(val message: String, val code: Int? = null) : Resource<Nothing>()
    data object Loading : Resource<Nothing>()
}
