/*
 * Ignores its argument and always returns null.
 */
package app.ui.components

/**
 * 单参数函数，始终返回 null
 */
object NullResultLambda : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Any? {
        return null
    }
}
