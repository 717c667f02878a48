/*
 * Shows a dialog-styled screen that reads a member card, either by NFC or from typed entry, and
 * returns the card number and password to the caller. The NfcReader instance is bound in onCreate
 * with a callback. Its onResume, onNewIntent and onPause calls follow the activity's own
 * lifecycle. Both input paths end in handNfcResult, which notifies the shared listener, sets
 * RESULT_OK with both values as extras and finishes. The header's left button instead finishes
 * with RESULT_CLOSE and no extras.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.getMemberCardPwd
import com.pelvatix.mendianbao.v3.app.util.not

class NfcDialogActivity : BaseActivity() {

    interface NfcResultListener {
        fun nfcResult(number: String?)
    }

    companion object {

        const val PARAM_CARD_NUMBER = "card_number"
        const val PARAM_CARD_PWD = "card_pwd"

        /**
         * Result code the caller receives when the dialog is closed without a card being read, so
         * it can tell that case apart from RESULT_OK.
         */
        const val RESULT_CLOSE = 900

        @set:JvmName("listener")
        var listener: NfcResultListener? = null

        /** Setter-call form of listener, for the callers that use it. */
        fun setListener(listener: NfcResultListener?) {
            this.listener = listener
        }
    }

    private var nfcAdapterManager: NfcReader? = null
    private var animation: AnimationDrawable? = null

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        nfcAdapterManager = NfcReader.instance
        setContentView(R.layout.activity_nfc_dialog)

        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = !R.string.c_member_nfc_title
        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.GONE
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            setResult(RESULT_CLOSE)
            finish()
        }

        // Reads from the reader pass only a number, so the password falls back to the default
        // empty string.
        nfcAdapterManager?.onCreate(this) {
            handNfcResult(it)
        }

        findViewById<EditText>(R.id.edit_number).setOnKeyListener { _, keyCode, event ->

            val edit = event != null && event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER || event.action == 3)
            // The check requires key-down, so the key-up of the same Enter press does not submit a
            // second result.
            if (edit) {

                // The number and the password are both parsed from the same typed text.
                val number = findViewById<EditText>(R.id.edit_number).text.toString().getMemberCardNo()
                val pwd = findViewById<EditText>(R.id.edit_number).text.toString().getMemberCardPwd()
                handNfcResult(number, pwd)
                true
            } else {
                false
            }
        }

        findViewById<ImageView>(R.id.iv_scan_nfc).setBackgroundResource(R.drawable.anim_nfc)
        animation = findViewById<ImageView>(R.id.iv_scan_nfc).background as AnimationDrawable
        // Stopping a running animation first makes the following start() begin again from its
        // first frame.
        if (animation?.isRunning == true) {
            animation?.stop()
        }
        animation?.start()

    }

    private fun handNfcResult(number: String?, pwd: String? = "") {
        // A null number becomes an empty string here and in the extras. The listener receives only
        // the number, and the password reaches the caller only through the result intent.
        listener?.nfcResult(number ?: "")
        val intent = Intent()
        intent.putExtra(PARAM_CARD_NUMBER, number ?: "")
        intent.putExtra(PARAM_CARD_PWD, pwd ?: "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        this.nfcAdapterManager?.onResume(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.nfcAdapterManager?.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        this.nfcAdapterManager?.onPause(this)
    }

    /**
     * Overridden so that every close path, including both result paths, plays the same exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.center_out, 0)
    }
}
