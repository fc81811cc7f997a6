package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

// 图片上传响应
data class UploadImageResponse(
    @SerializedName("url")
    val url: String // 图片访问 URL
)
