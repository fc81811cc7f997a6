/*
 * WeChat login outcome: a UserInfo on success, or a unionId that still needs a phone bound.
 */
package com.qualevio.pickuppartnerandroid.data.model

/**
 * 微信登录结果
 */
sealed class WechatLoginResult {
    data class Success(val userInfo: UserInfo) : WechatLoginResult()
    data class NeedBindPhone(val unionId: String) : WechatLoginResult()
}
