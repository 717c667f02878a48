// Stand-in for the Baidu face API (aip.baidubce.com, not available): OAuth tokens for the demo
// account and the face set, groups of users with their faces, searched by the picture itself.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/**
 * Answers as FaceApiService reads: {error_code, error_msg, log_id, timestamp, cached, result},
 * error_code 0 with "SUCCESS" on success. A face is the picture sent (base64); its face_token is the
 * picture's MD5, so a search finds the users that were given the same picture (score 100).
 */
class FaceStandIn {

    /** group_id -> user_id -> face_token -> user_info; the demo account has the demo shop's group (its groupID). */
    val groups = linkedMapOf("1155" to LinkedHashMap<String, LinkedHashMap<String, String>>())

    private val tokens = HashSet<String>()

    /** A token for the account [apiKey] / [secretKey], or null when it is not the demo account's. */
    @Synchronized
    fun token(apiKey: String?, secretKey: String?): String? =
        if (apiKey != API_KEY || secretKey != SECRET_KEY) null
        else ("24." + UUID.randomUUID().toString().replace("-", "")).also { tokens += it }

    @Synchronized
    fun answer(path: String, query: Map<String, String>, body: String): MockResponse {
        if (path == "oauth/2.0/token") {
            val token = token(query["client_id"], query["client_secret"]) ?: return json(JsonObject().apply {
                    addProperty("error", "invalid_client")
                    addProperty("error_description", "unknown client id")
                })
            return json(JsonObject().apply {
                addProperty("access_token", token)
                addProperty("expires_in", 2592000)
                addProperty("refresh_token", "25." + token.removePrefix("24."))
                addProperty("scope", "public brain_all_scope")
                addProperty("session_key", UUID.randomUUID().toString())
            })
        }
        if (query["access_token"] !in tokens) return fail(110, "Access token invalid or no longer valid")
        val params = if (body.isBlank()) JsonObject() else JsonParser().parse(body).asJsonObject
        val group = params.string("group_id")
        val user = params.string("user_id")
        return when (path.removePrefix("rest/2.0/face/v3/")) {
            "faceset/user/add" -> addFace(params, replace = false)
            "faceset/user/update" -> if (groups[group]?.containsKey(user) == true) addFace(params, replace = true)
                else fail(USER_NOT_FOUND, "user is not exist")
            "faceset/face/delete" -> {
                val faces = groups[group]?.get(user) ?: return fail(USER_NOT_FOUND, "user is not exist")
                if (faces.remove(params.string("face_token")) == null) return fail(FACE_NOT_FOUND, "face is not exist")
                ok(null)
            }
            "faceset/user/delete" -> if (groups[group]?.remove(user) != null) ok(null) else fail(USER_NOT_FOUND, "user is not exist")
            "faceset/group/getlist" -> ok(JsonObject().apply {
                val start = params.string("start").toIntOrNull() ?: 0
                val length = params.string("length").toIntOrNull() ?: 100
                add("group_id_list", JsonArray().apply { groups.keys.drop(start).take(length).forEach { add(it) } })
            })
            "search" -> search(params)
            else -> fail(3, "Unsupported openapi method")
        }
    }

    /** user/add (APPEND) and user/update (REPLACE): the picture becomes a face of the user. */
    private fun addFace(params: JsonObject, replace: Boolean): MockResponse {
        val faceToken = faceToken(params) ?: return fail(NO_FACE, "pic not has face")
        val faces = groups.getOrPut(params.string("group_id")) { LinkedHashMap() }.getOrPut(params.string("user_id")) { LinkedHashMap() }
        if (replace || params.string("action_type") == "REPLACE") faces.clear()
        faces[faceToken] = params.string("user_info")
        return ok(JsonObject().apply { addProperty("face_token", faceToken) })
    }

    /** The users in the comma-separated group_id_list who have this face, best first. */
    private fun search(params: JsonObject): MockResponse {
        val faceToken = faceToken(params) ?: return fail(NO_FACE, "pic not has face")
        val users = JsonArray()
        for (group in params.string("group_id_list").split(",")) {
            for ((user, faces) in groups[group].orEmpty()) {
                val info = faces[faceToken] ?: continue
                users.add(JsonObject().apply {
                    addProperty("group_id", group)
                    addProperty("user_id", user)
                    addProperty("user_info", info)
                    addProperty("score", 100)
                })
            }
        }
        if (users.size() == 0) return fail(MATCH_USER_NOT_FOUND, "match user is not found")
        return ok(JsonObject().apply {
            addProperty("face_token", faceToken)
            add("user_list", users)
        })
    }

    /** MD5 of the base64 picture's bytes; null for no picture. */
    private fun faceToken(params: JsonObject): String? {
        val picture = Base64.getMimeDecoder().decode(params.string("image"))
        if (picture.isEmpty()) return null
        return MessageDigest.getInstance("MD5").digest(picture).joinToString("") { "%02x".format(it) }
    }

    private fun ok(result: JsonElement?) = envelope(0, "SUCCESS", result)

    private fun fail(code: Int, msg: String) = envelope(code, msg, null)

    private fun envelope(code: Int, msg: String, result: JsonElement?) = json(JsonObject().apply {
        addProperty("error_code", code)
        addProperty("error_msg", msg)
        addProperty("log_id", System.nanoTime())
        addProperty("timestamp", System.currentTimeMillis() / 1000)
        addProperty("cached", 0)
        add("result", result)
    })

    private fun json(body: JsonObject) = MockResponse()
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body.toString())

    companion object {
        /** The demo shop's face account (demo-shop.json "baiduFace"). */
        const val API_KEY = "bd-demo-key"
        const val SECRET_KEY = "bd-demo-secret"

        private const val MATCH_USER_NOT_FOUND = 222207
        private const val NO_FACE = 222202
        private const val USER_NOT_FOUND = 223103
        private const val FACE_NOT_FOUND = 223106
    }
}
