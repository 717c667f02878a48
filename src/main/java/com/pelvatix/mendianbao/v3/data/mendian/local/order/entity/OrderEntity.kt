package com.pelvatix.mendianbao.v3.data.mendian.local.order.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/*
 * ▼-----------订单实体-----------▼
 */
open class OrderEntity(
    var itemID: String = "",//实体ID
    var groupID: String = "",//集团ID
    var shopID: String = "",//门店ID
    var shopName: String = "",//门店名称
    var reportDate: Date? = null,//报表日期
    var shiftName: String = "",//班次名称
    @PrimaryKey var orderKey: String = "",//订单ID
    var orderNo: String = "",//订单编号
    var deviceOrderNo: String = "",//设备订单编号
    var timeNameStart: String = "",//营业时段
    var timeNameCheckout: String = "",//结账时营业时段
    var areaName: String = "",//餐区名称
    var tableName: String = "",//台桌名称
    var tableID: String = "0",//台桌ID
    var channelKey: String = "",//渠道
    var channelName: String = "",//渠道名称
    var channelOrderNo: String = "",//渠道订单号
    var channelOrderKey: String = "",//渠道订单ID
    var channelUserID: String = "",//渠道会员ID
    var channelUserKey: String = "",//渠道会员编号
    var channelUserImage: String = "",//渠道会员头像
    var channelOrderTime: Date? = null,//渠道下单时间
    var orderSubType: Int = 0,//订单子类型
    var netOrderTypeCode: String = "",//网络订单类型
    var person: Int = 0,//订单人数
    var createBy: String = "",//开台员工
    var isCreatedByLoginUser: Int = 0,//是否由当前登录用户创建
    var waiterBy: String = "",//服务员工
    var startTime: Date? = null,//开台时间
    var checkoutTime: Date? = null,//结账时间
    var checkoutBy: String = "",//结账员工
    var orderStatus: Int = 0,//订单状态
    var isTestOrder: Int = 0,//测试订单状态
    var orderMD5: String = "",//MD5(校验)
    var foodCount: Int = 0,//菜品总数量
    var foodAmount: String = "0.00",//菜品总金额
    var sendFoodAmount: String = "0.00",//赠送菜品金额
    var sendCouponAmount: String = "0.00",//赠送券金额
    var sendCouponRemark: String = "",//赠送券备注
    var cardNo: String = "",//会员卡号
    var cardKey: String = "",//会员卡ID
    var cardTransID: String = "",//会员交易ID
    var crmChannelID: Int = 0,//营销中心渠道ID
    var customerName: String = "",//顾客姓名
    var cardTransAfterRemark: String = "",//会员交易后备注
    var discountBy: String = "",//折扣人
    var discountWayKey: String = "",//下单折扣ID(整单)
    var discountWayName: String = "",//下单折扣(整单)
    var discountRate: String = "1.00",//折扣比例(整单,默认1)
    var discountRange: Int = 0,//折扣范围
    var isVipPrice: Int = 0,//会员价
    var moneyWipeZeroType: Int = 0,//抹零
    var promotionAmount: String = "0.00",//优惠金额
    var promotionDesc: String = "",//优惠明细
    var paidAmount: String = "0.00",//实际消费
    var invoiceBy: String = "",//开票人
    var invoiceTitle: String = "",//开票抬头
    var invoiceTaxpayerIdentCode: String = "",//开票纳税识别码
    var invoiceAmount: String = "0.00",//开票额
    var invoicedAmount: String = "0.00",//已开票额
    var invoiceTaxRate: String = "0.06",//开票税率
    var invoiceTaxAmount: String = "0.00",//开票税额
    var userName: String = "",//顾客姓名
    var userSex: Int = 2,//顾客性别
    var userMobile: String = "",//顾客电话
    var userAddress: String = "",//顾客地址
    var modifyOrderLog: String = "",//订单修改日志
    var YJZCount: Int = 0,
    var FJZCount: Int = 0,
    var alertFlagLst: String = "",//告警列表
    var foodAlert: String = "",//菜品告警
    var payAlert: String = "",//支付告警
    var orderRemark: String = "",//订单备注
    var deviceKey: String = "",//设备ID
    var deviceCode: String = "",//设备编码
    var deviceName: String = "",//设备名称
    var deviceType: String = "",//设备类型
    var deviceGroupID: String = "",//设备组ID
    var deviceGroupName: String = "",//设备组名称
    var reviewBy: String = "",//审核人
    var reviewTime: Date? = null,//审核时间
    var shiftTime: Date? = null,//交班时间(订单)
    var qrPayOrderKey: String = "",//扫码支付订单ID
    var orderAbandonReason: String = "",//取消订单原因
    var action: Int = 0,//订单动作
    var actionTime: Date? = null,//订单动作变更时间
    var createTime: Date? = null,//创建时间
    var foodList: RealmList<OrderFoodEntity> = RealmList(),//菜品列表
    var payList: RealmList<OrderPayEntity> = RealmList(),//支付列表
    var allFoodRemark: String = "",//所有菜品的备注

    /*
    上传状态
     */
    var uploadStatus: Int = 0,//上传状态
    var uploadFailedReason: String = ""//上传失败原因
) : RealmObject()
/*
 * ▲-----------订单实体-----------▲
 */
