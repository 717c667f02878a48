/*
 * Shows a list of stored-value combos as selectable rows and keeps the selection in each model's
 * own isChecked flag. Assigning combos redraws the whole list. onBindViewHolder fills each row
 * from its model, hiding the return-money, return-point, lock-proportion and gift lines when they
 * have nothing to show. Tapping a row's checkbox clears isChecked on every combo, sets it on the
 * tapped one, redraws, and then reports the position and combo to the listener given to
 * setOnItemClickListener, so after any tap only the tapped combo is checked.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatTime
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardComboLstModel
import java.math.BigDecimal

class MemberComboLstAdapter : RecyclerView.Adapter<MemberComboLstAdapter.ViewHolder>() {

	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	/**
	 * The assigned list is stored as the backing data, so the isChecked flags on its models are
	 * the only record of which row is selected.
	 */
	var combos: List<MemberCardComboLstModel> = listOf()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	/**
	 * This stays null until setOnItemClickListener is called; until then taps still move the
	 * selection but nothing is reported.
	 */
	private var mListener: ((Int, MemberCardComboLstModel) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent?.context)
		return ViewHolder(inflater.inflate(R.layout.item_save_money_set, parent, false))
	}

	override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

		// A null holder binds nothing.
		val itemView = holder?.itemView
		if (itemView != null) {
			val combo = combos[position]
			val chbSetName = itemView.findViewById(R.id.chb_set_name) as CheckBox
			chbSetName.text = combo.setName
			chbSetName.isChecked = combo.isChecked
			val tvSetSaveMoney = itemView.findViewById(R.id.tv_set_discription) as TextView
			tvSetSaveMoney.text = String.format(
				itemView.resources.getString(R.string.caption_member_store_balance),
				combo.setSaveMoney,
				itemView.resources.getString(R.string.c_common_price_unit)
			)
			// compareTo ignores scale, so a value such as 0.00 counts as zero and hides the line,
			// where BigDecimal.equals would not.
			if(BigDecimal(combo.returnMoney).compareTo(BigDecimal(0))==0){
				val tv_set_return_balance=itemView.findViewById(R.id.tv_set_return_balance) as TextView
				tv_set_return_balance.visibility=View.GONE
			}else{
				val tv_set_return_balance=itemView.findViewById(R.id.tv_set_return_balance) as TextView
				tv_set_return_balance.visibility=View.VISIBLE
				val tvSetReturnMoney = itemView.findViewById(R.id.tv_set_return_balance) as TextView
				tvSetReturnMoney.text = String.format(
					itemView.resources.getString(R.string.caption_member_return_balance),
					combo.returnMoney,
					itemView.resources.getString(R.string.c_common_price_unit)
				)
			}
			if(BigDecimal(combo.returnPoint).compareTo(BigDecimal(0))==0){
				val tv_set_return_point=itemView.findViewById(R.id.tv_set_return_point) as TextView
				tv_set_return_point.visibility=View.GONE
			}else{
				val tv_set_return_point=itemView.findViewById(R.id.tv_set_return_point) as TextView
				tv_set_return_point.visibility=View.VISIBLE
				val vtvSetReturnPoint = itemView.findViewById(R.id.tv_set_return_point) as TextView
				vtvSetReturnPoint.text = String.format(
					itemView.resources.getString(R.string.caption_member_return_point),
					combo.returnPoint,
					itemView.resources.getString(R.string.caption_membe_point)
				)
			}
			// A missing futureRights or lockProportion becomes an empty string, and an empty value
			// hides the scale line.
			val lockProportion = combo.futureRights?.lockProportion ?: ""
			if(TextUtils.isEmpty(lockProportion)){
				val tv_set_scale=itemView.findViewById(R.id.tv_set_scale) as TextView
				tv_set_scale.visibility=View.GONE
			}else{
				val tv_set_scale=itemView.findViewById(R.id.tv_set_scale) as TextView
				tv_set_scale.visibility=View.VISIBLE
				val tvSetSacle = itemView.findViewById(R.id.tv_set_scale) as TextView
				tvSetSacle.text = String.format(
					itemView.resources.getString(R.string.caption_member_available_scale),
					lockProportion,
					itemView.resources.getString(R.string.caption_point_value)
				)
			}
			// Each format call gets the text built so far as its first argument, so the gifts are
			// appended one after another in list order. A null or empty giftList hides the gift
			// line.
			var giftName = ""
			if (combo.giftList != null) {
				if (combo.giftList!!.size > 0) {
					itemView.findViewById<TextView>(R.id.tv_set_give).visibility = View.VISIBLE
					combo.giftList!!.forEach { giftModel ->
						val giftDay = giftModel.giftValidUntilDayCount
						val giftEndTime = giftModel.validUntilDate
						val time = giftModel.effectTime
						// Effect types "1" and "3" are shown with a day count; every other value,
						// including null, is shown with a start date and an end date.
						when (giftModel.effectType) {
							"1", "3" -> {
								giftName = String.format(
									itemView.context.resources.getString(R.string.caption_member_card_store_combo_gift_name_day),
									giftName,
									giftModel.giftName,
									giftModel.giftCount,
									giftDay
								)
							}
							else -> {
								giftName = String.format(
									itemView.resources.getString(R.string.caption_member_card_store_combo_gift_name_effect),
									giftName,
									giftModel.giftName,
									giftModel.giftCount,
									formatTime(time),
									formatTime(giftEndTime)
								)
							}
						}
					}
					if (giftName.isNotEmpty()) {
						giftName = giftName.substring(0, giftName.length - 1)
					}
					itemView.findViewById<TextView>(R.id.tv_set_give).text = giftName
				} else {
					itemView.findViewById<TextView>(R.id.tv_set_give).visibility = View.GONE
				}
			} else {
				itemView.findViewById<TextView>(R.id.tv_set_give).visibility = View.GONE
			}

			// The click handler is set again on every bind, so it always holds this row's combo
			// and position. Clearing all flags before setting this one keeps the selection to a
			// single row, and notifyDataSetChanged redraws the other checkboxes as unchecked.
			itemView.findViewById<CheckBox>(R.id.chb_set_name).setOnClickListener {
				combos.forEach {
					it.isChecked = false
				}
				combo.isChecked = true
				notifyDataSetChanged()
				mListener?.invoke(position, combos[position])
			}
		}
	}

	override fun getItemCount(): Int {
		return combos.size
	}

	fun setOnItemClickListener(listener: (Int, MemberCardComboLstModel) -> Unit) {
		mListener = listener
	}

	/**
	 * Only 14-character strings (date and time) and 8-character strings (date only) are
	 * reformatted to yyyy-MM-dd. Null or any other length gives an empty string, so for example a
	 * 10-character value shows nothing.
	 */
	private fun formatTime(time: String?): String {
		return when {
			time?.length == 14 -> formatTime(time, "yyyyMMddhhmmss", "yyyy-MM-dd")
			time?.length == 8 -> formatTime(time, "yyyyMMdd", "yyyy-MM-dd")
			else -> ""
		}
	}
}
