/*
 * Declares a Realm schema module for store base data. Its annotation lists every RealmObject class
 * that a Realm configured with this module may hold: shop settings, menu items, payment options,
 * printers, tables and users. The class has no body, because Realm reads only the annotation when
 * the module is passed to a configuration. A Realm opened with just this module rejects any class
 * missing from the list. A new persisted base-data type must therefore be added here before it is
 * stored or queried.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.ChannelRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.DeviceParamsRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutItemRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutLstRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetItemRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodUnitRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.SetFoodDetailJsonRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.OpenTimeRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.OrderNoteRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.PayTypeRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.ShopParamRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea.TableAreaRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord

import io.realm.annotations.RealmModule

/**
 * The list also holds types that the base-data repository never takes or returns directly, such as
 * FoodUnitRecord, SetFoodDetailJsonRecord and EBookLayoutItemRecord, so it cannot be trimmed by
 * checking that interface alone. Adding or removing a class changes the schema of every Realm
 * opened with this module.
 */
@RealmModule(
        classes = [(BaseDataVersionRecord::class), (ShopInfoRecord::class), (OrderNoteRecord::class),
            (DepartmentRecord::class), (PaySubjectRecord::class), (ChannelRecord::class),
            (ShopParamRecord::class), (PayTypeRecord::class), (PrinterRecord::class), (FoodRecord::class),
            (FoodUnitRecord::class), (SetFoodDetailJsonRecord::class), (FoodSetRecord::class),
            (FoodSetItemRecord::class), (FoodTagRecord::class), (EBookRecord::class),
            (EBookLayoutLstRecord::class), (EBookLayoutItemRecord::class), (OpenTimeRecord::class),
            (KitchenPrintRecord::class), (TableStatusRecord::class), (TableAreaRecord::class),
            (UserRecord::class), (DeviceParamsRecord::class)]
)
class BaseDataRealmModule
