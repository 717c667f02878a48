/*
 * Holds one employee's login session as a Realm-persisted record. Every primary-constructor
 * parameter has a default and feeds a same-named mutable property, so a record can be built empty
 * or fully filled. Most values are nullable strings, including several list-like fields kept as
 * single strings. The ordering and mobile options are Int values that default to 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The suppression covers parameter names such as IDCard that break lower-camel naming. Because
 * every parameter has a default, Kotlin also emits the no-argument constructor that Realm needs to
 * create managed instances.
 */
@Suppress("ConstructorParameterNaming")
open class UserRecord(
  checkoutBy: String? = null,
  siteBizModel: String? = null,
  empToken: String? = null, // 令牌
  empMobile: String? = null,
  mobileOrderingQuickModeAutoSum:Int = 0,
  roleIDLst: String? = null, // 角色Key
  empEmail: String? = null,
  kitchenPrintBillTypeLst: String? = null,
  photoImage: String? = null, // 图片路径
  deviceName: String? = null, // 员工使用设备名称
  maxFreeAmount: String? = null, // 最大赠送金额
  siteAreaKeyLst: String? = null, // 营业区块Key
  accountStatus: String? = null, // 状态
  mobileOrderingCashPayIsActive:Int = 0,
  positionName: String? = null, // 岗位名称
  loginTime: String? = null,
  empName: String? = null, // 员工姓名
  checkoutStatFoodCategoryKeyLst: String? = null, // 统计菜品分类
  localPosLoginPWD: String? = null, // pos登录密码
  isOpenTable: String? = null, // 是否已开台
  empRemark: String? = null, // 员工备注
  foodCategoryIDs: String? = null, // 权限菜品分类
  orderFoodMultiUnitFoodMergeShowIsActive:Int = 0,
  empCardNo: String? = null, // 员工刷卡信息
  padNo: String? = null, // 默认pad号
  siteCode: String? = null, // 门店编号
  IDCard: String? = null, // 身份证
  notRightLst: String? = null, // 禁用权限
  groupID: String? = null, // 集团ID
  orderFoodShowAllFoodIsActive:Int = 0,
  deviceKey: String? = null, // 员工使用设备key
  maxDiscountRate: String? = null, // 最大打折额
  siteFoodCategoryKeyLst:String? = null,
  rightIDLst: String? = null, // 权限Key
  roleNameLst: String? = null, // 角色名称
  notDiscountRuleLst: String? = null, // 禁止使用的优惠方式
  orderFoodConfirmNumberAfterPrintedIsActive:Int = 0,
  empCode: String? = null, // 员工编号
  mobileOrderingQuickMode:Int = 0,
  empKey: String? = null, // 员工key
  shopID: String? = null, // 门店ID
  orderFoodShowCookWayIsActive:Int = 0

) : RealmObject() {
  // Each property copies its constructor argument once and the class has no other logic. On a
  // managed instance, changes to these fields must happen inside a Realm write transaction.
  var IDCard: String? = IDCard
  var accountStatus: String? = accountStatus
  var checkoutBy: String? = checkoutBy
  var checkoutStatFoodCategoryKeyLst: String? = checkoutStatFoodCategoryKeyLst
  var deviceKey: String? = deviceKey
  var deviceName: String? = deviceName
  var empCardNo: String? = empCardNo

  // Realm keeps this key unique, so a record with an empCode already stored refers to that same
  // row. Because the type is nullable, at most one row can have a null code.
  @PrimaryKey
  var empCode: String? = empCode
  var empEmail: String? = empEmail
  var empKey: String? = empKey
  var empMobile: String? = empMobile
  var empName: String? = empName
  var empRemark: String? = empRemark
  var empToken: String? = empToken
  var foodCategoryIDs: String? = foodCategoryIDs
  var groupID: String? = groupID
  var isOpenTable: String? = isOpenTable
  var kitchenPrintBillTypeLst: String? = kitchenPrintBillTypeLst
  var localPosLoginPWD: String? = localPosLoginPWD
  var loginTime: String? = loginTime
  var maxDiscountRate: String? = maxDiscountRate
  var maxFreeAmount: String? = maxFreeAmount
  // This field has no constructor parameter, so it stays null until it is assigned after
  // construction.
  var mdEmpPwd: String? = null
  var notDiscountRuleLst: String? = notDiscountRuleLst
  var notRightLst: String? = notRightLst
  var padNo: String? = padNo
  var photoImage: String? = photoImage
  var rightIDLst: String? = rightIDLst
  var roleIDLst: String? = roleIDLst
  var roleNameLst: String? = roleNameLst
  var positionName: String? = positionName
  var shopID: String? = shopID
  var siteAreaKeyLst: String? = siteAreaKeyLst
  var siteCode: String? = siteCode
  // These Int options are 0 unless the caller passes a value, so a record built without them
  // stores 0 rather than null.
  var mobileOrderingQuickModeAutoSum: Int = mobileOrderingQuickModeAutoSum
  var mobileOrderingQuickMode : Int = mobileOrderingQuickMode
  var mobileOrderingCashPayIsActive:Int = mobileOrderingCashPayIsActive
  var siteFoodCategoryKeyLst:String? = siteFoodCategoryKeyLst
  var orderFoodMultiUnitFoodMergeShowIsActive:Int = orderFoodMultiUnitFoodMergeShowIsActive
  var orderFoodShowAllFoodIsActive:Int = orderFoodShowAllFoodIsActive
  var orderFoodShowCookWayIsActive:Int = orderFoodShowCookWayIsActive
  var siteBizModel: String? = siteBizModel
  var orderFoodConfirmNumberAfterPrintedIsActive:Int = orderFoodConfirmNumberAfterPrintedIsActive
}
