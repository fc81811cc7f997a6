package app.ui.components

/**
 * 功能对比行
 */
private data class FeatureRow(val name: String, val freeValue: Any, val proValue: Any)
