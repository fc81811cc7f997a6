/*
 * Pairs a navigation route with the label shown for that tab.
 */
package app.main

data class TabItem(
    val route: String,
    val label: String
)
