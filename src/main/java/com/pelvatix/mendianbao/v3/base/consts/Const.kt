/*
 * Holds compile-time string constants in a companion object, read as Const.NAME: cloud error
 * codes, service and push socket base addresses with one constant per environment, and product
 * codes. Nothing here picks an environment. Callers choose the constant and join paths to it.
 */
package com.pelvatix.mendianbao.v3.base.consts

class Const {
    companion object {
        /**
         * Error codes are strings with leading zeros, so compare them as strings. Parsing
         * "0101010004" to a number gives 101010004 and loses the zeros.
         */
        const val ERROR_CODE_CLOUD_REQUEST_REGISTER_NO = "01010000111"
        const val ERROR_CODE_CLOUD_INVALID_SHOP_TOKEN = "0101010004"
        const val ERROR_CODE_CLOUD_INVALID_ACCESS_TOKEN = "0101010005"
        const val ERROR_CODE_CLOUD_WEAK_RIGHT = "0101010006"

        /**
         * Uses compile with a deprecation warning carrying this message. The constant itself still
         * works.
         */
        @Deprecated(message = "Used in SaaS 1.0 only")
        const val ERROR_CODE_SAAS_NOT_LOGGED_IN = "CS002"

        // base
        const val MENDIAN_SERVICE_PRODUCT = "http://api.store-service.example"
        /**
         * These service addresses have no trailing slash, so paths joined to them must start with
         * one.
         */
        const val MENDIAN_SERVICE_PRE = "http://pre.api.store-service.example"
        const val MENDIAN_SERVICE_DOHKO = "http://test.api.store-service.example"
        const val MENDIAN_SERVICE_LOCAL = "http://172.16.41.205:8080"
        const val MENDIAN_SERVICE_SH = "http://store-service-sh.example"
        const val MENDIAN_SERVICE_ALI = "http://api.ali.store-service.example"
        const val MENDIAN_SERVICE_BJ = "http://store-service-bj.example"

        /**
         * Unlike the service group, these addresses end in a slash, so paths joined to them should
         * not start with one.
         */
        const val SHOP_API_PRODUCT = "http://shop-api.example/"
        const val SHOP_API_DOHKO = "http://test.shop-api.example/"
        const val SHOP_API_KDS = "http://192.168.10.225:43163/"

        const val RES_HOST = "http://res.example/"

        const val PUSH_WS_PRODUCT = "ws://push.example:9007/handshake"
        const val PUSH_WS_PRE = "ws://172.20.79.151:19009/handshake"
        const val PUSH_WS_DOHKO = "ws://test.push.example:9009/handshake"
        const val THIRD_PARTY_5i_MEMBER = "https://interface.5imeishi.com/"
        const val THIRD_PARTY_5i_MEMBER_TEST = "https://testinterface.5imeishi.com/"

        /**
         * These addresses contain a fragment after '#', so anything appended becomes part of the
         * fragment, not the server path.
         */
        const val CHART_BASE_URL_PRODUCT = "http://api.store-service.example/static/index.html#/report"
        const val CHART_BASE_URL_DOHKO = "http://test.api.store-service.example/static/index.html#/report"

        const val DELIVERY_HOST_PRODUCT = "https://delivery.example/"
        const val DELIVERY_HOST_DOHKO = "https://test.delivery.example/"

        const val HELP_CENTER_PRODUCT = "https://help.example"
        const val HELP_CENTER_DOHKO = "http://test.help.example"

        /**
         * Each letter has one code in the CLOUD set and another in the SAAS set. Choose by both
         * letter and platform.
         */
        const val PRODUCT_CODE_C_CLOUD = "072002"
        const val PRODUCT_CODE_M_CLOUD = "112002"
        const val PRODUCT_CODE_P_CLOUD = "102002"

        const val PRODUCT_CODE_P_SAAS = "100102"
        const val PRODUCT_CODE_C_SAAS = "070102"
        const val PRODUCT_CODE_M_SAAS = "110102"

        const val PUSH_WS_ORAY = "ws://pos-health.example/ws"
    }
}
