/*
 * Connects Android foreground NFC dispatch to card-number reading, shared through one lazily
 * created singleton. onCreate must run first: it checks the system adapter, builds the intent
 * filters and tech list, creates the listener, registers the parsers keyed by type value and
 * initialises the one chosen by Config.nfcReadCardType. onResume turns on foreground dispatch for
 * the resumed activity, and onPause turns it off and forgets that activity. onNewIntent first asks
 * the POS built-in reader for an id and only falls back to the configured parser when that yields
 * nothing. Results reach the caller's callback through the listener.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.MifareClassic
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Build
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.nfc.base.CommonNfcParser
import com.pelvatix.mendianbao.v3.app.base.nfc.nfc5icard.ThirdParty5iParser
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.nfc.base.BaseNfcParser
import com.pelvatix.mendianbao.v3.nfc.base.CardType
import com.pelvatix.mendianbao.v3.nfc.base.HasNfcReader
import com.pelvatix.mendianbao.v3.pos.Pos

import timber.log.Timber

/**
 * NFC读卡器工具
 *
 *
 * 调用前应该先调用`onCreate` 再在Activity的resume与pause时调用
 * `onResume`与`onPause`
 */
class NfcReader private constructor(val pos: Pos?) {

    /**
     * Assigned only when onCreate passes the availability check, which is why dispatcherNfcIntent
     * tests isInitialized before using it.
     */
    private lateinit var mFilters: Array<IntentFilter>

    /**
     * Null when the device has no adapter or the lookup threw; isSystemEnable is then false and
     * every lifecycle method returns early.
     */
    private var mNfcAdapter: NfcAdapter? = null; //system nfc obj
    private var mPendingIntent: PendingIntent? = null

    /**
     * Activity that currently holds foreground dispatch; onPause clears it so the next onResume
     * registers again.
     */
    private var mActivity: Activity? = null
    private lateinit var mTechArray: Array<Array<String>>
    private lateinit var nfcReadListener: NFCListener

    /**
     * A parser registered with a type value that is already present replaces the earlier one.
     */
    private val nfcParserMap = mutableMapOf<String, BaseNfcParser>()
    /************************************************************/
    private val isPosEnable: Boolean = true       //读卡器开关
    /**
     * Evaluated on every read, so it follows the user switching NFC on or off in settings after
     * onCreate.
     */
    val nfcAvailable: Boolean                     //NFC是否可用
        get() = isPosEnable && isSystemEnable
    private val isSystemEnable: Boolean           //系统NFC可用否
        get() = mNfcAdapter != null && mNfcAdapter!!.isEnabled
    /************************************************************/

    companion object {
        /**
         * The holder object is initialised on first access, capturing App.posManager.pos at that
         * moment.
         */
        val instance = SingletonHolder.holder
    }

    interface NFCListener {

        fun onError(error: String)

        fun onReadCardId(id: String)
    }

    /**
     * Errors are only logged, while card numbers are logged and then handed to the callback.
     */
    class NfcReadListener(val callBack: (String) -> Unit) : NFCListener {

        override fun onError(error: String) {
            Timber.e("nfc read failed>>>$error")
        }

        override fun onReadCardId(id: String) {
            Timber.i("nfc read card number=$id")
            callBack.invoke(id)
        }
    }

    @SuppressLint("NewApi")
    fun onCreate(context: Context, callBack: (String) -> Unit) {
        //1.判断状态
        if (!invalidateNfcAvailable(context))
            // Returning here leaves mFilters, mTechArray and nfcReadListener uninitialised.
            return

        //2.Intent过滤器对象
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)        //for read ndef tag
        val tech = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        val tag = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        try {
            // The wildcard type lets the NDEF filter match any MIME type; the checked
            // MalformedMimeTypeException is rethrown unchecked.
            ndef.addDataType("*/*")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }
        mFilters = arrayOf(ndef, tech, tag)

