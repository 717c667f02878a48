/*
 * Login screen for a store terminal, which also lets staff set the service style, offline mode and
 * local database backup before signing in. Credentials come from two fields driven by an on-screen
 * number pad, are trimmed and checked, then passed to UserLoginViewModel.login, and a Realm
 * failure triggers one forced retry. When the model's user LiveData emits, the screen sets up the
 * POS helpers and logging, opens HomeActivity and finishes itself. The style popup and the offline
 * switch write flags into App.service.config and save them through Config.coreConfig. A backup
 * button copies the "realm_order" file to external storage, and a load button copies it back.
 */
package com.pelvatix.mendianbao.v3.app.entrance.login

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast

import com.pelvatix.md_log.Logger
import com.pelvatix.md_log.util.delTimeOutFile
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.PopupUtil
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.service.PicViewModel
import com.pelvatix.mendianbao.v3.app.glide.GlideApp
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.showKeyboardUnchanged
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import io.realm.exceptions.RealmMigrationNeededException
import io.realm.exceptions.RealmPrimaryKeyConstraintException

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_user_login.*

import timber.log.Timber

class UserLoginActivity : BaseActivity() {

    /**
     * Static flag shared by every instance of this screen. init reads it, and only when it is true
     * can the first-use guide dialog appear.
     */
    companion object {
        /** 是否是登记成功后跳转到当前界面 */
        var isCodeRegister: Boolean = false
    }

    /**
     * Exposes the login call, the request status bound in bindData and the user LiveData whose
     * emission leads to HomeActivity.
     */
    lateinit var model: UserLoginViewModel
    private lateinit var picViewModel: PicViewModel

    /**
     * Created through MdServiceViewModelFactory rather than the default factory, and scoped to
     * this activity.
     */
    internal lateinit var abcpViewModel: ABCPViewModel

    /**
     * The returned lambda only reads styleArray when the popup calls it, so creating it before
     * styleArray is initialised is fine.
     */
    private var subTypeSelectListener = initOrderTypeSelectListener()
    /**
     * The order is fixed: index 0 is fast food, 1 is table food and 2 is tea.
     * initOrderTypeSelectListener relies on these positions.
     */
    private var styleArray: List<String> = listOf(
            App.context.getText(R.string.c_login_style_fast_food).toString(),
            App.context.getText(R.string.c_login_style_table_food).toString(),
            App.context.getText(R.string.c_login_style_tea_food).toString()
    )

    /**
     * Sent with the overlay settings intent and checked again in onActivityResult to recognise its
     * result.
     */
    private val OVERLAY_PERMISSION_REQ_CODE = 101

    /**
     * Cloud folder for this shop's background image, for example shopID "S1" gives
     * "yd-2.0P/self-image/shop/S1". If the service is not ready the prefix is left empty.
     */
    private fun getShopCloudPrefix() =
            if (App.isServiceReady())
                "yd-2.0P/self-image/shop/" + App.service.config.clientConfig.shopID
            else
                ""

