/*
 * Drives a customer-facing Presentation on a second display, showing shop branding, the current
 * order, payment QR codes, member results and recommended dishes. Caller-side render methods
 * switch the visibility of views in one layout and feed lists into three adapters. When the shop
 * has more than one ad image, a Timer posts a main-looper Runnable at a fixed rate, and each run
 * loads the next image with Glide. onStop stops the carousel and onStart restarts it. Member
 * panels hide themselves through a delayed Runnable on the same Handler.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.impl

import android.app.Presentation
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.view.Display
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelvatix.mendianbao.v3.base.util.ImageUrlUtil
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.SecScreenDisplay
import com.pelvatix.mendianbao.v3.pos.secscreen.adapter.FoodListAdapter
import com.pelvatix.mendianbao.v3.pos.secscreen.adapter.FoodUnitListAdapter
import com.pelvatix.mendianbao.v3.pos.secscreen.adapter.RecommendGridAdapter
import com.pelvatix.mendianbao.v3.pos.secscreen.custom_view.SWImageView
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenOrder
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenQrCode
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenShopInfo
import com.pelvatix.mendianbao.v3.pos.util.QrCodeUtil
import com.pelvatix.mendianbao.v3.pos.util.formatPrice
import com.pelvatix.mendianbao.v3.pos.util.formatPriceSymbol
import com.pelvatix.mendianbao.v3.pos.util.needResetDisplaySize
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

class CommonSecScreenPresentation(context: Context, display: Display) : Presentation(context, display), SecScreenDisplay {
    /**
     * Grows by one per carousel frame and is never reset, so it is always used modulo the list
     * size; with 3 images, index 4 shows image 1.
     */
    private var imageIndex = 0
    private val adapter = FoodListAdapter(context)
    /**
     * Images skip both the memory and the disk cache, so each carousel frame or logo is fetched
     * again at low priority.
     */
    private val glideOptions = RequestOptions().fitCenter()
            .priority(Priority.LOW)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

    private val foodUnitAdapter = FoodUnitListAdapter(context)

    /**
     * Lazy, so stopCarousel can check isInitialized and avoid creating a Handler only to clear it.
     */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler by handlerLazy
    /**
     * A var because a cancelled Timer cannot be reused; stopCarousel swaps in a fresh lazy.
     */
    private var timerLazy = lazy { Timer() }
    private val timer: Timer get() = timerLazy.value
    private var imageLst = listOf<String>()
    /**
     * Kept so onStart can restart the carousel at the interval last set by renderShopInfo.
     */
    private var carouselInterval = 5000L

    private val recommendGridAdapter = RecommendGridAdapter(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.presentation_common_secscreen)

        // Fit the container to the actual display size, keeping its orientation
        if (needResetDisplaySize()) {
            // Example: when the layout params are landscape (width >= height) and the display
            // reports 1080x1920, the container becomes 1920 wide and 1080 high.
            findViewById<ConstraintLayout>(R.id.cl_presentation_container)?.layoutParams =
                    findViewById<ConstraintLayout>(R.id.cl_presentation_container)?.layoutParams?.also {
                        val point = Point()
                        display?.getSize(point)
                        if (it.width >= it.height) {
                            it.width = maxOf(point.x, point.y)
                            it.height = minOf(point.x, point.y)
                        } else {
                            it.width = minOf(point.x, point.y)
                            it.height = maxOf(point.x, point.y)
                        }
                    }
        }

        // Runs after setContentView, because init looks up views in that layout.
        init()
    }

    override fun onStart() {
        super.onStart()
        // Shown again after onStop: the carousel that onStop cancelled starts again.
        if (imageLst.size > 1) startCarousel(0, carouselInterval)
    }

    override fun onStop() {
        stopCarousel()
        super.onStop()
    }

    override fun onDestroy() {
    }

    override fun renderSecWakeUp() {
    }

    override fun renderMessage(message: String) {
    }

    override fun renderShopInfo(shopInfo: SecScreenShopInfo) {
        findViewById<TextView>(R.id.tv_presentation_shop_name)?.text = shopInfo.shopName
        // A new shop info resets the total and clears the order list before the ads are chosen.
        findViewById<TextView>(R.id.tv_presentation_total)?.text = formatPriceSymbol(BigDecimal.ZERO, context)
        adapter.foods = emptyList()
        Glide.with(findViewById<ImageView>(R.id.iv_presentation_shop_logo)).load(shopInfo.fullLogoUrl).apply(glideOptions)
                .into(findViewById<ImageView>(R.id.iv_presentation_shop_logo))
        imageLst = shopInfo.screen2AdImageList
        if (imageLst.size == 1) {
            stopCarousel()
            // 轮播只展示一个则展示静态 image
            Glide.with(context).load(imageLst[0]).apply(glideOptions)
                    .into(findViewById<ImageView>(R.id.iv_presentation_carousel))
        } else if (imageLst.size > 1) {
            // 轮播多个
            val interval = shopInfo.screen2AdImageIntervalTime * 1000L
            // The interval arrives in seconds; 3 gives 3000 ms, while 0 or a negative value falls
            // back to 5000 ms.
            carouselInterval = if (interval <= 0) 5000 else interval
            startCarousel(0, carouselInterval)
        } else {
            // With no ad images, a custom brand bitmap is shown with padding; without one, the
            // default logo is used as the background.
            if (shopInfo.customBrand != null) {
                val customBrand = shopInfo.customBrand.second
                findViewById<ImageView>(R.id.iv_presentation_carousel)?.setPadding(50, 50, 50, 50)
                findViewById<ImageView>(R.id.iv_presentation_carousel)?.setImageBitmap(customBrand)
            } else {
                findViewById<ImageView>(R.id.iv_presentation_carousel)
                        .apply { this?.setBackgroundResource(R.drawable.ic_logo) }
            }
        }
    }

    override fun renderOrder(order: SecScreenOrder) {
        // Undoes renderQrCode: the carousel returns and the QR code, amount and step image are
        // hidden.
        findViewById<ImageView>(R.id.iv_presentation_carousel)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_presentation_qrcode)?.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_presentation_amount)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_presentation_introduce)?.visibility = View.INVISIBLE

        adapter.foods = order.foodList
        findViewById<TextView>(R.id.tv_presentation_total)?.text =
                formatPriceSymbol(order.unpaidAmount, context)

        // The count text uses the cups wording when isTeaSec is set; without a unit it uses a
        // fixed string.
        findViewById<TextView>(R.id.tv_presentation_sum_count)?.text = (if (order.isShowAmountUnit) {
            context.run {
                String.format(
                        getString(if (order.isTeaSec) R.string.c_sec_screen_food_sum_cups else R.string.c_sec_screen_food_sum_count),
                        order.getTotalRealFoodCount().stripTrailingZeros(3))
            }
        } else {
            context.getString(R.string.c_sec_screen_food_sum_no_unit)
        })
        findViewById<TextView>(R.id.tv_presentation_sum_amount)?.text = formatPriceSymbol(order.totalFoodPayPriceReal, context)
        // 当前存在单子信息且 saasKey 为空会员信息没有更新隐藏
        if (order.foodList.isNotEmpty() && order.saasOrderKey.isEmpty()) {
            findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.visibility = View.GONE
        }
    }

    override fun renderFlashOrder(order: SecScreenOrder) {
    }

    override fun renderQrCode(qrCode: SecScreenQrCode) {
        // The reverse of renderOrder's visibility changes; qrCodeIsShowing reads the QR view's
        // visibility set here.
        findViewById<ImageView>(R.id.iv_presentation_carousel)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_presentation_qrcode)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_presentation_amount)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_presentation_introduce)?.visibility = View.VISIBLE
        hideMemberInfo()
        findViewById<ImageView>(R.id.iv_presentation_qrcode)
                ?.setImageBitmap(QrCodeUtil.generateQrCode(qrCode.code))
        findViewById<TextView>(R.id.tv_presentation_amount)?.text = String.format(
                context.getString(R.string.c_sec_screen_need_pay_amount),
                qrCode.amount.formatPrice())
        // Only a title equal to the Alipay string gets the Alipay steps; any other title shows the
        // WeChat steps.
        if (qrCode.title == context.getString(R.string.c_sec_screen_qr_code_alipay)) {
            findViewById<ImageView>(R.id.iv_presentation_introduce)?.setImageBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.ic_step_alipay))
        } else {
            findViewById<ImageView>(R.id.iv_presentation_introduce)?.setImageBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.ic_step_wechat))
        }
    }

    override fun qrCodeIsShowing(): Boolean {
        return findViewById<ImageView>(R.id.iv_presentation_qrcode)?.visibility == View.VISIBLE
    }

    override fun renderMember(success: Boolean, msg: String, member: SecScreenMember?) {
        // Clears any pending hide first, so an earlier timeout cannot hide the member info just
        // rendered.
        handler.removeCallbacks(hideRunnable)
        findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.visibility = View.VISIBLE
        findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.renderMember(success, msg, member)
        // Failures and missing members hide after 10 s; a successful lookup stays until another
        // call hides it.
        if (!success || member == null) {
            handler.postDelayed(hideRunnable, 10000)
        }
    }

    /**
     * Unlike renderMember, the panel always hides after postDelayed milliseconds, whether or not
     * the deduction succeeded.
     */
    override fun renderMemberDeduct(success: Boolean, msg: String, member: SecScreenMember?, postDelayed: Long) {
        handler.removeCallbacks(hideRunnable)
        findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.visibility = View.VISIBLE
        findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.renderMember(success, msg, member, true)
        handler.postDelayed(hideRunnable, postDelayed)
    }

    override fun renderFlashMemberDeduct(success: Boolean, msg: String, member: SecScreenMember?, postDelayed: Long) {
        renderMemberDeduct(success, msg, member, postDelayed)
    }

    override fun renderFlashMemberDeduct(member: SecScreenMember?) {

    }

    override fun hideMemberInfo() {
        findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.visibility = View.GONE
    }

    override fun renderSecScreenPic(foodModel: SecScreenFoodModel?) {
        // 只显示单张
        findViewById<LinearLayout>(R.id.ll_sec_screen_pic)?.visibility = View.VISIBLE
        // A null model gives an empty path, and its name and units become null and empty.
        val imagePath = foodModel?.imgePath ?: ""
        val resizeImge = ImageUrlUtil.resizeImageUrl(imagePath, 1000, 1000)
        findViewById<TextView>(R.id.tv_presentation_food_name)?.text = foodModel?.foodName
        val units = foodModel?.units ?: emptyList()
        foodUnitAdapter.foods = units
        glideOptions.error(R.drawable.bg_sec_pic_error)
        // Skips the load when the layout has no SWImageView with this id.
        if (findViewById<SWImageView>(R.id.iv_pic) != null) {
            Glide.with(context).load(resizeImge).apply(glideOptions)
                    .into(findViewById<SWImageView>(R.id.iv_pic))
        }
    }

    override fun renderFlashMessage(message: String) {

    }

    override fun renderFlashMessage(top: String, bottom: String) {

    }

    override fun renderSecScreenPicClose() {
        findViewById<LinearLayout>(R.id.ll_sec_screen_pic).visibility = View.GONE
    }

    /**
     * An empty list changes nothing. One dish uses the single-picture view. More dishes fill the
     * grid, with columns capped at 5: 3 dishes give 3 columns, 8 give 5.
     */
    override fun renderSecScreenRecommendPicList(foodLst: List<SecScreenFoodModel>) {
        if (foodLst.isNotEmpty()) {
            if (foodLst.size == 1) {
                renderSecScreenPic(foodLst[0])
            } else {
                if (foodLst.size > 5) {
                    findViewById<GridView>(R.id.grid_recommend)?.numColumns = 5
                } else {
                    findViewById<GridView>(R.id.grid_recommend)?.numColumns = foodLst.size
                }
                // Hides the single-picture panel so only the grid is visible.
                findViewById<LinearLayout>(R.id.ll_sec_screen_pic)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_sec_screen_recommend_pic)?.visibility = View.VISIBLE
                recommendGridAdapter.foods = foodLst
            }

        }
    }

    override fun renderSecScreenRecommendClose() {
        findViewById<LinearLayout>(R.id.ll_sec_screen_recommend_pic)?.visibility = View.GONE
    }

    /**
     * Runs on the main thread through handler.post, because the Timer thread cannot touch views.
     */
    private val runnable = object : Runnable {
        override fun run() {
            try {
                // Returns when the list has shrunk to one image or none since the timer was
                // scheduled.
                if (imageLst.size <= 1) return
                val path = imageLst[imageIndex % imageLst.size]
                Glide.with(context).load(path).apply(glideOptions)
                        .into(findViewById<ImageView>(R.id.iv_presentation_carousel))
                // Moves the index on only after the load request has been made.
                imageIndex++
            } catch (e: OutOfMemoryError) {
            }
        }
    }

    /**
     * Binds the adapters once, so later renders only replace their food lists.
     */
    private fun init() {
        findViewById<ListView>(R.id.lv_presentation_food)?.adapter = adapter
        findViewById<TextView>(R.id.tv_presentation_total)?.text = formatPriceSymbol(BigDecimal.ZERO, context)
        findViewById<TextView>(R.id.tv_presentation_sum_amount)?.text = formatPriceSymbol(BigDecimal.ZERO, context)
        findViewById<ListView>(R.id.lv_presentation_unit)?.adapter = foodUnitAdapter
        findViewById<GridView>(R.id.grid_recommend)?.adapter = recommendGridAdapter
    }

    /**
     * Cancels any running timer first so that only one carousel runs. A delay of 0 shows the first
     * image at once.
     */
    private fun startCarousel(delay: Long, interval: Long) {
        try {
            stopCarousel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // The task only posts to the main thread; the frame itself is loaded in runnable.
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    handler.post(runnable)
                }
            }, delay, interval)
        } catch (ex: Exception) {
            // java.lang.IllegalStateException: Timer was canceled
        }
    }

    /**
     * The isInitialized checks keep this from creating a Timer or Handler just to cancel it.
     */
    private fun stopCarousel() {
        if (timerLazy.isInitialized()) {
            timer.cancel()
            // A cancelled Timer takes no new task, so the next carousel gets a new one.
            timerLazy = lazy { Timer() }
        }
        if (handlerLazy.isInitialized()) {
            handler.removeCallbacks(runnable)
            // Also drops a pending member hide, so a panel shown before onStop is not hidden by it
            // later.
            handler.removeCallbacks(hideRunnable)
        }
    }

    /**
     * Shared by the member renders and cleared by stopCarousel; removeCallbacks needs this same
     * instance to cancel it.
     */
    private val hideRunnable = Runnable {
        findViewById<CommonSecScreenMemberView>(R.id.iv_presentation_member)?.visibility = View.GONE
    }
}
