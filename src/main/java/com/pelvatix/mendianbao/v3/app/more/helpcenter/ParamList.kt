/*
 * Immutable holder for nine app, document and user-organisation values, with data-class equality,
 * hashing, copy and toString.
 */
package com.pelvatix.mendianbao.v3.app.more.helpcenter

data class ParamList(
        val appName:String,
        val appVersion:String,
        val categoryKey:String,
        val docKey:String,
        val userOrgType:Int,
        val userOrgID:String,
        val userOrgName:String,
        val userId:String,
        val userName:String
)
