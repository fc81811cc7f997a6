/*
 * Receives the SDK's authorisation or share result, hands the response to
 * WechatPayManager.handleAuthResp, and closes at once. The API object is built lazily on first use
 * in onCreate with the manager's app id.
 */
package com.qualevio.pickuppartnerandroid.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权登录 / 分享回调页：微信把结果发到 <applicationId>.wxapi.WXEntryActivity
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { createWxApi(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onResp runs inside handleIntent, so the page closes after the result is handed on.
        api.handleIntent(intent, this)
        finish()
    }

    /**
     * Requests from the SDK are ignored.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        WechatPayManager.handleAuthResp(resp)
    }

    companion object {
        /**
         * true turns on the SDK's signature check.
         */
        fun createWxApi(activity: WXEntryActivity): IWXAPI =
            WXAPIFactory.createWXAPI(activity, WechatPayManager.APP_ID, true)
    }
}
