/*
 * Runs a connection test in a dialog: it shows the current network state, then sends
 * YunTestUseCase requests one at a time and appends a timing line for each response. Each response
 * starts the next request until testCount reaches TEST_MAX_COUNT. The loading dialog stays shown
 * until the last response or an error arrives.
 */
package com.pelvatix.mendianbao.v3.app.more.test

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.NetUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.YunTestUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest.YunTestModel
import com.pelvatix.mendianbao.v3.core.service.yuntest.YunTestParams

class PingTestDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    companion object {
        /**
         * appendPing checks this after incrementing testCount, so a value of 5 gives five result
         * lines.
         */
        private const val TEST_MAX_COUNT = 5
    }

    private val yunTestUseCase = App.service.create(::YunTestUseCase)
    private val loading: LoadingDialog = LoadingDialog(context)
    private var testCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_ping_test)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        init()
    }

    override fun onDetachedFromWindow() {
        loading.dismiss()
        // Disposing stops pending requests, so no callback reaches a dialog that has left the
        // window.
        yunTestUseCase.dispose()
        super.onDetachedFromWindow()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = not(R.string.c_more_test_connect)
        findViewById<TextView>(R.id.tv_result).text = if (
            NetUtil.getNetWorkState(context) == NetUtil.NETWORK_NONE) {
            "${not(R.string.c_status_bar_network_unavailable)}\n\n"
        } else {
            val netName = NetUtil.getConnectNetName(context)
            // Without a connected network name, the network state name is shown instead.
            if (netName.isEmpty()) {
                rem(
                    not(R.string.c_more_test_net_name),
                    NetUtil.getNetWorkStateName(context))
            } else {
                rem(not(R.string.c_more_test_net_name), netName)
            }
        }
        findViewById<Button>(R.id.btn_partial_dialog_header_left).visibility = View.GONE
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            dismiss()
        }
        testPing()
    }

    private fun testPing() {
        yunTestUseCase.execute(YunTestObserver(), YunTestParams(
            App.service.basicData.shopInfo.toString(),
            System.currentTimeMillis().toString()))
    }

    private fun appendPing(data: YunTestModel) {
        // Each line shows the current time minus the model's pingTime, then pingTime itself; for
        // example, pingTime 1000 with a response at 1250 gives 250.
        testCount++
        findViewById<TextView>(R.id.tv_result).append(
            String.format(not(R.string.c_more_test_service_use_time), System.currentTimeMillis() - data.pingTime, data.pingTime))
        // Counts 1 to 4 start the next request; at 5 the chain stops and the loading dialog is
        // hidden.
        if (testCount < TEST_MAX_COUNT) {
            testPing()
        } else {
            loading.dismiss()
        }
    }

    private inner class YunTestObserver : DefaultObserver<YunTestModel>() {

        override fun onStart() {
            super.onStart()
            loading.show()
        }

        override fun onNext(data: YunTestModel) {
            super.onNext(data)
            appendPing(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // An error ends the chain, since testPing is not called again; lines already appended
            // stay in place.
            loading.dismiss()
            handleError(context, throwable)
        }

    }
}
