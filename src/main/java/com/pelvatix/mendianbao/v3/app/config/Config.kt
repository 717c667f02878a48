/*
 * Keeps the app's device-local settings as properties of one singleton. None of the properties has
 * a backing field: each getter reads SpUtil under its own string key, and each setter writes
 * there. Plain values use typed getters with a default. Enums are stored either by constant name
 * or by an int value and converted back on read. Composite objects go through getObject/putObject,
 * some with a fallback instance. A few getters add logic: menu grid sizes are clamped, the
 * second-screen picture flag is forced off on ABCP POS, and an automatic flag overrides the flash
 * mode type.
 */
package com.pelvatix.mendianbao.v3.app.config

import com.example.amyli.my.base.DeviceData
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.bill.LocalBillUnCheckoutConfig
import com.pelvatix.mendianbao.v3.app.entrance.login.UserAccountModel
import com.pelvatix.mendianbao.v3.app.more.commonsettings.FlashPaySubject
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosEnabledStatus
import com.pelvatix.mendianbao.v3.app.more.printer.FrontPrinterEnabledStatus
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.printer.FrontBluetoothPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.FrontNetworkPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.FrontPosPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.FrontSerialPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.FrontUSBPrinterConfig
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.nfc.base.CardType
import com.pelvatix.mendianbao.v3.scale.OperateType
import com.pelvatix.mendianbao.v3.scale.PeelStyle
import printer.PrinterType

/**
 * Config
 * 1. 保存配置
 * 2. 获取配置
 */
object Config {
    /**
     * Fallback grid size used when nothing is stored. Both values lie inside the 1..9 range that
     * menuRowCount and menuColumnCount clamp to, so a fresh install reads 4 rows and 5 columns
     * unchanged.
     */
    private const val ROW_COUNT = 4
    private const val COLUMN_COUNT = 5
    /**
     * Each setting is found in storage only by its exact key string. Editing a key's text makes
     * the value saved under the old string unreachable, and the getter then falls back to its
     * default.
     */
    private const val KEY_CORE_CONFIG = "com.pelvatix.mendianbao.v3.config.mdb_config"
    private const val KEY_MENU_ROW_COUNT = "com.pelvatix.mendianbao.v3.config.menu_row_count"
    private const val KEY_MENU_COLUMN_COUNT = "com.pelvatix.mendianbao.v3.config.menu_column_count"
    private const val KEY_USER_LOGIN_IS_FIRST_USE = "com.pelvatix.mendianbao.v3.entrance.service.is_first_use"
    // 收银模块-前台打印机
    private const val KEY_FRONT_PRINTER_ENABLED = "com.pelvatix.mendianbao.v3.config.front_printer_enabled"
    /**
     * Holds a PrinterType constant name; frontPrinterType reads POS when nothing is stored.
     */
    private const val KEY_FRONT_PRINTER_TYPE = "com.pelvatix.mendianbao.v3.config.front_printer_type"
    private const val KEY_FRONT_NETWORK_PRINTER_CONFIG = "com.pelvatix.mendianbao.v3.config.front_network_printer_config"
    private const val KEY_FRONT_BLUETOOTH_PRINTER_CONFIG = "com.pelvatix.mendianbao.v3.config.front_bluetooth_printer_config"
    private const val KEY_FRONT_SERIAL_PRINTER_CONFIG = "com.pelvatix.mendianbao.v3.config.front_serial_printer_config"
    private const val KEY_FRONT_USB_PRINTER_COINFIG = "com.pelvatix.mendianbao.v3.config.front_usb_printer_config"
    private const val KEY_FRONT_POS_PRINTER_COINFIG = "com.pelvatix.mendianbao.v3.config.front_pos_printer_config"
    /**
     * Holds a string-to-string map saved as one object, read back through kitchenUsbPrinterRecord.
     */
    private const val KEY_KITCHEN_USB_PRINTER_RECORD = "com.pelvatix.mendianbao.v3.kitchen_usb_printer_record"
    // POS外接设备
    private const val KEY_WALK_POS_ENABLED = "com.pelvatix.mendianbao.v3.config.walk_pos_enabled"
    /**
     * Uses the same WalkPosEnabledStatus enum as KEY_WALK_POS_ENABLED, but its getter defaults to
     * DISROTATION rather than DISABLED.
     */
    private const val KEY_WALK_POS_ROTATION_ENABLED = "com.pelvatix.mendianbao.v3.config.walk_pos_rotation_enabled"
    // 菜品分类栏展示双列
    private const val KEY_DISH_CATEGORY_SHOW_DOUBLE_ENABLED = "com.pelvatix.mendianbao.v3.config.dish_category_show_double_enabled"

