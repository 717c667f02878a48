/*
 * Keeps one shared controller for a weighing scale and sends each operation to one of four device
 * drivers. The driver is chosen by a brand string stored through SpUtil. The constructor runs
 * once, through getInstance. On first launch it seeds the brand and the enabled flag from the
 * device model, then builds all four drivers. If the scale is enabled, it also connects the chosen
 * driver and shows a toast with the result. Later calls to connect, getReading, peel, setZero and
 * clearPeel read the stored brand again on every call, so changing KEY_SCALE_BRAND redirects later
 * calls without rebuilding anything.
 */
package com.pelvatix.mendianbao.v3.app.more.scale

import android.text.TextUtils
import android.widget.Toast

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.scale.OnScaleConnectListener
import com.pelvatix.mendianbao.v3.scale.ReadScaleObserver
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.pelvatix.mendianbao.v3.scale.aclas.AclasOs2xScale
import com.pelvatix.mendianbao.v3.scale.dahua.DahuaScale
import com.pelvatix.mendianbao.v3.scale.ht.HT616Scale
import com.pelvatix.mendianbao.v3.scale.sunmiS2.SunmiS2Scale

import timber.log.Timber

/**
 * 电子秤 事务处理类
 */
class ScaleManager private constructor() {

    /**
     * All four drivers are built in init whatever the brand is; the routing methods use only the
     * one matching the stored brand, while disconnect reaches every driver.
     */
    private val mSunmiS2Scale: SunmiS2Scale
    private val mDahuaScale: DahuaScale
    private val mAclasOs2xScale: AclasOs2xScale
    private val mHTScale: HT616Scale

    companion object {

        private const val LOG_TAG = "ScaleManager"

        /**
         * 单重单位，是千克，还是克
         */
        val KEY_SCALE_UNIT_IS_KG = "com.pelvatix.mendianbao.v2.more.scale.unit"

        /**
         * 是否启动电子秤
         */
        val KEY_SCALE_ENABLED = "com.pelvatix.mendianbao.v2.more.scale.key_scale_enabled"

        /**
         * 电子秤的COM口地址
         */
        val KEY_SCALE_COM = "com.pelvatix.mendianbao.v2.more.scale.key_scale_com"

        /**
         * 电子秤的品牌和型号
         */
        val KEY_SCALE_BRAND = "com.pelvatix.mendianbao.v2.more.scale.key_scale_brand"

        /**
         * 电子称的单位当前设置
         */
        val KEY_SCALE_UNIT_DEFINED = "com.pelvatix.mendianbao.v2.more.scale.unit_defined"

        /**
         * 大华
         */
        val DAHUA_SCALE_BRAND = "com.pelvatix.mendianbao.v2.more.scale.dahua_brand"

        /**
         * 雅斯
         */
        val ACLAS_SCALE_BRAND = "com.pelvatix.mendianbao.v2.more.scale.aslas_brand"

        /**
         * 商米
         */
        val SUNMI_SCALE_BRAND = "com.pelvatix.mendianbao.v2.more.scale.sunmi_brand"

        /**
         * 海/贰/鹭 HT616
         */
        val HICS_HT616_SCALE_BRAND = "com.pelvatix.mendianbao.v2.more.scale.hics_ht616_brand"

        /**
         * Holds the instance built on the first getInstance call.
         */
        var singletonInstance: ScaleManager? = null

        /**
         * 获取单例
         */
        @Synchronized
        fun getInstance(): ScaleManager {
            // Because getInstance is synchronized, this check and the creation happen together, so
            // init runs only once while singletonInstance stays set. That matters because init may
            // write preferences and open a connection.
            if (singletonInstance == null) {
                singletonInstance = ScaleManager()
            }

            return singletonInstance as ScaleManager
        }
    }

