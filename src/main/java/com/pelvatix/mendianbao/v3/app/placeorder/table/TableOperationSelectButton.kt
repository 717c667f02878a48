/*
 * A frame view that inflates its own layout and shows a label, a focus look and, once a table
 * model is set, a card for that table. Assigning tableMode shows or hides the card and then
 * renders it. setFocus changes the selected state, text colour and icon together. The card follows
 * the same drawing rules as PagedTableAdapter.bindRealViewHolder: elapsed time, guests and total
 * for a taken table; default guests and a clear-flag label for any other.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.order.TableStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.parseOrderTime
import kotlinx.android.synthetic.main.view_table_operation_select_button.view.*

class TableOperationSelectButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {


    // A non-null model shows the card and fills it. Null hides it, and renderData then does
    // nothing, so the hidden views keep their old texts.
    var tableMode: TableStatusModel? = null
        set(value) {
            field = value
            value?.let {
                selected_table_view.visibility = View.VISIBLE
            }?: let {
                selected_table_view.visibility = View.GONE
            }
            renderData()
        }



    init {
        LayoutInflater.from(context).inflate(R.layout.view_table_operation_select_button, this, true)

        // The card stays hidden until tableMode is first set.
        selected_table_view.visibility = View.GONE

    }

    fun setFocus(isFocus :Boolean) {

        // Setting isSelected lets bg_content_view's background follow its selected state,
        // alongside the colour and icon swaps below.
        bg_content_view.isSelected = isFocus


        if (isFocus) {
            select_text_view.setTextColor(ContextCompat.getColor(context, R.color.text_table_operation_select_selected))
        }else{
            select_text_view.setTextColor(ContextCompat.getColor(context, R.color.text_table_operation_select_nomal))
        }

        if (isFocus) {
            select_image_view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.table_operation_select_selected))
        }else{
            select_image_view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.table_operation_select_nomal))
        }

    }

    fun setText(text : String){
        select_text_view.text = text
    }

    // Fills every card field from tableMode and returns at once when it is null.
    private fun renderData() {
        tableMode?.let { table ->

            //tableName
            table_operation_table_text_name.text = table.tableName

            // Falls back to an empty string when the time is missing or cannot be parsed, so the
            // value is never null and the let in the taken branch always runs.
            var tableOpenTime = table.orderCreateTime?.let {
                parseOrderTime(it, buildOrderTimeFormatter())
                    ?.let { getElapseTime(context, it) } ?: ""
            } ?: ""

            if (table.tableStatus == TableStatus.TAKEN) {
                table_operation_container_view.setBackgroundColor(ContextCompat.getColor(context, R.color.table_taken))
                table_operation_table_status_flag_label.visibility = View.GONE

                tableOpenTime?.let {
                    table_operation_table_time.text = it
                }

                table_operation_table_person_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_table_person_icon))
                table_operation_table_person_count.text = "${table.currPerson}"
                // The currency symbol is joined directly to the amount's string form, for example
                // a symbol followed by 12.5.
                table_operation_table_pay.text = App.service.basicData.shopParam.currencySymbol + "${table.orderTotalAmount}"

            } else {
                table_operation_container_view.setBackgroundColor(ContextCompat.getColor(context, R.color.table_free))
                // Shows the flag label only for a non-empty clearFlag other than "0", the same
                // rule the grid uses.
                table_operation_table_status_flag_label.visibility = (!table.clearFlag.equals("0") && table.clearFlag.isNotEmpty()).run { toShowOrGone() }
                table_operation_table_time.text = ""
                table_operation_table_person_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_table_no_person_icon))
                table_operation_table_person_count.text = "${table.defaultPerson}"
                table_operation_table_pay.text = ""
            }
        }
    }

}
