package app.data.repository

/**
 * The payload of a queued UPDATE_STATUS operation as read back by retryUpdateStatusOperation;
 * status is the PackageStatusType name.
 */
data class StatusBatchRequestDTO(
    val status: String? = null
)
