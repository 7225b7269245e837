package com.norroro.app.libcommon.model

import androidx.annotation.Keep

/**
 * 配置文件的下载信息
 *
 */
@Keep
data class ConfigUpdateInfo(
    val updatedTime: String,
    val fileUrl: String
)
