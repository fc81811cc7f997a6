/*
 * Wraps the WeChat open SDK in one process-wide object. init creates and registers a single IWXAPI
 * and stores the application context. pay, sendAuthReq and shareImage each check for that api and
 * for an installed WeChat, build a request, pass it to sendReq and turn the outcome into their own
 * result enum. Final outcomes arrive later through handlePayResp and handleAuthResp, which call
 * the matching listener once and then clear it. init must therefore run first, and a listener must
 * be set before each request whose response it should receive.
 */
package com.qualevio.pickuppartnerandroid.wxapi

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信 SDK 管理单例
 *
 * 管理微信 SDK 初始化、支付唤起、授权登录、图片分享及回调处理。
 *
 * ## 调起方式
 * - 使用 IWXAPI.sendReq 直接唤起微信客户端
 */
object WechatPayManager {

    private const val TAG = "WechatPayManager"

    /**
     * Used by init as the id for both createWXAPI and registerApp; pay takes its appId from the
     * caller instead.
     */
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * Package name that the PackageManager fallback in isWechatInstalled looks up.
     */
    private const val WECHAT_PKG = "com.tencent.mm"

    @Volatile
    private var wxApi: IWXAPI? = null

    /**
     * Holds the application context, not the caller's, and is read only by the PackageManager
     * fallback in isWechatInstalled.
     */
    private var appContext: Context? = null

    /**
     * One-shot: handlePayResp calls it and then sets it to null, so each assignment receives at
     * most one pay result.
     */
    @Volatile
    private var payResultListener: PayResultListener? = null

    /**
     * One-shot like payResultListener; handleAuthResp clears it only after handling a real
     * SendAuth.Resp.
     */
    @Volatile
    private var authResultListener: AuthResultListener? = null

    /**
     * 支付结果回调接口
     */
    interface PayResultListener {
        fun onPaySuccess()
        fun onPayCancel()
        /**
         * Receives every errCode other than ERR_OK and ERR_USER_CANCEL, together with the SDK's
         * errStr.
         */
        fun onPayFail(errCode: Int, errStr: String)
    }

    /**
     * 授权登录结果回调接口
     */
    interface AuthResultListener {
        /**
         * 授权成功，返回 authCode（授权码）
         * @param code 微信授权码
         */
        fun onAuthSuccess(code: String)

        /**
         * 用户取消授权
         */
        fun onAuthCancel()

        /**
         * 授权失败
         * @param errCode 错误码
         * @param errStr 错误描述
         */
        fun onAuthFail(errCode: Int, errStr: String?)
    }

    /**
     * 设置支付结果回调监听器
     */
    fun setPayResultListener(listener: PayResultListener?) {
        // Passing null removes the listener; a later response is still logged by handlePayResp but
        // reaches no one.
        payResultListener = listener
    }

    /**
     * 设置授权登录结果回调监听器
     */
    fun setAuthResultListener(listener: AuthResultListener?) {
        authResultListener = listener
    }

    /**
     * 支付结果枚举
     */
    enum class PayResult {
        SUCCESS,           // 成功调起支付
        NOT_INITIALIZED,   // wxApi 未初始化
        NOT_INSTALLED,     // 微信未安装
        SEND_FAILED        // sendReq 发送失败
    }

    /**
     * 初始化微信 SDK
     *
     * @param context 应用上下文（Application Context）
     */
    fun init(context: Context) {
        // Assigned before the early return, so every init call refreshes the context, even after
        // the SDK is already set up.
        appContext = context.applicationContext

        // Lock-free fast path; the repeated check inside synchronized covers two threads that both
        // pass this test at once.
        if (wxApi != null) {
            Log.d(TAG, "已经初始化过，跳过")
            return
        }

        synchronized(this) {
            // Re-checks under the lock because another caller may have finished initialization
            // while this one waited.
            if (wxApi != null) return

            try {
                // 创建 IWXAPI 对象
                val api = WXAPIFactory.createWXAPI(
                    context.applicationContext,
                    APP_ID,
                    true  // checkSignature
                )

                // 注册到微信
                val registerResult = api.registerApp(APP_ID)

                // Assigned whether registerApp returned true or false, so a failed registration
                // still counts as initialized; registerResult is only logged.
                wxApi = api
                Log.i(TAG, "微信 SDK 初始化完成, registerApp=$registerResult, installed=${api.isWXAppInstalled}")
            } catch (e: Exception) {
                // On an exception wxApi stays null, so a later init call tries again and the
                // request methods return NOT_INITIALIZED.
                Log.e(TAG, "微信 SDK 初始化异常", e)
            }
        }
    }

