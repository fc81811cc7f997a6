/*
 * Holds one company's package counts: total, pending and picked up.
 */
package app.ui.compose

data class CourierStat(val company: String, val total: Int, val pending: Int, val pickedUp: Int)