    private const val KEY_DISHES_MERGE_ENABLED = "com.pelvatix.mendianbao.v3.dishes_merge_enabled"
    // 自层更新启动
    private const val KEY_AUTO_SELF_BOOT = "com.pelvatix.mendianbao.v3.auto_self_boot"
    // 是否自动停售点餐沽清食材菜品
    private const val KEY_AUTO_FOOD_PROMOTION = "com.pelvatix.mendianbao.v3.auto_food_promotion"
    // 默认折扣，-1表示无
    private const val KEY_DEFAULT_DISCOUNT_RATE = "com.pelvatix.mendianbao.v3.default_discount_rate"
    // 点餐选项展示分组1点开关，false点击展示，true默认展示
    private const val KEY_REQUIREMENT_SHOW_GROUP_ENABLED = "com.pelvatix.mendianbao.v3.requirement_show_group_enabled"
    // 后台配置的按钮页
    private const val KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE = "com.pelvatix.mendianbao.v3.placeorder.buttonpad_menu_page"
    private const val KEY_PLACE_ORDER_BUTTONPAD_MENU_BIG_PAGE = "com.pelvatix.mendianbao.v3.placeorder.buttonpad_menu_big_page"
    /**
     * Each checkout button-pad variant has its own key, so the plain, table, tea and flash
     * checkout screens keep separate stored layouts.
     */
    private const val KEY_PLACE_ORDER_CHECKOUT_BUTTONPAD_MENU_PAGE = "com.pelvatix.mendianbao.v3.placeorder.checkout_buttonpad_menu_page"
    private const val KEY_PLACE_ORDER_CHECKOUT_TABLE_BUTTONPAD_MENU_PAGE = "com.pelvatix.mendianbao.v3.placeorder.checkout_table_buttonpad_menu_page"
    private const val KEY_PLACE_ORDER_CHECKOUT_TEA_BUTTONPAD_MENU_PAGE = "com.pelvatix.mendianbao.v3.placeorder.checkout_tea_buttonpad_menu_page"
    private const val KEY_PLACE_ORDER_CHECKOUT_FLASH_BUTTONPAD_MENU_PAGE = "com.pelvatix.mendianbao.v3.placeorder.checkout_flash_buttonpad_menu_page"


    private const val KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_TEA = "com.pelvatix.mendianbao.v3.placeorder.buttonpad_menu_page_tea"
    private const val KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_MORE = "com.pelvatix.mendianbao.v3.placeorder.buttonpad_menu_page_more"
    private const val KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_MOR_BIG_TYPE = "com.pelvatix.mendianbao.v3.placeorder.buttonpad_menu_page_more_big_type"


    private const val KEY_PLACE_ORDER_SHOW_REAL_PRICE_ENABLE = "com.pelvatix.mendianbao.v3.placeorder.show_real_price_enable"

    //二维码展示大尺寸
    private const val KEY_QRCODE_IS_BIG_SIZE = "com.pelvatix.mendianbao.v3.config.qrcode_is_big_size"

    // 菜品金额是否带单位展示元、斤
    private const val KEY_SHOW_AMOUNT_UNIT = "com.pelvatix.mendianbao.v3.config.show_amount_unit"

    // 侧边推荐弹出
    private const val KEY_POPUP_SIDE_DISH = "com.pelvatix.mendianbao.v3.config.popup_side_dish"

    private const val KEY_EXTRA_USB_CONFIG = "com.pelvatix.mendianbao.v3.config.extra_usb_config"

    // 标签纸 起点x坐标
    private const val KEY_MORE_PRINT_LABEL_ORIGIN_X = "com.pelvatix.mendianbao.v3.more.print_label_origin_x"
    // 标签纸 起点y坐标
    private const val KEY_MORE_PRINT_LABEL_ORIGIN_Y = "com.pelvatix.mendianbao.v3.more.print_label_origin_y"
    // 标签纸 纸缝
    private const val KEY_MORE_PRINT_LABEL_GAP = "com.pelvatix.mendianbao.v3.more.print_label_gap"

    // 支付盒-模块1 第二屏图片
    private const val KEY_PLACE_ORDER_MENU_SEC_SCREEN_PIC = "com.pelvatix.mendianbao.v3.place_order_menu_sec_screen_pic"
    // NGV/SUNMI 搜索框输入模式- 全键盘 / 数字键盘
    private const val KEY_PLACE_ORDER_MENU_SEARCH_IS_SHOW_FULL_KEYBOARD = "com.pelvatix.mendianbao.v3.place_order_menu_search_is_show_full_keyboard"

    // 电子秤
    private const val KEY_EXTRA_SCALE_PEEL_STYLE = "com.pelvatix.mendianbao.v3.config.scale_peel_style"
    /**
     * Stores OperateType by its int value rather than by name, unlike the printer and POS enums.
     */
    private const val KEY_EXTRA_SCALE_OPERATE_TYPE = "com.pelvatix.mendianbao.v3.config.scale_operate_type"

    // 支付盒-模块1-模块2 显示推荐菜品
    private const val KEY_PLACE_ORDER_MENU_SHOW_RECOMMEND = "com.pelvatix.mendianbao.v3.place_order_menu_show_recommend"
    // 支付盒-模块1-模块2 是否支持第二屏图片
    private const val KEY_PLACE_ORDER_MENU_RECOMMEND_SEC_PIC = "com.pelvatix.mendianbao.v3.place_order_menu_recommend_sec_pic"

    // 本地记录点单但是没有结账的单
    private const val KEY_BILL_UN_CHECKOUT_LOCAL_HISTORY = "com.pelvatix.mendianbao.v3.bill_un_checkout_history"
    // 本地离线点单但是没有结账的单
    private const val KEY_BILL_UN_CHECKOUT_LOCAL_HISTORY_OFFLINE = "com.pelvatix.mendianbao.v3.bill_un_checkout_history_offline"