    /**
     * Same as the shop prefix, but keyed by groupID under the group folder.
     */
    private fun getGroupCloudPrefix() =
            if (App.isServiceReady())
                "yd-2.0P/self-image/group/" + App.service.config.clientConfig.groupID
            else
                ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)
        // ViewModelProviders ties these models to the activity, so their state survives
        // configuration changes.
        model = ViewModelProviders.of(this).get(UserLoginViewModel::class.java)
        picViewModel = ViewModelProviders.of(this).get(PicViewModel::class.java)
        abcpViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(ABCPViewModel::class.java)
        init()
    }

    /**
     * Views and the default background are set up before bindData starts observing. The guide
     * dialog is only considered after the listeners are attached.
     */
    private fun init() {
        initView()
        bindData()
        requestOverLayer()
        initListener()
        // 如果是第一次使用，则显示 引导配置弹框
        if (isCodeRegister) {
            handlerFirstUseSofeWare()
        }
        abcpViewModel.popPage(TemplatePosPage.all)
    }

    // 如果是登记后第一次使用，则显示 引导配置弹框
    private fun handlerFirstUseSofeWare() {
        // The guide shows only when isCodeRegister and Config.isFirstUse are both true. Confirming
        // the dialog clears isFirstUse, so it will not appear on later launches.
        if (Config.isFirstUse) {
            showGuideDialog()
        }
    }

    private fun showGuideDialog() {
        MessageDialog(
                this@UserLoginActivity,
                getString(R.string.c_common_kindly_reminder),
                getString(R.string.c_register_kindly_reminder_config_shop),
                onConfirmClickListener = { dialog ->
                    Config.isFirstUse = false // 引导配置弹框点击后，设为不是第一次次使用
                    dialog.dismiss()
                },
                isKindlyRemind = true
        ).show()
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        // Shows the bundled background right away. PicObserver replaces it once the cloud image
        // path arrives.
        GlideApp.with(iv_bg).load(R.drawable.bg_service_set_up).into(iv_bg)
        // Turns off the system soft keyboard so input comes from number_pad_view.
        // btn_show_key_board can still open the system keyboard on request.
        et_user_login_username.disableShowSoftInput()
        et_user_login_password.disableShowSoftInput()
        rb_user_login.isChecked = true
        btn_user_login.setOnClickListener {
            loginEvent()
        }
        tv_offline_txt.setTextColor(ContextCompat.getColor(App.context,R.color.theme_text_title))
        // Tea mode is checked first. Table mode turns offline off, locks the switch and saves the
        // config, so the next line leaves the switch unchecked in table mode.
        if (App.service.config.isTeaSec) {
            text_style.text = App.context.getText(R.string.c_login_style_tea_food)
        } else if (App.service.config.isTableSec) {
            sw_offline_switch.isChecked = false
            sw_offline_switch.isEnabled = false
            App.service.config.isOffline = false
            Config.coreConfig = App.service.config
            text_style.text = App.context.getText(R.string.c_login_style_table_food)
        } else {
            text_style.text = App.context.getText(R.string.c_login_style_fast_food)
        }
        sw_offline_switch.isChecked = App.service.config.isOffline
        // Each toggle writes isOffline into the live config and saves it, then redraws the shop
        // status view.
        sw_offline_switch.setOnCheckedChangeListener { _, bool ->
            App.service.config.isOffline = bool
            Config.coreConfig = App.service.config
            v_status.renderShopInfo()
        }
        v_status.onConfigChange()

        //备份数据库
        btn_back_up.setOnClickListener {
            backupDataBase()
        }

        //加载数据库
        btn_load_data.setOnClickListener {
            loadDataBase()
        }
        btn_style_select.run {
            this.setOnClickListener {
                // The popup width matches text_style and it opens below it. A pick goes to
                // subTypeSelectListener with the chosen index.
                PopupUtil.buildPopupWindow(this@UserLoginActivity, styleArray, text_style.width, subTypeSelectListener).showAsDropDown(text_style)
            }
        }
    }

    /**
     * 1.输入框获取焦点时绑定到numberPad.
     * 2.为numberPad设置当输入框选择确认按钮的点击事件.
     * 3.点击键盘按钮时为当前获取焦点的输入框弹出软键盘
     */
    private fun initListener() {
        // Whichever field gains focus becomes the target of the number pad's key presses.
        et_user_login_username.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                number_pad_view.setEditText(et_user_login_username)
            }
        }
        et_user_login_password.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                number_pad_view.setEditText(et_user_login_password)
            }
        }
        // The pad's confirm key acts like a form. On the username field it moves focus to the
        // password field, and on the password field it starts the login.
        number_pad_view?.setInputListener {
            if (et_user_login_username.hasFocus()) {
                et_user_login_username.clearFocus()
                et_user_login_password.requestFocus()
            } else if (et_user_login_password.hasFocus()) {
                loginEvent()
            }
        }
        btn_show_key_board.setOnClickListener {
            when {
                et_user_login_username.hasFocus() -> et_user_login_username.showKeyboardUnchanged()
                et_user_login_password.hasFocus() -> et_user_login_password.showKeyboardUnchanged()
            }
        }
    }

    /**
     * Allows one forced retry for each instance of this screen. Nothing here sets it back to true,
     * so a later Realm failure goes straight to handleError.
     */
    private var canRepeatLogin = true

    /**
     * 1.登录功能实现
     * 2.登录时遇到 Realm 异常会强制更新并重试一次
     */
    private fun loginEvent(isForceUpdate: Boolean = false) {
        val username = et_user_login_username.text.toString().trim()
        val password = et_user_login_password.text.toString().trim()
        if (validate(username, password)) {
            model.login(username, password, isForceUpdate) { t ->
                if (
                        (t is RealmException ||
                                t is RealmFileException ||
                                t is RealmMigrationNeededException ||
                                t is RealmPrimaryKeyConstraintException
                                ) && canRepeatLogin
                ) {
                    Logger.id("login realm error ${t.message}" + " time = " + System.currentTimeMillis())
                    loginEvent(true)
                    canRepeatLogin = false
                } else {
                    handleError(t)
                }
            }
        }
    }

    /**
     * 1.刷新背景图片
     * 2.绑定LoginViewModel的请求状态
     */
    private fun bindData() {
        this.bindRequestStatus(model)

        picViewModel.imagePath.observe(this, PicObserver())
        // 不管有没有，都更新一次.
        picViewModel.fetchBgImagePath(
                prefix = getShopCloudPrefix(), groupPrefix = getGroupCloudPrefix())

        // Runs on each emission of the user value: it caches shop info, starts the POS managers
        // and sets the log disk cache ID to the shop ID, or "default" when there is none.
        model.user.observe(this, Observer { user ->
            Timber.v("observer: login empName = ${user?.empName}")
            sit_login?.cacheShopInfo()
            App.initMdbPos(applicationContext)
            App.initWalkPosManager(applicationContext)
            //初始化日志工具
            Logger.configDiskCacheId(this, R.string.app_name.not(), user?.shopID ?: "default")
            // Errors while clearing old log files are swallowed, so log cleanup can never block
            // navigation to the home screen.
            try {
                Logger.getDiskDir()?.delTimeOutFile(-10)
            } catch (e: Exception) {
            }

            Intent(this, HomeActivity::class.java).run {
                startActivity(this)
            }
            // Checks isFinishing so finish is not called a second time if the activity is already
            // closing.
            if (!this.isFinishing) {
                finish()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the push services are stopped while no one is
        // logged in.
        App.service.stopOrayPushService(this)
        App.service.stopPushService(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initDebugUtil() {
        btn_debug_fill_default_user.visibility = View.VISIBLE
        btn_debug_fill_default_user.setOnClickListener {
            et_user_login_username.setText("1001")
            et_user_login_password.setText("8888")
        }
    }

    /**
     * 询问悬浮窗权限
     */
    private fun askForPermission() {
        // Only acts when the overlay permission is missing. It opens the system settings page for
        // this package, and the result comes back in onActivityResult.
        if (!Settings.canDrawOverlays(this)) {
            Toast.makeText(App.context, R.string.msg_current_no_permission, Toast.LENGTH_SHORT).show()
            startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")),
                    OVERLAY_PERMISSION_REQ_CODE)
            return
        }
    }

    private inner class PicObserver : Observer<String> {
        override fun onChanged(imgUrl: String?) {
            // The safe call skips loading if the view is gone. A failed load keeps the bundled
            // default background.
            iv_bg?.run {
                GlideApp.with(this).load(imgUrl)
                        .dontAnimate().error(R.drawable.bg_service_set_up)
                        .placeholder(R.drawable.bg_service_set_up)
                        .centerCrop().into(this)
            }
        }
    }

    /**
     * Both values are already trimmed, so whitespace-only input counts as empty. The username is
     * checked first, so when both are empty only the missing-username toast appears.
     */
    private fun validate(username: String, password: String): Boolean {
        return when {
            username.isEmpty() -> {
                ToastUtil.showNegativeIconToast(this, R.string.m_login_missing_user_name)
                false
            }
            password.isEmpty() -> {
                ToastUtil.showNegativeIconToast(this, R.string.m_login_missing_password)
                false
            }
            else -> {
                true
            }
        }
    }

    private fun requestOverLayer() {
        // Settings.canDrawOverlays needs API 23, and this check is what keeps askForPermission on
        // such devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // The permission is only requested when a second display exists. With one display, or
            // on devices whose brand is HUAWEI or HONOR, it returns without asking.
            if (displayManager.displays.size <= 1 || Build.BRAND == "HUAWEI" || Build.BRAND == "HONOR") {
                /*如果没有第二个display的窗口；华为手机不请求*/
                return
            }
            askForPermission()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks the permission again instead of trusting resultCode, because the settings screen
        // does not report the user's choice.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(App.context, R.string.msg_grant_failed, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(App.context, R.string.msg_grant_success, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 1.备份数据库到 /sdcard，已有的备份会被覆盖
     * 2.如果备份失败，会提示
     */
    private fun backupDataBase() {
        // Reads the app-private "realm_order" file. If it does not exist the user is told no
        // backup is needed and nothing is written.
        var input: FileInputStream? = null

        try {
            input = App.context.openFileInput("realm_order")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Toast.makeText(App.context, getString(R.string.msg_no_need_back_up), Toast.LENGTH_SHORT).show()
            return
        }

        val baos = ByteArrayOutputStream()
        val file = File(Environment.getExternalStorageDirectory(), "realm_order.realm")
        // Deletes any earlier copy first, so each backup overwrites the last one.
        if (file.exists()) file.delete()

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val b = ByteArray(1024)
            var n: Int
            if (input != null) {
                // Reads in 1024-byte chunks until read returns -1, collecting the whole file in
                // memory before one write to the output file.
                loop@ while (true) {
                    n = input.read(b)
                    if (n != -1) {
                        baos.write(b, 0, n)
                    } else {
                        break@loop
                    }
                }
                baos.writeTo(fos)
                // The success dialog opens before the output is flushed and closed.
                MessageDialog(this, getString(R.string.msg_back_up_title), getString(R.string.msg_back_up_content)).show()
                fos.flush()
                input.close()
                baos.close()
                fos.close()
            }
        } catch (e: FileNotFoundException) {
            ToastUtil.showNegativeIconToast(this, R.string.msg_no_need_back_up_error.not())
        } catch (e: Exception) {
            ToastUtil.showNegativeIconToast(this, R.string.msg_no_need_back_up_error.not())
        } finally {
            // Closes the streams again on every path, including when a read or write throws
            // partway through.
            input?.close()
            fos?.close()
        }
    }


    /**
     * 加载本地备份的数据
     */
    private fun loadDataBase() {
        val file = File(Environment.getExternalStorageDirectory(), "realm_order.realm")
        // 先读取备份，避免备份不存在时清空现有数据库
        val bytes = try {
            file.readBytes()
        } catch (e: Exception) {
            handleError(e)
            return
        }
        // MODE_PRIVATE replaces the existing "realm_order" contents, and use closes the stream
        // even if the write fails.
        val out = App.context.openFileOutput("realm_order", Context.MODE_PRIVATE)
        out.use { it.write(bytes) }
        ToastUtil.showPositiveIconToast(this, R.string.msg_load_data_title)
    }

    /**
     * Each pick sets the style flags, saves them through Config.coreConfig and refreshes v_status.
     * Position 2 turns on tea, position 1 turns on table and forces offline off with the switch
     * locked, and position 0 clears both. Tea and fast food unlock the switch but leave isOffline
     * as it was.
     */
    private fun initOrderTypeSelectListener(): (View, Int) -> Unit {
        return { _, position ->
            text_style.text = styleArray[position]
            if (position == 2) {
                sw_offline_switch.isEnabled = true
                App.service.config.isTeaSec = true
                App.service.config.isTableSec = false
                Config.coreConfig = App.service.config
                v_status.onConfigChange()
            } else {
                //离线 餐饮模式状态设置
                if (position == 1) {
                    sw_offline_switch.isChecked = false
                    sw_offline_switch.isEnabled = false
                    App.service.config.isOffline = false
                    App.service.config.isTeaSec = false
                    App.service.config.isTableSec = true
                    Config.coreConfig = App.service.config
                    v_status.onConfigChange()
                } else {
                    sw_offline_switch.isEnabled = true
                    App.service.config.isTeaSec = false
                    App.service.config.isTableSec = false
                    Config.coreConfig = App.service.config
                    v_status.onConfigChange()
                }
            }
        }
    }
}
