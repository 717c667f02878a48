package com.pelvatix.mendianbao.v3.core.util

import com.pelvatix.mendianbao.v3.base.util.JsonUtil

import okhttp3.MediaType
import okhttp3.RequestBody

fun Any?.toJson(): String = JsonUtil.gson.toJson(this)

@JvmName("toJsonOf")
fun toJson(value: Any?): String = JsonUtil.gson.toJson(value)

/** The map as a JSON request body. */
fun Map<String, Any?>.toRequestBody(): RequestBody =
    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson())
