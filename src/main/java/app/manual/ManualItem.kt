/*
 * Holds one manual entry: a title and its description text.
 */
package app.manual

data class ManualItem(val title: String, val description: String)
