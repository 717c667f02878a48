/*
 * Holds one dish's catalogue data and builds display and ordering values from it: an image URL,
 * flavor and recipe note lists, unit keys and a batching check. Flavors and recipes come either
 * from flat comma-separated strings (tasteList, makingMethodList) or from the grouped lists, and
 * each source has its own getter. The flags declared in the class body are computed once from
 * constructor values, so later changes to those constructor values do not update them. deepCopy
 * relies on data-class copy, which runs the constructor again and so resets every property
 * declared in the class body.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import android.text.TextUtils
import android.util.Log
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodTag
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.util.toNoNullEmptyInt
import timber.log.Timber
import java.io.Serializable
import java.math.BigDecimal
import java.util.Collections.emptyList

data class FoodModel(
    var isRecommend: Boolean = false,
    var foodTagIDs: String? = null,
    var isAutoAdd: Boolean = false,
    var salesCount: String? = null,

    // 加工用餐品分组
    var batchingFoodCategoryKey: String? = null,
    var py: String? = null,
    // 是否是有特权的菜品
    var isDiscount: Boolean = false,
    var recentClickAmount: String? = null,
    var isActive: Boolean = false,
    var foodSortIndex: Int = 0,
    var initClickAmount: BigDecimal? = null,

    // 是否是加工菜品
    var isBatching: Boolean = false,
    var foodName: String = "",
    // 操作方式/做法列表 格式：做法@操作方式,做法@操作方式,..
    var makingMethodList: String? = null,
    // 单品最小下单数量
    var minOrderCount: BigDecimal = BigDecimal.ZERO,
    var foodCategoryEnName: String? = null,
    // 备注对应的做法 0:单选, 1:多选
    var makingMethodIsMultiple: Int = 0,

    var clickAlertMess: String? = null,
    var imgePath: String? = null,

    var foodCategoryKey: String = "",
    var isNeedConfirmFoodNumber: FoodNeedConfirmNumber = FoodNeedConfirmNumber.NOT_ALLOWED,
    var foodEnName: String? = null,
    var salesCommission: String? = null,
    var foodSubjectName: String = "",
    var isShowInEBook: Boolean = false,
    var imageHWP: String? = null,
    var isSingleSale: Boolean = false,
    // 二维实物复制图片
    var material2DUrl: String? = null,
    var foodID: String? = null,
    var takeawayTag: String? = null,
    var parentFoodID: String? = null,
    var batchingIsFoodNumberRate: Boolean = false,
    var batchingFoodCategoryID: String? = null,
    var taxRate: String? = null,
    var foodCategoryID: String? = null,
    var isOpen: Boolean = false,
    // 备注口味列表 格式：口味,口味,口味..
    var tasteList: String? = null,
    // 三维实物复制图片
    var material3DUrl: String? = null,
    var foodSubjectKey: String = "",
    var isNews: Boolean = false,
    var shopID: String? = null,
    var starLevel: String? = null,
    var incrementUnit: BigDecimal = BigDecimal.ONE,
    var unitAdjuvant: String? = null,
    var foodSubjectCode: String = "",
    var sortIndex: Int = 0,
    var tasteIsRequired: Int = 0,
    var hotTag: String? = null,
    var isHasImage: Boolean = false,
    var description: String? = null,
    var units: List<FoodUnitModel> = emptyList(),
    var ZXJ: FoodTag = FoodTag.NONE,
    var adsID: String? = null,
    var isSpecialty: Boolean = false,
    var foodKey: String = "",
    var popularity: String? = null,
    var foodKeyElementLst: String? = null,
    var sourceFoodID: String? = null,
    var tasteIsMultiple: Int = 0,
    var makingMethodIsRequired: Int = 0,
    var detailSplit: String? = null,
    var batchingFoodTagID: String? = null,
    var foodCategoryName: String = "",
    var isSetFood: Boolean = false,
    var actualClickAmount: String? = null,
    var workingLunchTag: String? = null,
    var departmentKeyLst: String = "",
    var isComments: Boolean = false,
    var foodCategoryGroupName: String? = null,
    var foodMnemonicCode: String? = null,
    var setFoodDetailJson: SetFoodDetailJsonModel? = null,
    var setPerson: Int = 0,
    var takeoutPackagingFee: String? = null,
    var foodCode: String = "",
    var isTempFood: Boolean = false,
    var isCanRefund: Boolean = false,
    var modifyReason: String = "",
    var tagIDs: String = "",
    var tagNames: String = "",
    // 口味分组数据
    var tasteGroupList: List<FoodTasteModel> = emptyList(),
    // 做法/操作方式的分组数据
    var makingMethodGroupList: List<FoodMakingMethodModel> = emptyList(),
    var batchingFoodJson: List<FoodBatchingModel> = emptyList(),
    var minPriceUnit: FoodUnitModel,

    var sanFoodNumber: BigDecimal = BigDecimal.ONE,
    var batchingFoodTagName: String = "",
    var limit: String = "",
    var minNum: Int = 0,
    var maxNum: Int = 0,
    var index: Int = 0,

    // 没有参与持久化存储的数据
    @Transient var addFood: Boolean? = true,
    @Transient var mdSupplementaryFoodMnemonicCode: String? = null,
    @Transient var mdSupplementaryFoodMnemonicCodeShort: String? = null,
    @Transient var foodCanSale: Boolean? = true,
    @Transient var isSelected: Boolean? = false
) : Serializable {

    // Declared in the body, so equals ignores it and copy resets it to null.
    var allDishes: List<FoodModel>? = null
    // Computed once at construction and not refreshed when incrementUnit changes later; for
    // example, 0.5 gives true and 1 gives false.
    var allowFractionQuantity: Boolean = incrementUnit < BigDecimal.ONE
    // Fixed at construction: only 1 counts as required and only 0 counts as single, so a
    // tasteIsRequired of 2 reads as not required.
    val isTasteRequired: Boolean = tasteIsRequired == 1
    val isSingleTaste: Boolean = tasteIsMultiple == 0
    val isRecipeRequired: Boolean = makingMethodIsRequired == 1
    val isSingleRecipe: Boolean = makingMethodIsMultiple == 0
    var isAutomaticWeighing: FoodNeedConfirmNumber =
        FoodNeedConfirmNumber.NOT_ALLOWED

    // Starts at zero and, being outside the constructor, is reset by copy and deepCopy.
    var dishesNumber = BigDecimal.ZERO

    // The path is appended to this prefix with no separator added.
    val BASE_IMAGE_URL = "http://img1.food-images.example/"
    val DEFAULT_IMAGE_ARG = "=800x600)"

    // Uses imgePath when it is non-empty, otherwise material2DUrl, and returns "" if both are
    // empty. For example, "a/b.jpg" becomes the prefix plus "a/b=800x600).jpg".
    fun buildFrontImageUrl(): String {
        val url = if (!TextUtils.isEmpty(imgePath)) imgePath else material2DUrl
        if (TextUtils.isEmpty(url)) return ""
        return BASE_IMAGE_URL + getResizedImageUrl(url)
    }

    // Inserts DEFAULT_IMAGE_ARG before the first '.' of the path
    private fun getResizedImageUrl(url: String?): String? {
        // Null or empty input is returned unchanged. A path with no '.' is also returned
        // unchanged, because indexOf gives -1.
        if (url.isNullOrEmpty()) return url
        url.indexOf('.').let { index->
            var result: String? = url
            if (index != -1) {
                result = url.substring(0, index) + DEFAULT_IMAGE_ARG + url.substring(index,
                    url.length)
            }
            return result
        }
    }

    // Each comma-separated piece becomes one flavor note, and empty pieces are kept, so "a,,b"
    // yields three notes.
    fun getFlavors(): List<OrderNoteModel> {
        if (tasteList.isNullOrEmpty()) return emptyList()
        return mutableListOf<OrderNoteModel>().apply {
            tasteList!!.split(",")
                .forEach {
                    add(OrderNoteModel.forFlavor(it))
                }
        }
    }

    // The detail models in tasteGroupList are changed in place and returned, not copied, so each
    // call writes the group's fields onto the same stored objects again. An empty limit is stored
    // as "notLimit".
    fun getGroupFlavors(): List<OrderNoteModel> {
        return run {
            if (tasteGroupList.isNotEmpty()) {
                mutableListOf<OrderNoteModel>().apply {
                    tasteGroupList.forEach { taste ->
                        addAll(taste.detailList.map {
                            it.apply {
                                groupName = taste.groupName
                                additionMust = taste.additionMust
                                additionSingle = taste.additionSingle
                                maxNum = taste.maxNum.toNoNullEmptyInt()
                                minNum = taste.minNum.toNoNullEmptyInt()
                                notesType = OrderNoteType.FLAVOR
                                limit = taste.limit.ifEmpty { "notLimit" }
                                additionSingle = taste.additionSingle
                            }
                        })
                    }
                }
            } else {
                emptyList()
            }
        }
    }

    fun getRecipes(): List<OrderNoteModel> {
        if (makingMethodList.isNullOrEmpty()) return emptyList()
        return mutableListOf<OrderNoteModel>().apply {
            makingMethodList!!.split(",")
                .forEach {
                    add(
                        it.indexOf("@").let { atIndex ->
                            if (atIndex == -1) {
                                return@let OrderNoteModel.forRecipe(it, OrderNoteAddPriceType.NONE, BigDecimal.ZERO)
                            } else {
                                val priceType: Char
                                val priceValue: BigDecimal
                                // Nothing after '@', or an amount that BigDecimal cannot parse,
                                // throws here. The exception is caught, logged, and the entry is
                                // left out.
                                try {
                                    priceType = it[atIndex + 1]
                                    priceValue = BigDecimal(it.substring(atIndex + 2))
                                } catch (e: Exception) {
                                    Timber.e("transformRecipes(): Error parsing addPriceValue on makingMethodList item $it", e)
                                    // Returns from the forEach lambda for this entry only, so add
                                    // is never called for it and the loop moves on to the next
                                    // entry.
                                    return@forEach
                                }

                                val recipeName = it.substring(0, atIndex)

                                return@let when (priceType) {
                                    'R' -> OrderNoteModel.forRecipe(recipeName, OrderNoteAddPriceType.BY_HEAD_COUNT, priceValue)
                                    'S' -> OrderNoteModel.forRecipe(recipeName, OrderNoteAddPriceType.BY_QUANTITY, priceValue)
                                    'G' -> OrderNoteModel.forRecipe(recipeName, OrderNoteAddPriceType.FIXED, priceValue)
                                    else -> {
                                        Timber.w("transformRecipes(): Error parsing makingMethodList item $it")
                                        OrderNoteModel.forRecipe(recipeName, OrderNoteAddPriceType.NONE, BigDecimal.ZERO)
                                    }
                                }
                            }
                        }
                    )
                }
        }
    }


    // Unlike getGroupFlavors, this builds a new OrderNoteModel for each detail, so the stored
    // group data is left unchanged.
    fun getGroupRecipes(): List<OrderNoteModel> {
        return run {
            if (makingMethodGroupList.isNotEmpty()) {
                mutableListOf<OrderNoteModel>().apply {
                    makingMethodGroupList.forEach { make ->
                        addAll(make.detailList.map {
                            it.run {
                                OrderNoteModel().apply {
                                    groupName = make.groupName
                                    additionMust = make.additionMust
                                    additionSingle = make.additionSingle
                                    maxNum = make.maxNum.toNoNullEmptyInt()
                                    minNum = make.minNum.toNoNullEmptyInt()
                                    notesType = OrderNoteType.RECIPE
                                    // An empty addPriceType is treated as 0. If fromValue finds no
                                    // match, the type falls back to NONE.
                                    addPriceType = OrderNoteAddPriceType.fromValue(if (it.addPriceType.isEmpty()) 0 else it.addPriceType.toInt()) ?: OrderNoteAddPriceType.NONE
                                    notesName = it.notesName
                                    // An empty addPriceValue becomes zero rather than being
                                    // parsed.
                                    addPriceValue = if (it.addPriceValue.isEmpty()) BigDecimal.ZERO else BigDecimal(it.addPriceValue)
                                    limit = if (make.limit.isEmpty()) "notLimit" else make.limit
                                }
                            }
                        })
                    }
                }
            } else {
                emptyList()
            }
        }
    }


    fun getHasBatchFood(): Boolean {
        // A null or non-numeric batchingFoodTagID makes Integer.valueOf throw, and that case is
        // mapped to -1.
        val batchingTagId = try {
            Integer.valueOf(batchingFoodTagID)
        } catch (e: Exception) {
            -1
        }
        // True only for a dish that is neither a set food nor a temporary food and has a positive
        // tag id: "3" gives true and "0" gives false.
        return !isSetFood && !isTempFood && batchingTagId > 0
    }

    /** Sellable now (sale time and sold-out checks); not yet checked counts as sellable. */
    @set:JvmName("setIsFoodCanSale")
    var isFoodCanSale: Boolean
        get() = foodCanSale != false
        set(value) {
            foodCanSale = value
        }

    fun setFoodCanSale(canSale: Boolean) {
        foodCanSale = canSale
    }

    // The setter is renamed because the JVM setter of isNeedConfirmFoodNumber already uses the
    // name setNeedConfirmFoodNumber.
    var needConfirmFoodNumber: FoodNeedConfirmNumber
        get() = isNeedConfirmFoodNumber
        @JvmName("setNeedConfirmFoodNumberAlias")
        set(value) {
            isNeedConfirmFoodNumber = value
        }

    // The setter is renamed for the same reason: isShowInEBook already produces setShowInEBook.
    var showInEBook: Boolean
        get() = isShowInEBook
        @JvmName("setShowInEBookAlias")
        set(value) {
            isShowInEBook = value
        }

    // The getter is renamed because its default name, getFoodUnitKey(), would clash with the
    // function declared just below.
    @get:JvmName("foodUnitKeyOf")
    val foodUnitKey: String
        get() = getFoodUnitKey()

    // The key is foodKey followed by the first unit's unitKey, so "F1" and "U2" give "F1U2". With
    // no units, the method logs an error and returns foodKey alone.
    fun getFoodUnitKey(): String {
        if (units.isEmpty()) {
            Log.e(TableStatusBundle.LOG_TAG, "getFoodUnitKey(): No unit found in food $foodName, $foodKey")
            return foodKey
        }
        return foodKey + units[0].unitKey
    }

    // Does not check that the unit belongs to units; any unit's key is appended.
    fun getFoodUnitKey(unit: FoodUnitModel): String {
        return foodKey + unit.unitKey
    }

    // Each unit gets its own copy() call and setFoodDetailJson gets its own deepCopy(). The other
    // lists, such as tasteGroupList, are shared with the original, as in any data-class copy.
    // Passing units swaps in copies of that list instead. Properties declared in the body return
    // to their initial values: allDishes becomes null, dishesNumber becomes zero, and
    // allowFractionQuantity is recomputed.
    fun deepCopy(units: List<FoodUnitModel> = this.units): FoodModel {
        return this.copy(
            units = units.map { it.copy() },
            setFoodDetailJson = setFoodDetailJson?.deepCopy()
        )
    }
}