    init {
        // Logs the values before any seeding, so on a first launch it shows the defaults false and
        // empty.
        Timber.tag(LOG_TAG).v("ScaleManager(): %s, %s", SpUtil.getBoolean(KEY_SCALE_ENABLED, false), SpUtil.getString(KEY_SCALE_COM, ""))

        // Seeding runs only when no brand is saved, so a brand chosen later survives restarts.
        // Sunmi S2 or S2cc and HT616 models get their built-in scale enabled. Any other model gets
        // the Aclas brand but is not enabled here.
        if (TextUtils.isEmpty(SpUtil.getString(KEY_SCALE_BRAND, ""))) {
            if (DeviceInfoUtil.model == DeviceInfoUtil.DEVICE_TYPE_SUNMI_S2
                    || DeviceInfoUtil.model == DeviceInfoUtil.DEVICE_TYPE_SUNMI_S2cc) {
                SpUtil.putBoolean(KEY_SCALE_ENABLED, true)
                SpUtil.putString(KEY_SCALE_BRAND, SUNMI_SCALE_BRAND)
            } else if (DeviceInfoUtil.model == DeviceInfoUtil.DEVICE_TYPE_HT616) {
                SpUtil.putBoolean(KEY_SCALE_ENABLED, true)
                SpUtil.putString(KEY_SCALE_BRAND, HICS_HT616_SCALE_BRAND)
            } else {
                SpUtil.putString(KEY_SCALE_BRAND, ACLAS_SCALE_BRAND)
            }
        }

        mSunmiS2Scale = SunmiS2Scale()
        mDahuaScale = DahuaScale()
        mAclasOs2xScale = AclasOs2xScale()
        mHTScale = HT616Scale()
        // The Dahua and Aclas branches need the saved COM path and run only when it is non-empty.
        // The Sunmi and HT616 branches connect through App.context and are tried only when COM is
        // empty, so a saved COM stops them from connecting here.
        if (SpUtil.getBoolean(KEY_SCALE_ENABLED, false)) {
            val com = SpUtil.getString(KEY_SCALE_COM, "")
            if (!TextUtils.isEmpty(com)) {
                if (isDahuaScale) {
                    // The connection result is reported only by a toast; the error's throwable is
                    // not logged.
                    mDahuaScale.connect(com, object : OnScaleConnectListener {
                        override fun onSuccess() {
                            Toast.makeText(
                                    App.context,
                                    R.string.msg_more_scale_setup_success,
                                    Toast.LENGTH_SHORT).show()
                        }

                        override fun onError(throwable: Throwable) {
                            Toast.makeText(
                                    App.context,
                                    R.string.msg_more_scale_setup_failed,
                                    Toast.LENGTH_SHORT).show()
                        }
                    })
                } else if (isAclasScale) {
                    mAclasOs2xScale.connect(com, object : OnScaleConnectListener {
                        override fun onSuccess() {
                            Toast.makeText(
                                    App.context,
                                    R.string.msg_more_scale_setup_success,
                                    Toast.LENGTH_SHORT).show()
                        }

                        override fun onError(throwable: Throwable) {
                            Toast.makeText(
                                    App.context,
                                    R.string.msg_more_scale_setup_failed,
                                    Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            } else if (isSunmiS2Scale) {
                mSunmiS2Scale.connect(App.context, object : OnScaleConnectListener {
                    override fun onSuccess() {
                        Toast.makeText(
                                App.context,
                                R.string.msg_more_scale_setup_success,
                                Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(throwable: Throwable) {
                        Toast.makeText(
                                App.context,
                                R.string.msg_more_scale_setup_failed,
                                Toast.LENGTH_SHORT).show()
                    }
                })
            } else if (isHicsScale) {
                mHTScale.connect(App.context, object : OnScaleConnectListener {
                    override fun onSuccess() {
                        Toast.makeText(
                                App.context,
                                R.string.msg_more_scale_setup_success,
                                Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(throwable: Throwable) {
                        Toast.makeText(
                                App.context,
                                R.string.msg_more_scale_setup_failed,
                                Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }

    /**
     * 单重单位：千克，还是克
     */
    var isUnitKG: Boolean
        get() {
            // Defaults to false, meaning grams, when never saved; the setter does not change
            // scaleUnit.
            return SpUtil.getBoolean(KEY_SCALE_UNIT_IS_KG, false)
        }

        set(isKG) {
            SpUtil.putBoolean(KEY_SCALE_UNIT_IS_KG, isKG)
        }

    /**
     * 是否启动电子称
     */
    var isEnabled: Boolean
        get() {
            return SpUtil.getBoolean(KEY_SCALE_ENABLED, false)
        }
        set(value: Boolean) {
            SpUtil.putBoolean(KEY_SCALE_ENABLED, value)
        }

    /**
     * 是否大华品牌
     */
    val isDahuaScale: Boolean
        get() {
            // Each brand check reads the preference again. An empty or unknown brand makes all
            // four checks false, so the routing methods then do nothing.
            return SpUtil.getString(KEY_SCALE_BRAND, "") == DAHUA_SCALE_BRAND
        }

    /**
     * 是否雅斯品牌
     */
    val isAclasScale: Boolean
        get() {
            return SpUtil.getString(KEY_SCALE_BRAND, "") == ACLAS_SCALE_BRAND
        }

    /**
     * 是否商米品牌
     */
    val isSunmiS2Scale: Boolean
        get() {
            return SpUtil.getString(KEY_SCALE_BRAND, "") == SUNMI_SCALE_BRAND
        }

    /**
     * Matches the HT616 brand; peel, setZero and clearPeel each have an HT616-specific branch.
     */
    val isHicsScale: Boolean
        get() {
            return SpUtil.getString(KEY_SCALE_BRAND, "") == HICS_HT616_SCALE_BRAND
        }

    /**
     * 电子秤的 USB串口号
     */
    val com: String
        get() {
            return SpUtil.getString(KEY_SCALE_COM, "")
        }

    /**
     * 尝试链接 电子秤
     */
    fun tryConnect() {
        // Reconnects with the saved COM and a listener that discards both outcomes. An empty COM
        // skips the attempt, even for the Sunmi and HT616 brands, which do not use COM.
        val com = SpUtil.getString(KEY_SCALE_COM, "")
        if (com.isNotEmpty()) {
            connect(com, object : OnScaleConnectListener {
                override fun onSuccess() {

                }

                override fun onError(throwable: Throwable) {

                }
            })
        }
    }

    /**
     * 连接电子称
     * @param com 电子称USB串口号
     */
    fun connect(com: String, listener: OnScaleConnectListener) {
        // COM is saved before routing, even for brands that ignore it. A non-empty value saved
        // here stops Sunmi and HT616 from auto-connecting in a later init.
        SpUtil.putString(KEY_SCALE_COM, com)
        if (isDahuaScale) {
            mDahuaScale?.connect(com, listener)
        } else if (isAclasScale) {
            mAclasOs2xScale?.connect(com, listener)
        } else if (isSunmiS2Scale) {
            mSunmiS2Scale?.connect(App.context, listener)
        } else if (isHicsScale) {
            mHTScale?.connect(App.context, listener)
        }
    }

    /**
     * 获取当前读数
     */
    fun getReading(observer: ReadScaleObserver) {
        // The current scaleUnit is passed to the driver with each request. If no brand matches,
        // the observer is never given to any driver.
        if (isDahuaScale) {
            mDahuaScale?.getReading(observer, scaleUnit)
        } else if (isAclasScale) {
            mAclasOs2xScale?.getReading(observer, scaleUnit)
        } else if (isSunmiS2Scale) {
            mSunmiS2Scale?.getReading(observer, scaleUnit)
        } else if (isHicsScale) {
            mHTScale?.getReading(observer, scaleUnit)
        }
    }

    /**
     * 断开链接电子称
     */
    fun disconnect() {
        // Every driver is disconnected, not only the selected one, so a connection opened before a
        // brand switch is still closed.
        mDahuaScale?.disconnect()
        mAclasOs2xScale?.disconnect()
        mSunmiS2Scale?.disconnect()
        mHTScale?.disconnect()
    }

    /**
     * 除皮
     */
    fun peel() {
        // Tare is forwarded only for Sunmi and HT616; on HT616 it maps to setTareWeight. Other
        // brands ignore the call.
        if (isSunmiS2Scale) {
            mSunmiS2Scale?.peel()
        }
        if (isHicsScale) {
            mHTScale?.setTareWeight()
        }
    }

    /**
     * 校零
     */
    fun setZero() {
        // Zeroing is supported for Aclas and HT616. The else branch shows a reset-failed toast for
        // Aclas.
        if (isAclasScale) {
            if (mAclasOs2xScale != null) {
                mAclasOs2xScale.setZero()
            } else {
                Toast.makeText(
                        App.context,
                        R.string.msg_more_scale_reset_failed,
                        Toast.LENGTH_SHORT).show()
            }
        }
        if (isHicsScale) {
            // The HT616 driver returns an int status; any value other than 0 is treated as failure
            // and shown as a toast.
            if (mHTScale?.setZero() != 0) {
                Toast.makeText(
                        App.context,
                        R.string.msg_more_scale_reset_failed,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 清除皮重
     */
    fun clearPeel() {
        // Only the HT616 driver can leave tare mode; for other brands this does nothing.
        if (isHicsScale) {
            mHTScale?.exitTareWeight()
        }
    }

    /**
     * The initializer runs after the init block because it is declared later, so init cannot use
     * this value. It reads the saved unit code, with -1 when none is saved. The second argument
     * comes from isUnitKG: KG if that flag is true, otherwise G.
     */
    var scaleUnit: ScaleUnit = ScaleUnit.fromValue(SpUtil.getInt(KEY_SCALE_UNIT_DEFINED, -1),
            if (isUnitKG) ScaleUnit.KG else ScaleUnit.G)
        set(value) {
            // Storing the unit's int value lets a later construction restore the same unit through
            // fromValue.
            field = value
            SpUtil.putInt(KEY_SCALE_UNIT_DEFINED, field.value)
        }
}
