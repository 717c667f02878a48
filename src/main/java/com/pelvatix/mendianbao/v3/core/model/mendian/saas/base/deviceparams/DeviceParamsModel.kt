package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams

/**
 * Every field has a default of 0 or an empty string, so the class can be built with no arguments,
 * but an unset field cannot be told apart from a real 0 or empty value. Yes/no fields such as
 * telInterfaceActive, dCBDevice and pADDevice are Int, not Boolean. Offsets, paper sizes and
 * deviceGroupID are Strings, so callers must parse them before doing arithmetic. As a data class,
 * its equals, hashCode and copy cover all fields, and since every field is var, a hash-keyed
 * instance must not be changed.
 */
data class DeviceParamsModel(
    var orderType: Int = 0,
    var firstRunTime: String = "", //首次上线时间
    var DCDPrinterPortType: String = "", //DCD打印机端口类型
    var shellCurrVersionNo: String = "", //APP壳-当前版本号
    var telInterfaceActive: Int = 0, //是否启用电话接口
    var DCDPrintOffsetX: String = "", //DCD打印机横向偏移
    var webAppCurrVersionNo: String = "", //Web应用-当前版本号
    var deviceName: String = "", //设备名称
    var billPrintType: String = "", //(止结)-打印方式
    var printerPort: String = "", //（点餐)-打印机端口
    var action: Int = 0, //命令
    var deviceGroupName: String = "", //所属逻辑设备组名称
    var DCDPrinterName: String = "", //DCD打印机名称
    var runtimeEnvPCName: String = "", //运行环境-PC名称
    var spotPrinterName: String = "", //点餐打印机名称
    var deviceType: Int = 0, //设备类型
    var spotPrinterPort: String = "", //点餐打印机端口
    var groupID: Int = 0, //集团ID
    var platformLockedRemark: String = "", //平台业务锁定-备注
    var deviceKey: String = "", //设备Key
    var DCDPrinterPort: String = "", //DCD打印机端口
    var dCBDevice: Int = 0, //是否为DCB设备
    var platformShieldStatus: Int = 0, //平台屏蔽状态
    var runtimeEnvIP: String = "", //运行环境IP
    var printOffsetX: String = "", //(止结)-打印机横向偏移
    var orderPrinterType: String = "", //(点餐)-打印方式
    var printerPortType: String = "", //打印机端口类型
    var takeawayPrintOffsetX: String = "", //外卖打印机横向偏移
    var DCDPrinterPaperSize: String = "", //DCD打印机纸张规格
    var runtimeEnvScreenSize: String = "", //运行环境-显示器分辨率
    var shopID: Int = 0, //门店ID
    var takeawayPrinterPortType: String = "", //外卖打印机端口类型
    var spotPrintOffsetX: String = "", //现场打印机横向偏移
    var actionTime: String = "", //操作时间
    var deviceBizModel: Int = 0, //设备业务模式
    var localServerIP: String = "", //本地服务IP
    var takeawayPrinterPaperSize: String = "", //外卖打印机纸张规格
    var deviceStatus: Int = 0, //设备状态
    var itemID: Int = 0, //自身ID
    var deviceRemark: String = "", //设备备注
    var runtimeEnvScreenshotImageUrl: String = "", //运行环境-屏幕快照图片地址
    var pADDevice: Int = 0, //是否为PAD设备
    var printerPaperSize: String = "", //（点餐）打印机纸张规格
    var takeawayPrinterName: String = "", //外卖打印机名称
    var printerName: String = "", //打印机名称
    var siteFoodCategoryKeyLst: String = "", //档口菜品分类Key列表
    var deviceCode: String = "", //设备编码
    var lastRequestTime: String = "", //上次请求时间
    var spotPrinterPortType: String = "", //点餐打印机端口类型
    var takeawayPrinterPort: String = "", //外卖打印机端口
    var runtimeEnvCPUFre: String = "", //运行环境-CPU主频
    var deviceGroupID: String = "", //所属逻辑设备组ID
    var runtimeEnvOS: String = "", //运行环境-操作系统
    var runtimeEnvMemorySize: String = "", //运行环境-内存大小
    var printerKey: String = "", //打印机Key
    var spotPrinterPaperSize: String = "", //现场打印机纸张规格
    var spotPrinterkey: String = "", //点餐打印机Key
    var takeawayPrinterkey: String = "" //外卖打印机Key
)
