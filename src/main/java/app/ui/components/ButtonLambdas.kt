/*
 * Holds two shared placeholder lambdas, one for a waybill field and one for a remark field; as
 * object vals, the same instance is passed on every recomposition.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 订阅弹窗输入框的占位文字 */
internal object ButtonLambdas {
    val waybillPlaceholder: @Composable () -> Unit = { Text("请输入运单号") }
    val pickupCodePlaceholder: @Composable () -> Unit = { Text("备注名") }
}
