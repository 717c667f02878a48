package com.pelvatix.mendianbao.v3.app.placeorder

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.all
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.labelled
import com.pelvatix.mendianbao.v3.app.laidOut
import com.pelvatix.mendianbao.v3.app.offlineHomeAfterLogin
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.settle
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.PaySubjectView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.cash.CheckoutPageCashFragment
import com.pelvatix.mendianbao.v3.app.placeorder.detail.ModifyOrderHeaderDialog
import com.pelvatix.mendianbao.v3.app.placeorder.detail.OrderDetailView
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ModifyFoodPriceDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ModifyFoodQuantityDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.RequirementGridView
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The fast-food order page and the checkout page it opens, offline as in OfflineOrderTest: the
 * ordered food shows in the order list, the list's dialogs open from the header and the key pad,
 * the table name is typed on its keys and the checkout page's pay subjects and pad work.
 */
@RunWith(RobolectricTestRunner::class)
class OrderPageTest {

    private val server = ShopServer().start()
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        home = offlineHomeAfterLogin(server)
    }

    @After
    fun tearDown() {
        settle()
        server.shutdown()
    }

    /** Taps the food named [name] in the page's menu and waits until it is on the order. */
    private fun order(name: String) {
        val menu = home.findViewById<RecyclerView>(R.id.rv_pom_food)
        until { (menu.adapter?.itemCount ?: 0) > 0 }
        // The food's cell (vg_ipom_container) holds its name.
        (menu.laidOut().all<TextView>().first { it.id == R.id.tv_ipom_name && it.text == name }.parent as View).performClick()
        val model = ViewModelProviders.of(home, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        until { model.orderValue.foodLst.isNotEmpty() }
    }

    private fun shown(): Dialog {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.tap(label: String) = window!!.decorView.labelled(label).performClick()

    @Test
    fun theOrderedFoodShowsInTheOrderListWhoseDialogsOpenFromTheHeaderAndTheKeyPad() {
        order("宫保鸡丁")
        val detail = home.window.decorView.all<OrderDetailView>().single()
        val rows = detail.findViewById<RecyclerView>(R.id.rv_pood_food_list).laidOut()
        assertEquals("宫保鸡丁", rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_poof_food_name).text.toString())
        // The requirement grid lists the food's recipes; a tap puts one on the order under the food.
        home.window.decorView.all<RequirementGridView>().single().findViewById<RecyclerView>(R.id.rv_pofg_requirement_list)
            .rowWith(R.id.tv_ipor_name) { it == "加花生" }.performClick()
        assertEquals(listOf("宫保鸡丁", "加花生"), home.orderViewModel.orderValue.foodLst.map { it.foodName })

        detail.findViewById<View>(R.id.btn_pood_modify_order_header).performClick()
        assertEquals(ModifyOrderHeaderDialog::class.java, shown().apply { dismiss() }.javaClass)
        val pad = home.window.decorView.all<ButtonPadView>().single()
        pad.labelled("更多").performClick()
        pad.labelled("改价").performClick()
        assertEquals(ModifyFoodPriceDialog::class.java, shown().apply { dismiss() }.javaClass)
        pad.labelled("改数量").performClick()
        assertEquals(ModifyFoodQuantityDialog::class.java, shown().javaClass)
    }

    @Test
    fun checkoutTakesTheTableNameFromItsKeysThenThePaySubjectsAndThePadWork() {
        order("宫保鸡丁")
        home.window.decorView.labelled("结账").performClick()
        val table = shown() as TableInputDialog
        listOf("A", "1", "2", "退格", "3").forEach { table.tap(it) }
        assertEquals("A13", table.findViewById<EditText>(R.id.et_table_input).text.toString())
        table.tap("确定")

        val checkout = Robolectric.buildActivity(CheckoutPageActivity::class.java, nextStarted()).setup().get()
        val subjects = checkout.window.decorView.all<PaySubjectView>().single()
        val groups = subjects.findViewById<RecyclerView>(R.id.rv_paysubject_group)
        until { (groups.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("现金", "银行卡"), groups.laidOut().all<TextView>().map { it.text.toString() }.take(2))
        val pad = checkout.supportFragmentManager.fragments.filterIsInstance<CheckoutPageCashFragment>().single().view!!
        listOf("5", "0").forEach { pad.labelled(it).performClick() }
        assertEquals("50", pad.findViewById<TextView>(R.id.tv_cpc_input).text.toString())

        groups.all<TextView>().first { it.text == "银行卡" }.performClick()
        until { checkout.supportFragmentManager.fragments.none { it is CheckoutPageCashFragment } }
    }
}