    // 是否开启取号中台
    private const val KEY_PICKUP_ENABLED = "com.pelvatix.mendianbao.v3.pickup_enabled"
    private const val KEY_PICKUP_AUTO_LOAD = "com.pelvatix.mendianbao.v3.pickup_auto_load"
    private const val KEY_PICKUP_SUCCESS_TEMPLATE = "com.pelvatix.mendianbao.v3.pickup_success_template"
    private const val KEY_PICKUP_FAILED_TEMPLATE = "com.pelvatix.mendianbao.v3.pickup_failed_template"

    private const val KEY_USER_ACCOUNT = "com.hualal.mendianbao.v3.app.user.account"

    private const val KEY_REGISTER_IS_FROM_CODE = "com.hualal.mendianbao.v3.app.register_is_from_code"

    private const val KEY_MORE_CALL_DEVICE_DATA = "com.pelvatix.mendianbao.v3.more.call_device_data"

    private const val KEY_SHOW_UP_ORDER = "com.hualal.mendianbao.v3.app.show_up_order"
    private const val KEY_SHOW_UP_TEA_ORDER = "com.hualal.mendianbao.v3.app.show_tea_up_order"

    private const val KEY_NFC_READ_CARD_TYPE = "com.pelvatix.mendianbao.v3.app.config.nfc_read_card_type"
    private const val KEY_NFC_READ_CARD_INSIDE = "com.hualal.mendianbao.v3.app.pos.nfc_read_card_inside"
    private const val KEY_NFC_READ_CARD_RULE = "com.pelvatix.mendianbao.v3.app.pos.nfc_read_rule"


    /**
     * Boolean read by flashModeIsAutomatic; while it holds true, the number under
     * KEY_FLASH_MODE_TYPE is not reported by flashModelType.
     */
    private const val KEY_FLASH_MODE_AUTOMATIC = "com.pelvatix.mendianbao.v3.app.more.flash.mode.automatic"
    private const val KEY_FLASH_PAY_SUBJECT = "com.pelvatix.mendianbao.v3.app.more.flash.paysubject"
    private const val KEY_FLASH_PAY_VOICE = "com.pelvatix.mendianbao.v3.app.more.flash.pay_voice"
    private const val KEY_CHECKOUT_VOICE = "com.pelvatix.mendianbao.v3.app.more.flash.pay_voice"
    //1 人工查询记录，2 自动查询记录，3 计算器结算
    private const val KEY_FLASH_MODE_TYPE = "com.pelvatix.mendianbao.v3.app.more.flash.mode.type"

    private const val KEY_CHECK_OUT_PLAY_VOICE = "com.pelvatix.mendianbao.v3.app.more.check_out_play_voice"

    private const val KEY_KEYBOARD_MORE_BIG = "com.pelvatix.mendianbao.v3.app.keyboard_more_big"
    private const val KEY_KEYBOARD_MENU_BIG = "com.pelvatix.mendianbao.v3.app.keyboard_menu_big"
    //打印机设置蜂鸣
    private const val KEY_MORE_PRINT_BUZZING = "com.pelvatix.mendianbao.v3.more.print.buzzing"

    /**
     * Public values for flashModelType. The getter reports 2 whenever flashModeIsAutomatic is
     * true, whatever number is stored.
     */
    const val KEY_FLASH_MODE_TYPE_OF_MANUAL = 1
    const val KEY_FLASH_MODE_TYPE_OF_AUTOMATIC = 2
    const val KEY_FLASH_MODE_TYPE_OF_CALCULATOR = 3

    /**
     * Stored as a serialized object; the getter yields null when SpUtil returns nothing. Both JVM
     * accessors are named coreConfig, which is allowed because the getter takes no argument and
     * the setter takes one. This frees the names getCoreConfig and setCoreConfig for the explicit
     * functions.
     */
    var coreConfig: CoreConfig?
        @JvmName("coreConfig") get() = SpUtil.getObject<CoreConfig>(KEY_CORE_CONFIG)
        @JvmName("coreConfig") set(config) = SpUtil.putObject(KEY_CORE_CONFIG, config)

    /**
     * The same as reading and writing coreConfig, for callers that use accessor names.
     */
    fun getCoreConfig(): CoreConfig? = coreConfig

    /**
     * Goes through the property setter, so a null config is passed to SpUtil.putObject just as the
     * property would pass it.
     */
    fun setCoreConfig(config: CoreConfig?) {
        coreConfig = config
    }

    /**
     * Defaults to true, so it reads true until something stores false.
     */
    var isFirstUse: Boolean
        get() = SpUtil.getBoolean(KEY_USER_LOGIN_IS_FIRST_USE, true)
        set(value) = SpUtil.putBoolean(KEY_USER_LOGIN_IS_FIRST_USE, value)

    /**
     * Stored as the enum constant's name. A stored string that matches no
     * FrontPrinterEnabledStatus constant makes valueOf throw IllegalArgumentException instead of
     * falling back to UNDEFINED. Renaming a constant therefore affects values already saved under
     * the old name.
     */
    var frontPrinterEnabled: FrontPrinterEnabledStatus
        get() = SpUtil.getString(KEY_FRONT_PRINTER_ENABLED, FrontPrinterEnabledStatus.UNDEFINED.name).run { FrontPrinterEnabledStatus.valueOf(this) }
        set(value) = SpUtil.putString(KEY_FRONT_PRINTER_ENABLED, value.name)

