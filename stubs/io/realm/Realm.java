// Stand-in for Realm (Realm 5's library is not served and Realm 10's native code loads on Android only):
// each configuration name is a store kept as a JSON file in the app's files folder, read and written with Gson.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An open store. Objects that queries return are the stored objects themselves ("managed"): changes made
 * to them inside executeTransaction are written to the file when the transaction ends. copyFromRealm gives
 * detached copies. Objects held in a RealmList field are stored inside the object that holds them.
 */
public class Realm implements Closeable {

    private static File filesDir;
    private static final Map<String, Store> STORES = new HashMap<>();

    /** Stored field values as Gson writes them: nulls kept, dates as epoch milliseconds, @Ignore fields left out. */
    static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date date) throws IOException {
                    if (date == null) {
                        out.nullValue();
                    } else {
                        out.value(date.getTime());
                    }
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return new Date(in.nextLong());
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Ignore.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** Stores live in context.getFilesDir(), under the configuration's name. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (Realm.class) {
            if (filesDir == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            File file = new File(filesDir, configuration.name);
            store = STORES.get(file.getAbsolutePath());
            if (store == null) {
                store = new Store(file);
                STORES.put(file.getAbsolutePath(), store);
            }
        }
        store.lock.lock();
        try {
            store.reloadIfChanged();
            store.checkVersion(configuration);
        } finally {
            store.lock.unlock();
        }
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        checkInSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the block as one write transaction: its changes are written to the file, or dropped if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
        inTransaction = true;
        try {
            store.reloadIfChanged();
            transaction.execute(this);
            store.save();
        } catch (RuntimeException | Error e) {
            store.discardChanges();
            throw e;
        } finally {
            inTransaction = false;
            store.lock.unlock();
        }
    }

    /** Adds the object, or replaces the stored one with the same primary key. The given object stays detached. */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInSchema(object.getClass());
        RealmModel copy = copy(object);
        List<RealmModel> table = store.table(object.getClass());
        Field primaryKey = primaryKeyField(object.getClass());
        if (primaryKey != null) {
            Object key = readField(primaryKey, copy);
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(key, readField(primaryKey, table.get(i)))) {
                    table.set(i, copy);
                    return;
                }
            }
        }
        table.add(copy);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        checkWrite();
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        checkInSchema(clazz);
        store.table(clazz).clear();
    }

    /** Deletes every stored object. */
    public void deleteAll() {
        checkWrite();
        store.tables.clear();
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return copy(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<>();
        }
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    @Override
    public void close() {
        closed = true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    // ---- used by RealmQuery and RealmResults ----

    /** The stored objects of the class, in insertion order (a snapshot of the list, not of the objects). */
    <E extends RealmModel> List<E> objects(Class<E> clazz) {
        checkOpen();
        store.lock.lock();
        try {
            store.reloadIfChanged();
            List<E> objects = new ArrayList<>();
            for (RealmModel object : store.table(clazz)) {
                objects.add(clazz.cast(object));
            }
            return objects;
        } finally {
            store.lock.unlock();
        }
    }

    void remove(Class<?> clazz, RealmModel object) {
        checkWrite();
        List<RealmModel> table = store.table(clazz);
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return;
            }
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkInSchema(Class<?> clazz) {
        if (configuration.schema != null && !configuration.schema.contains(clazz)) {
            throw new RealmException("Class '" + clazz.getSimpleName() + "' is not part of the schema for this Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object, object.getClass()), object.getClass());
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field '" + field.getName() + "'", e);
        }
    }

    /** One store file and the objects read from it, shared by every Realm opened on it. */
    private static final class Store {
        final File file;
        final ReentrantLock lock = new ReentrantLock();
        /** Class name to the stored objects of that class. */
        final Map<String, List<RealmModel>> tables = new LinkedHashMap<>();
        /** The schema version of the data, or -1 while nothing was stored. */
        long schemaVersion = -1;
        /** lastModified and length of the file when it was last read or written; an outside change reloads it. */
        long stampTime = -1;
        long stampLength = -1;

        Store(File file) {
            this.file = file;
        }

        List<RealmModel> table(Class<?> clazz) {
            List<RealmModel> table = tables.get(clazz.getName());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz.getName(), table);
            }
            return table;
        }

        void reloadIfChanged() {
            if (file.lastModified() != stampTime || file.length() != stampLength) {
                load();
            }
        }

        void discardChanges() {
            load();
        }

        void checkVersion(RealmConfiguration configuration) {
            long version = configuration.schemaVersion;
            if (schemaVersion == version) {
                return;
            }
            if (schemaVersion > version) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + schemaVersion + ".");
            }
            if (schemaVersion >= 0) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(), schemaVersion, version);
                } else if (configuration.deleteRealmIfMigrationNeeded) {
                    tables.clear();
                } else {
                    throw new RealmMigrationNeededException(file.getPath(),
                            "Migration is required due to schema version change from " + schemaVersion + " to " + version);
                }
            }
            schemaVersion = version;
            save();
        }

        private void load() {
            tables.clear();
            schemaVersion = -1;
            if (file.exists()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
                    schemaVersion = root.get("schemaVersion").getAsLong();
                    ClassLoader loader = Realm.class.getClassLoader();
                    for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
                        Class<?> clazz = Class.forName(entry.getKey(), true, loader);
                        List<RealmModel> table = new ArrayList<>();
                        for (JsonElement element : entry.getValue().getAsJsonArray()) {
                            table.add((RealmModel) GSON.fromJson(element, clazz));
                        }
                        tables.put(entry.getKey(), table);
                    }
                } catch (IOException | RuntimeException | ClassNotFoundException e) {
                    tables.clear();
                    throw new RealmFileException("Cannot read the Realm file " + file.getPath(), e);
                }
            }
            stampTime = file.lastModified();
            stampLength = file.length();
        }

        void save() {
            JsonObject root = new JsonObject();
            root.addProperty("schemaVersion", schemaVersion);
            JsonObject jsonTables = new JsonObject();
            for (Map.Entry<String, List<RealmModel>> entry : tables.entrySet()) {
                JsonArray array = new JsonArray();
                for (RealmModel object : entry.getValue()) {
                    array.add(GSON.toJsonTree(object, object.getClass()));
                }
                jsonTables.add(entry.getKey(), array);
            }
            root.add("tables", jsonTables);
            File parent = file.getAbsoluteFile().getParentFile();
            File temp = new File(parent, file.getName() + ".writing");
            try {
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
                    GSON.toJson(root, writer);
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("Cannot replace " + file);
                }
            } catch (IOException e) {
                throw new RealmFileException("Cannot write the Realm file " + file.getPath(), e);
            }
            stampTime = file.lastModified();
            stampLength = file.length();
        }
    }
}
