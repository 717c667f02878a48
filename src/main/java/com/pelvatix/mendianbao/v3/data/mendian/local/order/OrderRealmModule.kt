/*
 * Groups the three order entity classes into one Realm module, so a Realm configuration can load
 * just this order schema and not every model class.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.order

import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderFoodEntity
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity

import io.realm.annotations.RealmModule

@RealmModule(classes = [
    // Order
    OrderEntity::class,
    OrderFoodEntity::class,
    OrderPayEntity::class
])
class OrderRealmModule