        //3.过滤器要处理的技术
        mTechArray = getTechArray()
        //4.创建回调Listener
        nfcReadListener = NfcReadListener(callBack)
        //5.初始化解析器容器
        initParser()
        //6.初始化指定类型解析器
        nfcParserMap[Config.nfcReadCardType]?.also { it.init() }
    }

    /**
     * 初始化要处理的技术们
     */
    private fun getTechArray() = arrayOf(
        arrayOf(
            Ndef::class.java.name,
            MifareClassic::class.java.name,
            NfcA::class.java.name,
            NfcB::class.java.name,
            NfcV::class.java.name,
            NfcF::class.java.name
        )
    )

    @SuppressLint("NewApi")
    fun onPause(activity: Activity) {
        if (!isPosEnable || !isSystemEnable) return
        mNfcAdapter?.also {
            it.disableForegroundDispatch(activity)
        }
        mActivity = null
    }

    @SuppressLint("NewApi")
    fun onResume(activity: Activity) {
        if (!isPosEnable || !isSystemEnable) return

        mNfcAdapter?.also {
            // Dispatch is registered on the first resume, or when an Activity of a different class
            // resumes; a second resume of the same class without a pause in between does nothing.
            if (null == mActivity) {
                mActivity = activity
                dispatcherNfcIntent(it, activity)
            } else {
                if (mActivity!!::class.java != activity::class.java) {
                    mActivity = activity
                    dispatcherNfcIntent(it, activity)
                }
            }
        }
    }

    /**
     * 初始化解析器
     */
    private fun initParser() {
        addNfcParser(CommonNfcParser(nfcReadListener))
        addNfcParser(ThirdParty5iParser(nfcReadListener))
    }

    fun onNewIntent(intent: Intent?) {
        if (!isPosEnable || !isSystemEnable) return

        //先尝试用POS自带的读卡器读卡
        var cardNo: String? = null
        // The POS reader has priority, and a non-empty id returns before the system intent is
        // parsed. If CardType.fromValue gives null for the configured value, cardNo stays null and
        // control falls through to the parser.
        if (App.posManager.pos is HasNfcReader) {
            val nfcReader = App.posManager.pos as HasNfcReader
            val cardType = CardType.fromValue(Config.nfcReadCardType)
            cardType?.also {
                cardNo = nfcReader.nfcReader?.readID(it)
            }

            if (!TextUtils.isEmpty(cardNo)) {
                cardNo?.also {
                    nfcReadListener.onReadCardId(it)

                    //POS读卡器得到卡号后直接返回
                    return
                }

            }
        }

        //前面不可用时再尝试系统读卡方式
        intent?.also {
            // If no parser is registered for the configured type, the tag intent is ignored
            // without any log.
            nfcParserMap[Config.nfcReadCardType]?.also { parser ->
                parser.parse(intent)
            }
        }
    }

    /**
     * 添加NFC事件处理消息
     * @param nfcAdapter
     * @param activity
     */
    private fun dispatcherNfcIntent(nfcAdapter: NfcAdapter, activity: Activity) {
        // Relaunches mActivity's own class with SINGLE_TOP, so the running instance receives the
        // tag in onNewIntent instead of a new instance starting; onResume sets mActivity just
        // before calling this.
        mPendingIntent = PendingIntent.getActivity(mActivity, 0,
            Intent(mActivity, mActivity?.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)

        if (this::mFilters.isInitialized) {
            nfcAdapter.enableForegroundDispatch(activity, mPendingIntent, mFilters, mTechArray)
        }
    }

    /**
     * Despite the name, returns true when NFC is usable; the checks run in order and the first
     * failure decides.
     */
    private fun invalidateNfcAvailable(context: Context) = when {

        //系统NFC可用性
        !invalidateSystemNfcAvailable(context) -> false

        //POS硬件NFC的可用性
        !inValidatePosNfcSupport(context) -> false

        else -> true
    }

    /**
     * 如果POS硬件支持NFC
     */
    private fun inValidatePosNfcSupport(context: Context): Boolean {

        // isPosEnable is a constant true, so this branch is never taken.
        return if (!isPosEnable) {
            Timber.tag(javaClass.name).d(App.context.getString(R.string.c_nfc_no_adapter))
            false
        } else true
    }

    /**
     * 系统NFC功能可用性检查 必须支持NFC功能的设备才能用SDK调 NFC功能
     */
    fun invalidateSystemNfcAvailable(context: Context): Boolean {
        // Each branch either logs a reason and yields false, or passes on to the next check.
        return when {

            // 不支持的系统 不支持NFC适配器
            Build.VERSION.SDK_INT < 10 -> {
                unSupportHandle(context)
                false
            }

            // 获得nfc适配器
            !initNfcAdapter(context) -> false

            //系统版本是大于 9 的 所以当前空值为false
            mNfcAdapter == null -> {
                unSupportHandle(context)
                false
            }

            //需检查NFC是否启用
            !mNfcAdapter!!.isEnabled -> {
                disabledHandle(context)
                false
            }

            else -> true
        }
    }

    //NFC功能没有启用
    private fun disabledHandle(context: Context) {
        Timber.tag(javaClass.name).d(App.context.getString(R.string.c_nfc_no_open))
    }

    //不支持NFC功能
    private fun unSupportHandle(context: Context) {
        Timber.tag(javaClass.name).d(App.context.getString(R.string.c_nfc_unsupport_nfc))
    }

    /**
     * 初始化系统NFC适配器
     * @param context
     * @return
     */
    private fun initNfcAdapter(context: Context): Boolean {
        try {
            // On a device without NFC this stores null and still returns true; the following null
            // check in invalidateSystemNfcAvailable handles that case.
            mNfcAdapter = NfcAdapter.getDefaultAdapter(context)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            mNfcAdapter = null
            return false
        }

    }

    /**
     * 添加卡处理器
     */
    private fun addNfcParser(parser: BaseNfcParser) {
        // The key comes from the parser's own type, so lookups must use the same value as
        // Config.nfcReadCardType.
        nfcParserMap[parser.type.value] = parser
    }

    private object SingletonHolder {
        val holder = NfcReader(App.posManager.pos)
    }

}