    /**
     * Same name-based storage: an unrecognized stored name throws from valueOf.
     */
    var frontPrinterType: PrinterType
        get() = SpUtil.getString(KEY_FRONT_PRINTER_TYPE, PrinterType.POS.name).run { PrinterType.valueOf(this) }
        set(value) = SpUtil.putString(KEY_FRONT_PRINTER_TYPE, value.name)

    /**
     * Each front printer config getter builds a new blank instance when nothing comes back, so
     * callers never get null. That blank instance is not written back, so it is rebuilt on every
     * read until the setter stores one.
     */
    var frontNetworkPrinterConfig: FrontNetworkPrinterConfig
        get() = SpUtil.getObject<FrontNetworkPrinterConfig>(KEY_FRONT_NETWORK_PRINTER_CONFIG)
            ?: FrontNetworkPrinterConfig("")
        set(value) = SpUtil.putObject(KEY_FRONT_NETWORK_PRINTER_CONFIG, value)

    var frontBluetoothPrinterConfig: FrontBluetoothPrinterConfig
        get() = SpUtil.getObject<FrontBluetoothPrinterConfig>(KEY_FRONT_BLUETOOTH_PRINTER_CONFIG)
            ?: FrontBluetoothPrinterConfig("", "")
        set(value) = SpUtil.putObject(KEY_FRONT_BLUETOOTH_PRINTER_CONFIG, value)

    var frontSerialPrinterConfig: FrontSerialPrinterConfig
        get() = SpUtil.getObject<FrontSerialPrinterConfig>(KEY_FRONT_SERIAL_PRINTER_CONFIG)
            ?: FrontSerialPrinterConfig("", "")
        set(value) = SpUtil.putObject(KEY_FRONT_SERIAL_PRINTER_CONFIG, value)

    var frontUSBPrinterConfig: FrontUSBPrinterConfig
        get() = SpUtil.getObject<FrontUSBPrinterConfig>(KEY_FRONT_USB_PRINTER_COINFIG)
            ?: FrontUSBPrinterConfig("", "")
        set(value) = SpUtil.putObject(KEY_FRONT_USB_PRINTER_COINFIG, value)

    /**
     * Falls back to the no-argument FrontPosPrinterConfig constructor, where the other printer
     * configs pass empty strings.
     */
    var frontPosPrinterConfig: FrontPosPrinterConfig
        get() = SpUtil.getObject<FrontPosPrinterConfig>(KEY_FRONT_POS_PRINTER_COINFIG)
            ?: FrontPosPrinterConfig()
        set(value) = SpUtil.putObject(KEY_FRONT_POS_PRINTER_COINFIG, value)

    /**
     * As with frontPrinterEnabled, an unknown stored name makes valueOf throw.
     */
    var walkPosEnabled: WalkPosEnabledStatus
        get() = SpUtil.getString(KEY_WALK_POS_ENABLED, WalkPosEnabledStatus.DISABLED.name).run { WalkPosEnabledStatus.valueOf(this) }
        set(value) = SpUtil.putString(KEY_WALK_POS_ENABLED, value.name)

    var walkPosRotationEnabled: WalkPosEnabledStatus
        get() = SpUtil.getString(KEY_WALK_POS_ROTATION_ENABLED, WalkPosEnabledStatus.DISROTATION.name).run { WalkPosEnabledStatus.valueOf(this) }
        set(value) = SpUtil.putString(KEY_WALK_POS_ROTATION_ENABLED, value.name)

    /**
     * Only the getter is renamed, which frees the name for getDishCategoryShowDoubleEnabled(). The
     * setter keeps its default JVM name, so no explicit setter function is declared.
     */
    @get:JvmName("dishCategoryShowDoubleEnabled")
    var dishCategoryShowDoubleEnabled: Boolean
        get() = SpUtil.getBoolean(KEY_DISH_CATEGORY_SHOW_DOUBLE_ENABLED, false)
        set(value) = SpUtil.putBoolean(KEY_DISH_CATEGORY_SHOW_DOUBLE_ENABLED, value)

    var showRequirementGroup: Boolean
        get() = SpUtil.getBoolean(KEY_REQUIREMENT_SHOW_GROUP_ENABLED, false)
        set(value) = SpUtil.putBoolean(KEY_REQUIREMENT_SHOW_GROUP_ENABLED, value)

    /**
     * Like most flags here, it defaults to false and is read from storage again on every access.
     */
    var dishesMergeEnable: Boolean
        get() = SpUtil.getBoolean(KEY_DISHES_MERGE_ENABLED, false)
        set(value) = SpUtil.putBoolean(KEY_DISHES_MERGE_ENABLED, value)

    var autoSelfBoot: Boolean
        get() = SpUtil.getBoolean(KEY_AUTO_SELF_BOOT, false)
        set(value) = SpUtil.putBoolean(KEY_AUTO_SELF_BOOT, value)

