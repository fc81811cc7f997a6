/*
 * Declares the app's backend HTTP API as a Retrofit interface covering rooms and their members,
 * packages, users, WeChat and SMS login, image upload, express-slip identification, payments,
 * common pickup stations, pickup-code subscriptions and package display settings. Retrofit builds
 * the implementation at runtime from the annotations. It joins each relative path to the client's
 * base URL and serializes @Body objects with the configured converter. Each reply is decoded into
 * the shared ApiResponse wrapper around an endpoint-specific payload. Every method is a suspend
 * function, so calls must run inside a coroutine, and the interface itself keeps no state between
 * calls.
 */
package com.qualevio.pickuppartnerandroid.data.api

import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.ApproveMembersResponse
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.data.model.ContractOrderRequest
import com.qualevio.pickuppartnerandroid.data.model.IdentifyExpressRequest
import com.qualevio.pickuppartnerandroid.data.model.IdentifyExpressResult
import com.qualevio.pickuppartnerandroid.data.model.InRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.JoinRoomRequest
import com.qualevio.pickuppartnerandroid.data.model.JoinRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.LeaveRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.PackageBatchRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageDeleteRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageDisplaySetting
import com.qualevio.pickuppartnerandroid.data.model.PackageInfoDTO
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageUpdateRequest
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.data.model.PaymentOrderRequest
import com.qualevio.pickuppartnerandroid.data.model.PaymentOrderResponse
import com.qualevio.pickuppartnerandroid.data.model.RemoveMembersResponse
import com.qualevio.pickuppartnerandroid.data.model.RoomCreateResponse
import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse
import com.qualevio.pickuppartnerandroid.data.model.RoomMembersActionRequest
import com.qualevio.pickuppartnerandroid.data.model.RoomPackagesResponse
import com.qualevio.pickuppartnerandroid.data.model.SaveCommonPickupStationRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsSendResponse
import com.qualevio.pickuppartnerandroid.data.model.SubscribeExpressRequest
import com.qualevio.pickuppartnerandroid.data.model.SubscribeExpressResult
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQueryRequest
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQuota
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionUpdateRequest
import com.qualevio.pickuppartnerandroid.data.model.UpdateAvatarRequest
import com.qualevio.pickuppartnerandroid.data.model.UpdateNicknameRequest
import com.qualevio.pickuppartnerandroid.data.model.UpdatePackageDisplayRequest
import com.qualevio.pickuppartnerandroid.data.model.UpdatePackageLinkDisplayRequest
import com.qualevio.pickuppartnerandroid.data.model.UploadImageRequest
import com.qualevio.pickuppartnerandroid.data.model.UploadImageResponse
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.data.model.WechatBindPhoneRequest
import com.qualevio.pickuppartnerandroid.data.model.WechatBindSmsSendRequest
import com.qualevio.pickuppartnerandroid.data.model.WechatLoginRequest
import com.qualevio.pickuppartnerandroid.data.model.WechatLoginResponseData

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No path starts with a slash, so Retrofit resolves each one against the base URL's path, which
 * must end in a slash. A leading slash would instead discard any path segments of the base URL.
 * For these suspend methods Retrofit returns the decoded body on a 2xx reply, throws HttpException
 * on other status codes, and lets IOException surface on network failure. An error reported inside
 * ApiResponse and a thrown exception are therefore two separate failure paths. The room/me
 * endpoints and createRoom take no id at all, so which room or user they concern is not set by any
 * parameter here.
 */
interface ApiService {
    
    // 检查用户是否在房间
    @GET("room/me/inroom")
    suspend fun checkInRoom(): ApiResponse<InRoomResponse>
    
    @POST("room/join")
    suspend fun joinRoom(@Body request: JoinRoomRequest): ApiResponse<JoinRoomResponse>
    
    // 离开房间
    @POST("room/leave")
    suspend fun leaveRoom(): ApiResponse<LeaveRoomResponse>
    
    // 获取包裹列表
    @GET("package/list")
    suspend fun getPackageList(): ApiResponse<List<PackageInfoDTO>>
    
    // 批量添加包裹
    @POST("package/batch")
    suspend fun addPackagesBatch(@Body request: List<PackageBatchRequest>): ApiResponse<List<PackageInfoDTO>>
    
    // 更新包裹
    @PUT("package/{id}")
    suspend fun updatePackage(@Path("id") id: String, @Body request: PackageUpdateRequest): ApiResponse<PackageInfoDTO>
    
    // 删除包裹
    @HTTP(method = "DELETE", path = "package", hasBody = true)
    suspend fun deletePackages(@Body request: PackageDeleteRequest): ApiResponse<Int>
    
    // 更新包裹状态（批量）
    @PUT("package/status/batch")
    suspend fun updatePackageStatusBatch(@Body requests: List<PackageStatusUpdateRequest>): ApiResponse<Int>
    
    // 获取房间包裹信息
    @GET("room/me/packages")
    suspend fun getRoomPackages(): ApiResponse<RoomPackagesResponse>
    
    // 获取用户信息
    @GET("user/{id}")
    suspend fun getUserInfo(@Path("id") id: String): ApiResponse<UserInfo>

    // 房间成员审批
    @POST("room/members/approve")
    suspend fun approveRoomMembers(@Body request: RoomMembersActionRequest): ApiResponse<ApproveMembersResponse>
    
