package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

// 图片上传请求
data class UploadImageRequest(
    @SerializedName("base64")
    val base64: String,
    @SerializedName("fileName")
    val fileName: String // 文件名称
)