    /**
     * 获取 IWXAPI 实例
     */
    private fun getApi(): IWXAPI? {
        return wxApi
    }

    /**
     * 检查微信是否已安装
     *
     * 方法：
     * 1. 通过 IWXAPI.isWXAppInstalled() 检查
     * 2. 通过 PackageManager 检查微信包是否存在
     */
    fun isWechatInstalled(): Boolean {
        // 方法1：通过 IWXAPI 检查
        val api = getApi()
        // A true answer from the SDK ends the check; a false one is not taken as final and falls
        // through to PackageManager.
        if (api != null && api.isWXAppInstalled) {
            return true
        }

        // 方法2：通过 PackageManager 检查
        val context = appContext
        // When init has never run, appContext is null and the method returns false.
        if (context != null) {
            try {
                val packageManager = context.packageManager
                // Android 13 (API 33) added the PackageInfoFlags overload; older versions use the
                // int-flag form, and flag 0 asks only whether the package exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(WECHAT_PKG, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(WECHAT_PKG, 0)
                }
                Log.d(TAG, "PackageManager 检测到微信已安装")
                // Reaching this line means getPackageInfo did not throw; its return value is not
                // used.
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                // Only NameNotFoundException is caught here; any other exception reaches the
                // caller.
                Log.d(TAG, "PackageManager 未检测到微信")
            }
        }