    var autoFoodPromotion: Boolean
        get() = SpUtil.getBoolean(KEY_AUTO_FOOD_PROMOTION, false)
        set(value) = SpUtil.putBoolean(KEY_AUTO_FOOD_PROMOTION, value)

    /**
     * Any Int is stored as given; neither accessor checks the range.
     */
    var defaultDiscountRate: Int
        get() = SpUtil.getInt(KEY_DEFAULT_DISCOUNT_RATE, -1)
        set(value) = SpUtil.putInt(KEY_DEFAULT_DISCOUNT_RATE, value)

    /**
     * Button-pad page getters return whatever SpUtil gives, null included, with no fallback page.
     * Callers must handle an absent layout.
     */
    var placeOrderButtonPageMenuPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE, value)

    var placeOrderButtonPageMenuBigPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_BIG_PAGE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_BIG_PAGE, value)

    var placeOrderButtonPageMenuPageMore: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_MORE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_MORE, value)

    var placeOrderButtonPageMoreBigPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_MOR_BIG_TYPE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_MOR_BIG_TYPE, value)

    /**
     * Only the setter is renamed, so the explicit setPlaceOrderCheckoutButtonPageMenuPage() can
     * exist. The getter keeps its default name and has no explicit twin.
     */
    @set:JvmName("placeOrderCheckoutButtonPageMenuPage")
    var placeOrderCheckoutButtonPageMenuPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_CHECKOUT_BUTTONPAD_MENU_PAGE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_CHECKOUT_BUTTONPAD_MENU_PAGE, value)

    /**
     * Same setter-only renaming, matching setPlaceOrderCheckoutTableButtonPadPage().
     */
    @set:JvmName("placeOrderCheckoutTableButtonPadPage")
    var placeOrderCheckoutTableButtonPadPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_CHECKOUT_TABLE_BUTTONPAD_MENU_PAGE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_CHECKOUT_TABLE_BUTTONPAD_MENU_PAGE, value)

    /**
     * Same setter-only renaming, matching setPlaceOrderCheckoutTeaButtonPageMenuPage().
     */
    @set:JvmName("placeOrderCheckoutTeaButtonPageMenuPage")
    var placeOrderCheckoutTeaButtonPageMenuPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_CHECKOUT_TEA_BUTTONPAD_MENU_PAGE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_CHECKOUT_TEA_BUTTONPAD_MENU_PAGE, value)

    /**
     * Same setter-only renaming, matching setPlaceOrderCheckoutFlashButtonPageMenuPage().
     */
    @set:JvmName("placeOrderCheckoutFlashButtonPageMenuPage")
    var placeOrderCheckoutFlashButtonPageMenuPage: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_CHECKOUT_FLASH_BUTTONPAD_MENU_PAGE, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_CHECKOUT_FLASH_BUTTONPAD_MENU_PAGE, value)

    var placeOrderButtonPageMenuTea: ButtonPadPage?
        get() = SpUtil.getObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_TEA, ButtonPadPage::class.java)
        set(value) = SpUtil.putObject(KEY_PLACE_ORDER_BUTTONPAD_MENU_PAGE_TEA, value)

    var placeOrderShowRealPriceEnable: Boolean
        get() = SpUtil.getBoolean(KEY_PLACE_ORDER_SHOW_REAL_PRICE_ENABLE, false)
        set(value) = SpUtil.putBoolean(KEY_PLACE_ORDER_SHOW_REAL_PRICE_ENABLE, value)

    var qrCodeIsBigSize: Boolean
        get() = SpUtil.getBoolean(KEY_QRCODE_IS_BIG_SIZE, false)
        set(value) = SpUtil.putBoolean(KEY_QRCODE_IS_BIG_SIZE, value)

    // 金额是否带单位显示
    var showAmountUnit: Boolean
        get() = SpUtil.getBoolean(KEY_SHOW_AMOUNT_UNIT, true)
        set(value) = SpUtil.putBoolean(KEY_SHOW_AMOUNT_UNIT, value)

    // 侧边推荐弹出
    @get:JvmName("popupSideDish")
    var popupSideDish: Boolean
        get() = SpUtil.getBoolean(KEY_POPUP_SIDE_DISH, true)
        set(value) = SpUtil.putBoolean(KEY_POPUP_SIDE_DISH, value)

    /**
     * Returns ExtraUsbConfig.EMPTY when nothing is stored, without writing it to storage.
     */
    var extraUsbConfig: ExtraUsbConfig
        get() = SpUtil.getObject<ExtraUsbConfig>(KEY_EXTRA_USB_CONFIG) ?: ExtraUsbConfig.EMPTY
        set(value) = SpUtil.putObject(KEY_EXTRA_USB_CONFIG, value)

    /**
     * Label offsets default to 0 and the gap to 2. All three are stored and read back with no
     * range check.
     */
    var labelOriginX: Int
        get() = SpUtil.getInt(KEY_MORE_PRINT_LABEL_ORIGIN_X, 0)
        set(value) = SpUtil.putInt(KEY_MORE_PRINT_LABEL_ORIGIN_X, value)

    var labelOriginY: Int
        get() = SpUtil.getInt(KEY_MORE_PRINT_LABEL_ORIGIN_Y, 0)
        set(value) = SpUtil.putInt(KEY_MORE_PRINT_LABEL_ORIGIN_Y, value)

    var labelGap: Int
        get() = SpUtil.getInt(KEY_MORE_PRINT_LABEL_GAP, 2)
        set(value) = SpUtil.putInt(KEY_MORE_PRINT_LABEL_GAP, value)

    /**
     * On an ABCP POS the getter returns false without reading storage, yet the setter still
     * writes. A value set there therefore takes effect only where isAbcpPos is false. Both
     * accessors are renamed to free getSecScreenPic() and setSecScreenPic().
     */
    @get:JvmName("secScreenPic")
    @set:JvmName("secScreenPic")
    var secScreenPic: Boolean
        get() = if (ABCPProvider.isAbcpPos) false else SpUtil.getBoolean(KEY_PLACE_ORDER_MENU_SEC_SCREEN_PIC, false)
        set(value) = SpUtil.putBoolean(KEY_PLACE_ORDER_MENU_SEC_SCREEN_PIC, value)

    var searchIsShowFullKeyboard: Boolean
        get() = SpUtil.getBoolean(KEY_PLACE_ORDER_MENU_SEARCH_IS_SHOW_FULL_KEYBOARD, false)
        set(value) = SpUtil.putBoolean(KEY_PLACE_ORDER_MENU_SEARCH_IS_SHOW_FULL_KEYBOARD, value)

    /**
     * The setter stores any Int unclamped; only reads are clamped. A stored 12 stays 12 in storage
     * but reads as 9.
     */
    @get:JvmName("menuRowCount")
    var menuRowCount: Int
        get() {
            val rowCount = SpUtil.getInt(KEY_MENU_ROW_COUNT, ROW_COUNT)
            // Example: a stored 0 reads as 1, a stored 6 reads as 6, and with nothing stored the
            // default 4 passes through.
            return validateRange(1..9, rowCount)
        }
        set(value) = SpUtil.putInt(KEY_MENU_ROW_COUNT, value)

    @get:JvmName("menuColumnCount")
    var menuColumnCount: Int
        get() {
            val columnCount = SpUtil.getInt(KEY_MENU_COLUMN_COUNT, COLUMN_COUNT)
            // Same clamping as rows: a stored 15 reads as 9, and the default 5 is unchanged.
            return validateRange(1..9, columnCount)
        }
        set(value) = SpUtil.putInt(KEY_MENU_COLUMN_COUNT, value)

    /**
     * Stored by PeelStyle's int value. TEMP is both the default for an absent key and the second
     * argument handed to fromValue.
     */
    @get:JvmName("peelStyle")
    var peelStyle: PeelStyle
        get() = PeelStyle.fromValue(SpUtil.getInt(KEY_EXTRA_SCALE_PEEL_STYLE, PeelStyle.TEMP.value), PeelStyle.TEMP)
        set(value) = SpUtil.putInt(KEY_EXTRA_SCALE_PEEL_STYLE, value.value)

    /**
     * Stored by OperateType's int value. PEEL is both the absent-key default and the second
     * argument to fromValue.
     */
    var operateType: OperateType
        get() {
            val value = SpUtil.getInt(KEY_EXTRA_SCALE_OPERATE_TYPE, OperateType.PEEL.value)
            return OperateType.fromValue(value, OperateType.PEEL)
        }
        set(value) {
            SpUtil.putInt(KEY_EXTRA_SCALE_OPERATE_TYPE, value.value)
        }

    /**
     * Clamps the value into the range rather than rejecting it: below first gives first, above
     * last gives last. Both callers pass 1..9.
     */
    private fun validateRange(range: IntRange, value: Int): Int {
        return when {
            value < range.first -> range.first
            value > range.last -> range.last
            else -> value
        }
    }

    @get:JvmName("placeOrderShowRecommend")
    var placeOrderShowRecommend: Boolean
        get() = SpUtil.getBoolean(KEY_PLACE_ORDER_MENU_SHOW_RECOMMEND, false)
        set(value) = SpUtil.putBoolean(KEY_PLACE_ORDER_MENU_SHOW_RECOMMEND, value)

    @get:JvmName("secScreenRecommendPic")
    var secScreenRecommendPic: Boolean
        get() = SpUtil.getBoolean(KEY_PLACE_ORDER_MENU_RECOMMEND_SEC_PIC, false)
        set(value) = SpUtil.putBoolean(KEY_PLACE_ORDER_MENU_RECOMMEND_SEC_PIC, value)

    /**
     * Declared nullable, but the getter substitutes LocalBillUnCheckoutConfig("", false) when
     * nothing is stored, so reads never return null. The setter still accepts null and hands it to
     * putObject.
     */
    @get:JvmName("localBillUnCheckoutConfig")
    @set:JvmName("localBillUnCheckoutConfig")
    var localBillUnCheckoutConfig: LocalBillUnCheckoutConfig?
        get() = SpUtil.getObject<LocalBillUnCheckoutConfig>(KEY_BILL_UN_CHECKOUT_LOCAL_HISTORY)
                ?: LocalBillUnCheckoutConfig("", false)
        set(value) = SpUtil.putObject(KEY_BILL_UN_CHECKOUT_LOCAL_HISTORY, value)

    /**
     * Kept under its own key, apart from the online record above, with the same non-null fallback.
     */
    @get:JvmName("localOfflineBillUnCheckoutConfig")
    @set:JvmName("localOfflineBillUnCheckoutConfig")
    var localOfflineBillUnCheckoutConfig: LocalBillUnCheckoutConfig?
        get() = SpUtil.getObject<LocalBillUnCheckoutConfig>(KEY_BILL_UN_CHECKOUT_LOCAL_HISTORY_OFFLINE)
                ?: LocalBillUnCheckoutConfig("", false)
        set(value) = SpUtil.putObject(KEY_BILL_UN_CHECKOUT_LOCAL_HISTORY_OFFLINE, value)

    /**
     * The getter is renamed to pickupEnable because Kotlin would otherwise give it the JVM name
     * isPickupEnable, clashing with the explicit isPickupEnable() function.
     */
    @get:JvmName("pickupEnable")
    var isPickupEnable: Boolean
        get() = SpUtil.getBoolean(KEY_PICKUP_ENABLED, false)
        set(value) = SpUtil.putBoolean(KEY_PICKUP_ENABLED, value)

    var isAutoLoadPickupPage: Boolean
        get() = SpUtil.getBoolean(KEY_PICKUP_AUTO_LOAD, false)
        set(value) = SpUtil.putBoolean(KEY_PICKUP_AUTO_LOAD, value)

    /**
     * Both pickup templates read as an empty string when unset.
     */
    var pickupSuccessTemplate: String
        get() = SpUtil.getString(KEY_PICKUP_SUCCESS_TEMPLATE, "")
        set(value) = SpUtil.putString(KEY_PICKUP_SUCCESS_TEMPLATE, value)

    var pickupFailedTemplate: String
        get() = SpUtil.getString(KEY_PICKUP_FAILED_TEMPLATE, "")
        set(value) = SpUtil.putString(KEY_PICKUP_FAILED_TEMPLATE, value)

    /**
     * When nothing is stored, the getter returns a new empty map that is not saved anywhere.
     * Entries added to it are lost unless the map is assigned back through the setter.
     */
    var kitchenUsbPrinterRecord: MutableMap<String, String>
        get() = SpUtil.getObject<MutableMap<String, String>>(KEY_KITCHEN_USB_PRINTER_RECORD)
                ?: mutableMapOf()
        set(value) = SpUtil.putObject(KEY_KITCHEN_USB_PRINTER_RECORD, value)

    /**
     * Stored as a plain string and not checked against CardType; defaults to
     * CardType.C_NORMAL.value.
     */
    var nfcReadCardType: String
        get() = SpUtil.getString(KEY_NFC_READ_CARD_TYPE, CardType.C_NORMAL.value)
        set(value) = SpUtil.putString(KEY_NFC_READ_CARD_TYPE, value)

    /**
     * Renamed for the same reason as isPickupEnable: the default getter name isMemberCardInside
     * would clash with the explicit function.
     */
    @get:JvmName("memberCardInside")
    var isMemberCardInside: Boolean
        get() = SpUtil.getBoolean(KEY_NFC_READ_CARD_INSIDE, false)
        set(value) = SpUtil.putBoolean(KEY_NFC_READ_CARD_INSIDE, value)

    /**
     * The type to read back comes from the property's declared type; the getter yields null when
     * nothing is stored.
     */
    var userAccount: UserAccountModel?
        get() = SpUtil.getObject(KEY_USER_ACCOUNT)
        set(value) = SpUtil.putObject(KEY_USER_ACCOUNT, value)

    var isRegisterFromCode: Boolean
        get() = SpUtil.getBoolean(KEY_REGISTER_IS_FROM_CODE, false)
        set(value) = SpUtil.putBoolean(KEY_REGISTER_IS_FROM_CODE, value)

    /**
     * Both accessors are renamed to callDeviceData so the explicit getCallDeviceData() and
     * setCallDeviceData() can exist.
     */
    @get:JvmName("callDeviceData")
    @set:JvmName("callDeviceData")
    var callDeviceData: DeviceData?
        get() = SpUtil.getObject(KEY_MORE_CALL_DEVICE_DATA)
        set(value) = SpUtil.putObject(KEY_MORE_CALL_DEVICE_DATA, value)

    /**
     * Defaults to true, whereas the tea variant below defaults to false.
     */
    var showUpOrder: Boolean
        get() = SpUtil.getBoolean(KEY_SHOW_UP_ORDER, true)
        set(value) = SpUtil.putBoolean(KEY_SHOW_UP_ORDER, value)

    var showTeaUpOrder: Boolean
        get() = SpUtil.getBoolean(KEY_SHOW_UP_TEA_ORDER, false)
        set(value) = SpUtil.putBoolean(KEY_SHOW_UP_TEA_ORDER, value)

    var flashPaySubjectModel: FlashPaySubject?
        get() = SpUtil.getObject(KEY_FLASH_PAY_SUBJECT)
        set(value) = SpUtil.putObject(KEY_FLASH_PAY_SUBJECT, value)

    /**
     * When true, this flag overrides the number stored for flashModelType; writing flashModelType
     * sets it back to false.
     */
    var flashModeIsAutomatic: Boolean
        get() = SpUtil.getBoolean(KEY_FLASH_MODE_AUTOMATIC, false)
        set(value) = SpUtil.putBoolean(KEY_FLASH_MODE_AUTOMATIC, value)

    /**
     * KEY_CHECKOUT_VOICE holds the same string as KEY_FLASH_PAY_VOICE, so this reads and writes
     * that one stored entry.
     */
    var checkoutVoice: Boolean
        get() = SpUtil.getBoolean(KEY_CHECKOUT_VOICE, false)
        set(value) = SpUtil.putBoolean(KEY_CHECKOUT_VOICE, value)

    /**
     * Combines two stored values, and the automatic flag takes precedence over the stored type.
     */
    var flashModelType: Int
        get() {
            // Example: with the flag true and 3 stored, this returns 2. With the flag false and
            // nothing stored, it returns 1.
            if (flashModeIsAutomatic) {
                return KEY_FLASH_MODE_TYPE_OF_AUTOMATIC
            }

            return SpUtil.getInt(KEY_FLASH_MODE_TYPE, KEY_FLASH_MODE_TYPE_OF_MANUAL)
        }
        set(value) {
            // Clearing the flag first lets the written value show on the next read. Otherwise a
            // value set while the flag is true would still read back as 2.
            flashModeIsAutomatic = false
            SpUtil.putInt(KEY_FLASH_MODE_TYPE, value)
        }

    var showMoreKeyboardBig: Boolean
        get() = SpUtil.getBoolean(KEY_KEYBOARD_MORE_BIG, false)
        set(value) = SpUtil.putBoolean(KEY_KEYBOARD_MORE_BIG, value)

    var showMenuKeyboardBig: Boolean
        get() = SpUtil.getBoolean(KEY_KEYBOARD_MENU_BIG, false)
        set(value) = SpUtil.putBoolean(KEY_KEYBOARD_MENU_BIG, value)

    /**
     * Defaults to false and, like every property here, is read from storage on each access.
     */
    var printerBuzzing: Boolean
        get() = SpUtil.getBoolean(KEY_MORE_PRINT_BUZZING, false)
        set(value) = SpUtil.putBoolean(KEY_MORE_PRINT_BUZZING, value)

    /*
     * Accessor-call forms (getX(), setX(value), isX()) of the settings above, for the callers that
     * use them; each property's own JVM accessors are renamed so that they do not clash.
     */
    fun getCallDeviceData(): DeviceData? = callDeviceData

    /**
     * These functions only delegate to the properties, so defaults, clamping and the ABCP check
     * apply exactly as with property access.
     */
    fun setCallDeviceData(value: DeviceData?) {
        callDeviceData = value
    }

    fun getDishCategoryShowDoubleEnabled(): Boolean = dishCategoryShowDoubleEnabled

    /**
     * Never returns null, because of the property getter's fallback instance.
     */
    fun getLocalBillUnCheckoutConfig(): LocalBillUnCheckoutConfig? = localBillUnCheckoutConfig

    fun setLocalBillUnCheckoutConfig(value: LocalBillUnCheckoutConfig?) {
        localBillUnCheckoutConfig = value
    }

    fun getLocalOfflineBillUnCheckoutConfig(): LocalBillUnCheckoutConfig? = localOfflineBillUnCheckoutConfig

    fun setLocalOfflineBillUnCheckoutConfig(value: LocalBillUnCheckoutConfig?) {
        localOfflineBillUnCheckoutConfig = value
    }

    /**
     * Returns the clamped value, not the raw stored one; the same holds for getMenuRowCount().
     */
    fun getMenuColumnCount(): Int = menuColumnCount

    fun getMenuRowCount(): Int = menuRowCount

    fun getPeelStyle(): PeelStyle = peelStyle

    fun getPlaceOrderShowRecommend(): Boolean = placeOrderShowRecommend

    fun getPopupSideDish(): Boolean = popupSideDish

    /**
     * Returns false on an ABCP POS regardless of what setSecScreenPic stored.
     */
    fun getSecScreenPic(): Boolean = secScreenPic

    fun setSecScreenPic(value: Boolean) {
        secScreenPic = value
    }

    fun getSecScreenRecommendPic(): Boolean = secScreenRecommendPic

    fun isMemberCardInside(): Boolean = isMemberCardInside

    fun isPickupEnable(): Boolean = isPickupEnable

    /**
     * Only setters exist for the checkout pages because only their setters were renamed. Reads go
     * through the properties' default getters.
     */
    fun setPlaceOrderCheckoutButtonPageMenuPage(value: ButtonPadPage?) {
        placeOrderCheckoutButtonPageMenuPage = value
    }

    fun setPlaceOrderCheckoutFlashButtonPageMenuPage(value: ButtonPadPage?) {
        placeOrderCheckoutFlashButtonPageMenuPage = value
    }

    fun setPlaceOrderCheckoutTableButtonPadPage(value: ButtonPadPage?) {
        placeOrderCheckoutTableButtonPadPage = value
    }

    fun setPlaceOrderCheckoutTeaButtonPageMenuPage(value: ButtonPadPage?) {
        placeOrderCheckoutTeaButtonPageMenuPage = value
    }
}
