package com.pelvatix.mendianbao.v3.data.mendian.local.order.entity

import io.realm.RealmObject
import java.util.Date

/**
 * Realm needs to subclass this entity and build it with no arguments, so the class stays open and
 * every constructor parameter keeps a default, which gives Kotlin's no-argument constructor.
 * Quantities, rates, prices and amounts are stored as decimal strings with a fixed number of
 * places ("0.0000" for counts, "0.00" for money), so they must be parsed before any arithmetic or
 * comparison, and new values should keep the same format. Group, shop, table and seat IDs default
 * to "0", while most other keys default to "", so an unset check has to match the field's own
 * default. All Date fields are nullable and stay null until set. foodCategorySortIndex defaults to
 * 999999, so in an ascending sort a row without an index comes after any smaller one.
 */
open class OrderFoodEntity(
    var itemID: String = "",          //明细ID
    var groupID: String = "0",        //集团ID
    var shopID: String = "0",         //门店ID
    var reportDate: Date? = null,     //营业日期
    var orderKey: String = "",        //订单ID
    var shopName: String = "",        //门店名称
    var orderStatus: Int = 0,         //订单状态,40: 已反结算, 50:已作废, 7:已关闭, 8:已换台, 9:已换单, 11:服务中, 17:弃单
    var orderSubType: Int = 0,        //订单子状态,
    var itemKey: String = "",         //主键
    var parentItemKey: String = "",   //父明细ID
    var areaName: String = "",        //包厢名
    var tableName: String = "",       //餐台名
    var tableID: String = "0",        //餐台ID
    var seatNo: String = "0",         //座位号
    var foodCategorySortIndex: Int = 999999,      //分类排序号
    var foodCategoryKey: String = "", //分类ID
    var foodCategoryName: String = "",        //分类名称
    var foodCategoryGroupName: String = "",   //大类别分组
    var foodSubType: String = "",     //餐次ID
    var foodSubjectKey: String = "",  //科目ID
    var foodSubjectCode: String = "", //科目编码
    var foodSubjectName: String = "", //科目名称
    var departmentKeyLst: String = "",        //出品部门IDLst
    var isSetFood: Int = 0,           //是否套餐0:非套餐，1:套餐
    var isSFDetail: Int = 0,          //是否套餐明细0:不是，1:是
    var isBatching: Int = 0,          //是否组配 0:否 1:是
    var setFoodCategoryName: String = "",     //分类名称
    var foodKey: String = "",         //菜品ID
    var foodName: String = "",        //菜品名称
    var foodCode: String = "",        //菜品编码
    var setFoodName: String = "",     //套餐名称
    var setFoodRemark: String = "",   //套餐备注
    var foodNumber: String = "0.0000",    //菜品数量
    var foodCancelNumber: String = "0.0000",      //退菜数量
    var foodLastCancelNumber: String = "0.0000",  //可退数量
    var foodSendNumber: String = "0.0000",        //赠菜数量
    var cancelReason: String = "",    //退菜原因
    var cancelBy: String = "",        //退菜人
    var cancelTime: Date? = null,         //退菜时间
    var sendReason: String = "",      //赠送原因
    var sendBy: String = "",          //赠送人
    var sendTime: Date? = null,           //赠菜时间
    var isNeedConfirmFoodNumber: Int = 0,         //是否需要二次确认菜品数量 1:是0：否
    var isTempFood: Int = 0,          //是否营收外 1:是0：否
    var unit: String = "", //单位
    var unitKey: String = "", //单位ID
    var unitAdjuvant: String = "",   //辅助单位名称
    var unitAdjuvantNumber: String = "0.0000",    //辅助单位数量
    var isDiscount: Int = 0, //是否允许打折,
    var isDiscountDefault: Int = 0, //是否使用默认折扣率,
    var categoryDiscountRate: String = "1.0000", //菜品类别折扣率
    var foodDiscountRate: String = "10.00", //菜品当前折扣率
    var foodEstimateCost: String = "0.00", //开单成本 (总成本)
    var foodProPrice: String = "0.00", //原价
    var foodRealPrice: String = "0.00", //会员价
    var foodVipPrice: String = "0.00", //折后价(折扣后的单价)
    var foodPayPrice: String = "0.00", //成交价(最终结算的单价)
    var foodPayPriceReal: String = "0.00", //实际成交价
    var foodPriceAmount: String = "0.00", //成交金额(原价总额)
    var foodRealAmount: String = "0.00", //实际成交总额
    var foodRemark: String = "", //菜品备注
    var allFoodRemark: String = "", //全单备注
    var modifyReason: String = "", //改价原因
    var modifyBy: String = "", //改价人
    var modifyTime: Date? = null, //改价时间
    var orderBy: String = "", //点菜人
    var orderTime: Date? = null, //点菜时间
    var serveConfirmBy: String = "", //服务员确认人
    var serveConfirmTime: Date? = null, //服务员确认时间
    var readyNumber: String = "0", //准备数量
    var makeEndNumber: String = "0", //完成数量
    var transmitNumber: String = "0", //呼菜数量
    var makeStatus: Int = 1, //制作状态-1 叫起；0未制作；10制作中；20制作完毕；30已传菜
    var makeStartTime: Date? = null, //制作时间
    var makeBy: String = "", //制作人
    var makeCallCount: String = "0", //料理叫起数
    var makeEndTime: Date? = null, //制作完毕时间
    var makeEndFoodNumber: String = "0", //制作完毕数量
    var deviceName: String = "", //下单设备标识
    var actionBatchNo: String = "", //操作批次号
    var salesCommission: String = "0.00",     //点菜提成
    var taxRate: String = "0.00", //菜品税率
    var clientType: Int = 0,          //操作来源(0:未知,1:扫码点餐,2:私有点餐,3：消费机设备,4.掌柜App,5:自助设备。6：电子针单,7:服务员点菜,8:软授权,9:电视,10:称重设备,11:会员小程序,12:自助D屏,13:自助J屏,14:自助E屏)
    var promotionIDLst: String = "",
    var promotionCode: String = "",
    var basketName: String = "",
    var action: Int = 0,      //动作类型 00:项目 01:餐位 02:状态 03折扣 04:特价 05:叫起 06:传菜 07:制作 08:完成 09:支付 10:退菜 11:赠送 12:申请退菜取消 13:申请赠送赠菜取消 14:返结账 15:更改品项目数量 16:标记无事项 17:备注 18:并台 19:合台 20:退台,21:点菜,22:转菜,23:改价换菜,24:申请退会员,25:等位信息变更,26:等位被叫,31:申请退菜,32:申请赠送赠菜 33:申请整单退菜 34:申请整单赠菜 38:授权 39:授权失败 40:操作提示 50:取消赠送	51:取消退菜
    var actionTime: Date? = null,    //操作时间
    var createTime: Date? = null,    //创建时间
    var departmentName: String = ""   //出品部门名字串
) : RealmObject()