        return false
    }

    /**
     * 调起支付
     *
     * 使用 IWXAPI.sendReq 直接唤起微信支付。
     *
     * @param appId 应用 ID
     * @param partnerId 商户号
     * @param prepayId 预支付交易会话 ID
     * @param nonceStr 随机字符串
     * @param timeStamp 时间戳
     * @param packageValue 扩展字段
     * @param sign 签名
     * @return 支付结果枚举
     */
    fun pay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        packageValue: String,
        sign: String
    ): PayResult {
        // Checks run in order, so NOT_INITIALIZED wins over NOT_INSTALLED when both apply.
        val api = getApi()
        if (api == null) {
            Log.e(TAG, "支付失败: wxApi 未初始化")
            return PayResult.NOT_INITIALIZED
        }

        if (!isWechatInstalled()) {
            Log.e(TAG, "支付失败: 微信未安装")
            return PayResult.NOT_INSTALLED
        }

        val request = PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.packageValue = packageValue
            this.sign = sign
        }

        Log.d(TAG, "调起微信支付: appId=$appId, prepayId=$prepayId, nonceStr=$nonceStr, timeStamp=$timeStamp")

        // SUCCESS only means WeChat accepted the request; the payment outcome arrives later
        // through handlePayResp.
        return if (api.sendReq(request)) {
            Log.i(TAG, "支付请求已发送")
            PayResult.SUCCESS
        } else {
            Log.e(TAG, "支付请求发送失败 (sendReq 返回 false)")
            PayResult.SEND_FAILED
        }
    }

    /**
     * 授权登录结果枚举
     */
    enum class AuthResult {
        SUCCESS,           // 成功发起授权请求
        NOT_INITIALIZED,   // wxApi 未初始化
        NOT_INSTALLED,     // 微信未安装
        SEND_FAILED        // sendReq 发送失败
    }

    /**
     * 发起微信授权登录
     *
     * 使用 IWXAPI.sendReq 唤起微信授权。
     *
     * @return 授权结果枚举
     */
    fun sendAuthReq(): AuthResult {
        val api = getApi()
        if (api == null) {
            Log.e(TAG, "微信登录失败: wxApi 未初始化")
            return AuthResult.NOT_INITIALIZED
        }

        if (!isWechatInstalled()) {
            Log.e(TAG, "微信登录失败: 微信未安装")
            return AuthResult.NOT_INSTALLED
        }

        // scope and state are fixed values; handleAuthResp does not compare state when the
        // response comes back.
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"  // 获取用户基本信息（昵称、头像等）
            state = "wechat_login_state"  // 用于标识请求
        }

        Log.d(TAG, "调起微信授权登录")

        return if (api.sendReq(request)) {
            Log.i(TAG, "微信授权登录请求已发送")
            AuthResult.SUCCESS
        } else {
            Log.e(TAG, "微信授权登录请求发送失败 (sendReq 返回 false)")
            AuthResult.SEND_FAILED
        }
    }

    /**
     * 处理微信支付回调
     */
    internal fun handlePayResp(resp: BaseResp) {
        // Unlike handleAuthResp, this does not check the response type, so any BaseResp passed in
        // is treated as a pay result.
        Log.i(TAG, "支付回调: errCode=${resp.errCode}, errStr=${resp.errStr}")

        // Maps ERR_OK to onPaySuccess and ERR_USER_CANCEL to onPayCancel; any other code goes to
        // onPayFail with errStr.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 支付成功
                payResultListener?.onPaySuccess()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消
                payResultListener?.onPayCancel()
            }
            else -> {
                // 支付失败
                payResultListener?.onPayFail(resp.errCode, resp.errStr)
            }
        }

        // 清除监听器引用
        payResultListener = null
    }

    /**
     * 处理微信授权回调
     */
    internal fun handleAuthResp(resp: BaseResp) {
        // 只处理 SendAuth.Resp 类型
        if (resp !is SendAuth.Resp) {
            // Returns before the listener is cleared, so a non-auth response leaves
            // authResultListener in place for the real one.
            Log.w(TAG, "收到非授权回调，忽略: type=${resp.type}")
            return
        }

        // Logs only whether a code is present, never the code itself.
        Log.i(TAG, "微信授权回调: errCode=${resp.errCode}, errStr=${resp.errStr}, hasCode=${!resp.code.isNullOrEmpty()}")

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 授权成功，返回 authCode
                val authCode = resp.code
                // An ERR_OK response with a null or empty code is reported as a failure with
                // errCode -1.
                if (authCode.isNullOrEmpty()) {
                    authResultListener?.onAuthFail(-1, "授权码为空")
                } else {
                    authResultListener?.onAuthSuccess(authCode)
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消授权
                authResultListener?.onAuthCancel()
            }
            else -> {
                // 授权失败
                authResultListener?.onAuthFail(resp.errCode, resp.errStr)
            }
        }

        // 清除监听器引用
        authResultListener = null
    }

    /**
     * 分享结果枚举
     */
    enum class ShareResult {
        SUCCESS,           // 成功
        NOT_INITIALIZED,   // wxApi 未初始化
        NOT_INSTALLED,     // 微信未安装
        IMAGE_TOO_LARGE,   // 图片过大
        SEND_FAILED        // sendReq 发送失败
    }

    /**
     * 分享图片到微信
     *
     * 将 Bitmap 图片分享给微信好友或朋友圈。
     *
     * 技术：WXImageObject + WXMediaMessage + SendMessageToWX.Req
     *
     * @param bitmap 要分享的图片 Bitmap
     * @param scene 分享场景，默认分享到好友
     * @return 分享结果枚举
     */
    fun shareImage(
        bitmap: Bitmap,
        scene: Int = SendMessageToWX.Req.WXSceneSession
    ): ShareResult {
        val api = getApi()
        if (api == null) {
            Log.e(TAG, "微信分享失败: wxApi 未初始化")
            return ShareResult.NOT_INITIALIZED
        }

        if (!isWechatInstalled()) {
            Log.e(TAG, "微信分享失败: 微信未安装")
            return ShareResult.NOT_INSTALLED
        }

        return try {
            // 压缩图片（最大 10MB）
            val maxSize = 10 * 1024 * 1024 // 10MB
            // The return inside run leaves shareImage itself with IMAGE_TOO_LARGE when even
            // quality 50 exceeds maxSize.
            val imageData = compressBitmap(bitmap, maxSize) ?: run {
                return ShareResult.IMAGE_TOO_LARGE
            }

            // 生成缩略图（最大 32KB）
            val thumbData = createThumbData(bitmap, 32 * 1024) ?: run {
                // Also returns IMAGE_TOO_LARGE when the 150-pixel-wide thumbnail cannot get under
                // 32 KB even at quality 35.
                return ShareResult.IMAGE_TOO_LARGE
            }

            // 创建图片媒体对象
            val imageObject = WXImageObject(imageData)

            // 创建消息对象
            val message = WXMediaMessage().apply {
                mediaObject = imageObject
                this.thumbData = thumbData
            }

            // 创建请求
            val request = SendMessageToWX.Req().apply {
                // The millisecond timestamp makes the transaction differ between calls, with "img"
                // as its prefix.
                transaction = "img" + System.currentTimeMillis()
                this.message = message
                // Defaults to WXSceneSession; any other scene value the caller gives is passed
                // through unchecked.
                this.scene = scene
            }

            val result = api.sendReq(request)
            if (result) {
                Log.i(TAG, "微信图片分享请求已发送, scene=$scene")
                ShareResult.SUCCESS
            } else {
                Log.e(TAG, "微信图片分享请求发送失败 (sendReq 返回 false)")
                ShareResult.SEND_FAILED
            }
        } catch (e: Exception) {
            // An exception from compression, the thumbnail or sendReq is reported as SEND_FAILED,
            // not as a separate result.
            Log.e(TAG, "微信图片分享异常", e)
            ShareResult.SEND_FAILED
        }
    }

    /**
     * 压缩 Bitmap 到指定大小
     */
    private fun compressBitmap(bitmap: Bitmap, maxSizeBytes: Int): ByteArray? {
        // Tries qualities 95, 90, …, 50, ten encodings in all, and returns the first that fits;
        // after 50 the value drops to 45 and the loop stops.
        var quality = 95
        do {
            // Each pass re-encodes the original bitmap, not the previous output, so quality loss
            // does not build up.
            val data = ByteArrayOutputStream().use { ops ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, ops)
                ops.toByteArray()
            }
            if (data.size <= maxSizeBytes) {
                return data
            }
            quality -= 5
        } while (quality >= 50)

        // 最低质量仍超出大小
        return null
    }

    /**
     * 创建缩略图数据
     */
    private fun createThumbData(bitmap: Bitmap, maxSizeBytes: Int): ByteArray? {
        // 缩略图宽度 150，按原图比例计算高度
        val thumbWidth = 150
        // Example: a 600×400 bitmap gives scale 150/600 = 0.25 and height 100; coerceAtLeast(1)
        // avoids dividing by zero and a zero height.
        val scale = thumbWidth.toFloat() / bitmap.width.coerceAtLeast(1)
        val thumbHeight = (bitmap.height * scale).toInt().coerceAtLeast(1)

        // The width is always 150, so images narrower than 150 pixels are scaled up.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true)
        // createScaledBitmap can return the source bitmap itself when the size is unchanged, hence
        // the identity checks before recycle, which keep the caller's bitmap usable.
        return thumbBitmap?.let { thumb ->
            var quality = 85
            // Tries qualities 85, 75, 65, 55, 45 and 35, six encodings, then stops at 25.
            do {
                val data = ByteArrayOutputStream().use { ops ->
                    thumb.compress(Bitmap.CompressFormat.JPEG, quality, ops)
                    ops.toByteArray()
                }
                if (data.size <= maxSizeBytes) {
                    if (thumb !== bitmap) thumb.recycle()
                    return data
                }
                quality -= 10
            } while (quality >= 30)
            // The scaled copy is recycled on both exits, whether an encoding fits or none does.
            if (thumb !== bitmap) thumb.recycle()
            null
        }
    }
}