    // 移出房间成员
    @POST("room/members/remove")
    suspend fun removeRoomMembers(@Body request: RoomMembersActionRequest): ApiResponse<RemoveMembersResponse>
    
    // 创建房间
    @POST("room/create")
    suspend fun createRoom(): ApiResponse<RoomCreateResponse>
    
    // 获取房间信息
    @GET("room/me/roominfo")
    suspend fun getRoomInfo(): ApiResponse<RoomInfoResponse>

    // 微信快捷登录（oneclick）
    @POST("auth/weixin/oneclick")
    suspend fun wechatOneclickLogin(@Body request: WechatLoginRequest): ApiResponse<WechatLoginResponseData>
    
    // 短信登录验证码发送
    @POST("auth/sms/send")
    suspend fun sendSmsCode(@Body request: SmsSendRequest): ApiResponse<SmsSendResponse>

    // 短信登录
    @POST("auth/sms/login")
    suspend fun smsLogin(@Body request: SmsLoginRequest): ApiResponse<Map<String, String>>

    // 微信绑定手机号验证码发送
    @POST("auth/weixin/bind/sms/send")
    suspend fun wechatBindSmsSend(@Body request: WechatBindSmsSendRequest): ApiResponse<Map<String, Boolean>>

    // 微信绑定手机号
    @POST("auth/weixin/bind/phone")
    suspend fun wechatBindPhone(@Body request: WechatBindPhoneRequest): ApiResponse<Map<String, String>>
    
    // 上传图片
    @POST("upload/image")
    suspend fun uploadImage(@Body request: UploadImageRequest): ApiResponse<UploadImageResponse>
    
    // 识别快递单
    @POST("express/identify")
    suspend fun identifyExpress(@Body request: IdentifyExpressRequest): ApiResponse<IdentifyExpressResult>

    // 创建支付订单
    @POST("payment/order")
    suspend fun createPaymentOrder(@Body request: PaymentOrderRequest): ApiResponse<PaymentOrderResponse>

    // 创建签约订单
    @POST("payment/contractorder")
    suspend fun createContractOrder(@Body request: ContractOrderRequest): ApiResponse<PaymentOrderResponse>

    // 获取支付业务列表
    @GET("payment/businesses")
    suspend fun getPaymentBusinesses(@Query("typeId") typeId: Int): ApiResponse<List<PaymentBusiness>>

    // 获取常用取件点列表
    @GET("commonpickupstation/list")
    suspend fun getCommonPickupStations(): ApiResponse<List<CommonPickupStation>>

    // 添加常用取件点
    @POST("commonpickupstation")
    suspend fun addCommonPickupStation(@Body request: SaveCommonPickupStationRequest): ApiResponse<CommonPickupStation>

    // 更新常用取件点
    @PUT("commonpickupstation/{id}")
    suspend fun updateCommonPickupStation(@Path("id") id: Long, @Body request: SaveCommonPickupStationRequest): ApiResponse<CommonPickupStation>

    // 删除常用取件点
    @DELETE("commonpickupstation/{id}")
    suspend fun deleteCommonPickupStation(@Path("id") id: Long): ApiResponse<Boolean>

    // 获取取件码订阅配额
    @GET("express/pickupcode/quota")
    suspend fun getSubscriptionQuota(): ApiResponse<SubscriptionQuota>

    // 查询订阅记录
    @POST("express/pickupcode/subscriptions/query")
    suspend fun querySubscriptions(@Body request: SubscriptionQueryRequest): ApiResponse<List<SubscriptionRecord>>

    // 更新订阅
    @POST("express/pickupcode/subscription/update")
    suspend fun updateSubscription(@Body request: SubscriptionUpdateRequest): ApiResponse<Boolean>

    // 开启订阅
    @POST("express/pickupcode/subscribe")
    suspend fun subscribeExpress(@Body request: SubscribeExpressRequest): ApiResponse<SubscribeExpressResult>

    // 更新用户昵称
    @PUT("user/{id}/nickname")
    suspend fun updateNickname(@Path("id") id: String, @Body request: UpdateNicknameRequest): ApiResponse<UserInfo>

    // 更新用户头像
    @PUT("user/{id}/avatar")
    suspend fun updateAvatar(@Path("id") id: String, @Body request: UpdateAvatarRequest): ApiResponse<UserInfo>

    // 获取默认包裹展示设置
    @GET("room/package-display/default/me")
    suspend fun getPackageDisplaySetting(): ApiResponse<PackageDisplaySetting>

    // 更新包裹展示设置
    @POST("room/package-display/default/update")
    suspend fun updatePackageDisplaySetting(@Body request: UpdatePackageDisplayRequest): ApiResponse<Boolean>

    /**
     * Posts the link-level package display setting to its own path, separate from the default
     * setting written at room/package-display/default/update. Both endpoints answer with
     * ApiResponse<Boolean>, so a reply that succeeds at the HTTP level still carries a payload for
     * the caller to inspect. The login endpoints return loosely typed maps: Map<String, String>
     * for smsLogin and wechatBindPhone, and Map<String, Boolean> for wechatBindSmsSend. Any key a
     * caller reads from them is therefore unchecked at compile time, and a key absent from the
     * reply yields null from the map.
     */
    @POST("room/package-display/link/update")
    suspend fun updatePackageLinkDisplay(@Body request: UpdatePackageLinkDisplayRequest): ApiResponse<Boolean>

}
