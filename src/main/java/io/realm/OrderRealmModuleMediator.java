/*
 * Routes Realm's per-class schema, write, JSON-import and detach operations for three order model
 * classes (OrderEntity, OrderPayEntity, OrderFoodEntity) to static methods on each class's
 * generated proxy. Most methods first settle on a model class. That is either the class passed in,
 * or the runtime class of the object, with the superclass used when the object is already a proxy.
 * The method then tests that class against the three in a fixed if/else order and delegates to the
 * matching proxy, throwing the exception from getMissingProxyClassException for anything else. The
 * class set lives in MODEL_CLASSES and again in each dispatch chain, so both must change together.
 */
package io.realm;

import android.util.JsonReader;

import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity;
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderFoodEntity;
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields; apart from the thread-local object context used in newInstance, each
 * method works only from its arguments and the static class set.
 */
@RealmModule
class OrderRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once when the class loads and wrapped unmodifiable, so every caller of getModelClasses
     * gets the same read-only set, and an add or remove through it throws
     * UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);
        modelClasses.add(OrderEntity.class);
        modelClasses.add(OrderPayEntity.class);
        modelClasses.add(OrderFoodEntity.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call, one entry per model class, so each caller gets its
        // own map; each value comes from the proxy's static getExpectedObjectSchemaInfo.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        infoMap.put(OrderEntity.class, com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderPayEntity.class, com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderFoodEntity.class, com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Every requested class goes through checkClass before any proxy is touched; one that is
        // none of the three and still gets past it ends at the throw below.
        checkClass(clazz);

        if (clazz.equals(OrderEntity.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderPayEntity.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderFoodEntity.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        // The helper returns an exception that is thrown here, so this method never returns null
        // for an unknown class.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The names are bare simple names, e.g. OrderPayEntity.class yields "OrderPayEntity"
        // rather than a package-qualified name.
        if (clazz.equals(OrderEntity.class)) {
            return "OrderEntity";
        } else if (clazz.equals(OrderPayEntity.class)) {
            return "OrderPayEntity";
        } else if (clazz.equals(OrderFoodEntity.class)) {
            return "OrderFoodEntity";
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxy constructors take no arguments, so the realm, row and column info reach the
        // new proxy through this per-thread context, and set must run before construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here; a value that is not a BaseRealm throws
            // ClassCastException before anything is stored, and the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(OrderEntity.class)) {
                // clazz.cast succeeds because each proxy subclasses its model class, so a new
                // OrderEntity proxy is also an OrderEntity.
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy());
            } else if (clazz.equals(OrderPayEntity.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy());
            } else if (clazz.equals(OrderFoodEntity.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Cleared on every exit, including a failed check or an unknown class, so row data
            // from this call cannot carry over to the next object created on the same thread.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same shared instance each time rather than a copy.
        return MODEL_CLASSES;
    }

    /**
     * Unlike the class-argument dispatchers, this one runs no checkClass; the class comes from obj
     * itself. Example: a managed OrderPayEntity is really an OrderPayEntity proxy whose superclass
     * is OrderPayEntity, so it takes the second branch, while a plain new OrderPayEntity() is
     * matched directly by getClass().
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch looks up its column layout in the realm's schema and casts it to the proxy's
        // own ColumnInfo subtype; update, cache and flags pass through unchanged, so their
        // handling is left entirely to the proxy.
        if (clazz.equals(OrderEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.OrderEntityColumnInfo) realm.getSchema().getColumnInfo(OrderEntity.class), (OrderEntity) obj, update, cache, flags));
        } else if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.OrderPayEntityColumnInfo) realm.getSchema().getColumnInfo(OrderPayEntity.class), (OrderPayEntity) obj, update, cache, flags));
        } else if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.OrderFoodEntityColumnInfo) realm.getSchema().getColumnInfo(OrderFoodEntity.class), (OrderFoodEntity) obj, update, cache, flags));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The caller owns the cache and it is handed on unchanged; the collection overload below
     * shares one such map across all its elements.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(OrderEntity.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insert(realm, (OrderEntity) object, cache);
        } else if (clazz.equals(OrderPayEntity.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insert(realm, (OrderPayEntity) object, cache);
        } else if (clazz.equals(OrderFoodEntity.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insert(realm, (OrderFoodEntity) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The first element alone decides the class for the whole collection: it is inserted on its
     * own, then the iterator, now past it, goes to that same proxy's bulk insert. Example: for [a,
     * b, c] of OrderFoodEntity, a takes the single-object path and b and c go to the
     * OrderFoodEntity proxy's iterator insert, so later elements are not re-dispatched here.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache, sized to the collection, is shared by the first insert and the bulk insert so
        // both work from the same entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing and throws nothing.
        if (iterator.hasNext()) {
            //  First iteration is special to get the class type and create the row
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(OrderEntity.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insert(realm, (OrderEntity) object, cache);
            } else if (clazz.equals(OrderPayEntity.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insert(realm, (OrderPayEntity) object, cache);
            } else if (clazz.equals(OrderFoodEntity.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insert(realm, (OrderFoodEntity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the first insert and never calls the bulk
            // method.
            if (iterator.hasNext()) {
                if (clazz.equals(OrderEntity.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderPayEntity.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderFoodEntity.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same class derivation as copyOrUpdate; the caller's cache passes through unchanged, matching
     * insert(Realm, RealmModel, Map) except that each proxy's insertOrUpdate is called.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(OrderEntity.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insertOrUpdate(realm, (OrderEntity) obj, cache);
        } else if (clazz.equals(OrderPayEntity.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insertOrUpdate(realm, (OrderPayEntity) obj, cache);
        } else if (clazz.equals(OrderFoodEntity.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insertOrUpdate(realm, (OrderFoodEntity) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the same first-element dispatch as insert(Realm, Collection): one cache sized to the
     * collection, nothing done when it is empty, and the rest of the iterator handed to the
     * proxy's bulk insertOrUpdate only when elements remain.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  First iteration is special to get the class type and create the row
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(OrderEntity.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insertOrUpdate(realm, (OrderEntity) object, cache);
            } else if (clazz.equals(OrderPayEntity.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insertOrUpdate(realm, (OrderPayEntity) object, cache);
            } else if (clazz.equals(OrderFoodEntity.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insertOrUpdate(realm, (OrderFoodEntity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(OrderEntity.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderPayEntity.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderFoodEntity.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The update flag goes through unchanged to the proxy, and a JSONException raised while
     * reading json propagates to the caller without being caught here.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(OrderEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Takes no update flag, so each call reaches the proxy's createUsingJsonStream; an IOException
     * from reading the stream propagates uncaught.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(OrderEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Unlike the other object-based methods, this always takes the superclass, so realmObject is
     * expected to be a proxy instance; a plain model object would be matched by its parent class
     * instead.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(OrderEntity.class)) {
            // The top object is passed at depth 0 with the caller's maxDepth and cache, leaving
            // the depth limit and any reuse of earlier copies to the proxy.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createDetachedCopy((OrderEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createDetachedCopy((OrderPayEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createDetachedCopy((OrderFoodEntity) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Always true for this mediator, independent of any argument or state.
        return true;
    }
}
