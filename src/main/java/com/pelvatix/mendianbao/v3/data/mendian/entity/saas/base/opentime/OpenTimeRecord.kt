/*
 * Persists one meal period as a Realm object. It holds the name, ID, enabled flag, start and end
 * times kept as unparsed strings, the online-ordering flag and the minute interval, each as a
 * plain read-write property.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime

import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor Realm needs.
 * The Int fields start at 0, meaning stopped and not orderable online.
 */
open class OpenTimeRecord(
    timeName: String? = null,   //餐段名称
    timeID: String? = null, //餐段ID
    active: Int = 0,    //餐段状态（1启用0停用）
    startTime: String? = null, //餐段开始时间
    endTime: String? = null,   //餐段结束时间
    onlineFlag: Int = 0,   //是否可在线订餐（1可以，0不可以）
    timeUnit: Int = 0  //分钟间隔

) : RealmObject(){

    var timeName: String? = timeName  //餐段名称
        set(value) {field = value}
        get() = field

    var timeID: String? = timeID  //餐段ID
        set(value) {field = value}
        get() = field

    var active: Int = active  //餐段状态（1启用0停用）
        set(value) {field = value}
        get() = field

    var startTime: String? = startTime  //餐段开始时间
        set(value) {field = value}
        get() = field

    var endTime: String? = endTime  //餐段结束时间
        set(value) {field = value}
        get() = field

    var onlineFlag: Int = onlineFlag //是否可在线订餐（1可以，0不可以）
        set(value) {field =value}
        get() = field

    var timeUnit: Int = timeUnit  //分钟间隔
        set(value) {field = value}
        get() = field
}
