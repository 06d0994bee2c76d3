// Part of the Realm stand-in (see Realm.java): the in-memory object store behind every Realm instance.
// Objects are kept per class in insertion order, keyed by their @PrimaryKey; the managed objects are the
// model instances themselves. A write transaction holds the store's lock, keeps a copy of every object's
// fields to roll back to, and on commit bumps the version that live results and listeners follow.
package io.realm;

import android.os.Handler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps every stored object of the Realm stub in memory as static state, guarded by one reentrant
 * lock, and has no counterpart class in Realm. A write copies every object's fields and the class
 * maps, then runs the transaction. It then commits, which bumps the version and posts a delivery
 * to each watched results and object on its handler, or it puts the copies back if the transaction
 * throws. Nothing outlives the process.
 */
final class Store {

    static final ReentrantLock LOCK = new ReentrantLock();

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private static Map<Class<?>, LinkedHashMap<Object, RealmObject>> objects = new HashMap<>();
    private static Set<RealmObject> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Live results and objects that have listeners (by identity: equal lists are not the same results), told after each commit. */
    private static Set<RealmResults<?>> watchedResults = Collections.newSetFromMap(new IdentityHashMap<>());
    private static Map<RealmObject, ObjectWatch> watchedObjects = new IdentityHashMap<>();
    private static long version = 0;
    private static boolean inTransaction = false;

    private Store() {
    }

    /** A new process: nothing stored yet. */
    static void reset() {
        LOCK.lock();
        try {
            objects = new HashMap<>();
            deleted = Collections.newSetFromMap(new IdentityHashMap<>());
            watchedResults = Collections.newSetFromMap(new IdentityHashMap<>());
            watchedObjects = new IdentityHashMap<>();
            version++;
        } finally {
            LOCK.unlock();
        }
    }

    static long version() {
        return version;
    }

    static boolean inTransactionOnThisThread() {
        return inTransaction && LOCK.isHeldByCurrentThread();
    }

    // ---------------------------------------------------------------------------------------- reads

    @SuppressWarnings("unchecked")
    static <E> List<E> all(Class<E> clazz) {
        LOCK.lock();
        try {
            LinkedHashMap<Object, RealmObject> map = objects.get(clazz);
            return map == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) map.values());
        } finally {
            LOCK.unlock();
        }
    }

    static boolean isDeleted(RealmObject object) {
        return deleted.contains(object);
    }

    /** The persisted fields of a model class: declared below RealmObject, not static, not @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return result;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** The values a path such as "speech.session.sessionId" leads to, following links, lists and backlinks. */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Field f = o == null ? null : field(o.getClass(), name);
                if (f == null) {
                    continue;
                }
                Object value = get(o, f);
                if (value instanceof Collection) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** The field values of an object, lists copied, for comparing and restoring. Backlinks left out. */
    static List<Object> snapshot(RealmObject object) {
        List<Object> values = new ArrayList<>();
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            Object value = get(object, f);
            values.add(value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value);
        }
        return values;
    }

    // --------------------------------------------------------------------------------- transactions

    private static Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedObjects;
    private static Set<RealmObject> savedDeleted;
    private static Map<RealmObject, List<Object>> savedFields;

    /** Runs a write transaction: all of it is committed, or nothing (the error is rethrown). */
    static void write(Realm realm, Realm.Transaction transaction) {
        LOCK.lock();
        try {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            begin();
            try {
                transaction.execute(realm);
            } catch (RuntimeException | Error e) {
                rollback();
                throw e;
            }
            commit();
        } finally {
            LOCK.unlock();
        }
    }

    private static void begin() {
        inTransaction = true;
        savedObjects = new HashMap<>();
        savedFields = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : objects.entrySet()) {
            savedObjects.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            for (RealmObject o : e.getValue().values()) {
                savedFields.put(o, snapshot(o));
            }
        }
        savedDeleted = Collections.newSetFromMap(new IdentityHashMap<>());
        savedDeleted.addAll(deleted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void rollback() {
        objects = savedObjects;
        deleted = savedDeleted;
        for (Map.Entry<RealmObject, List<Object>> e : savedFields.entrySet()) {
            int i = 0;
            for (Field f : fields(e.getKey().getClass())) {
                if (f.isAnnotationPresent(LinkingObjects.class)) {
                    continue;
                }
                Object value = e.getValue().get(i++);
                Object now = get(e.getKey(), f);
                if (now instanceof RealmList && value instanceof List) {
                    ((RealmList) now).clear();
                    ((RealmList) now).addAll((List) value);
                } else {
                    set(e.getKey(), f, value);
                }
            }
        }
        end();
        version++;
    }

    private static void commit() {
        end();
        version++;
        for (RealmResults<?> results : new ArrayList<>(watchedResults)) {
            results.handler().post(results::deliverChanges);
        }
        for (Map.Entry<RealmObject, ObjectWatch> e : new ArrayList<>(watchedObjects.entrySet())) {
            e.getValue().handler.post(() -> e.getValue().deliver(e.getKey()));
        }
    }

    private static void end() {
        inTransaction = false;
        savedObjects = null;
        savedFields = null;
        savedDeleted = null;
    }

    private static void checkInTransaction() {
        if (!inTransactionOnThisThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    // ---------------------------------------------------------------------------------------- writes

    static <E extends RealmObject> void createOrUpdateAll(Class<E> clazz, JsonArray array) {
        checkInTransaction();
        for (JsonElement element : array) {
            upsert(clazz, element.getAsJsonObject());
        }
    }

    /**
     * Updates the object with the JSON's primary key, or makes a new one from its class's own defaults;
     * only the keys present in the JSON are set. Nested objects are upserted the same way.
     */
    private static <E> E upsert(Class<E> clazz, JsonObject json) {
        Field key = primaryKey(clazz);
        E object = null;
        if (key != null && json.has(key.getName()) && !json.get(key.getName()).isJsonNull()) {
            Object id = convert(json.get(key.getName()), key.getType(), key.getGenericType());
            LinkedHashMap<Object, RealmObject> map = objects.get(clazz);
            object = map == null ? null : clazz.cast(map.get(id));
        }
        boolean created = object == null;
        if (created) {
            try {
                object = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
            }
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            Field f = field(clazz, entry.getKey());
            if (f == null || f.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            Object value = convert(entry.getValue(), f.getType(), f.getGenericType());
            Object now = get(object, f);
            if (now instanceof RealmList && value != null) {
                ((RealmList<Object>) now).clear();
                ((RealmList<Object>) now).addAll((RealmList<?>) value);
            } else {
                set(object, f, value);
            }
        }
        if (created) {
            manage((RealmObject) object, key);
        }
        return object;
    }

    private static void manage(RealmObject object, Field key) {
        // A class with no @PrimaryKey is stored under a fresh key object that no later JSON can
        // match, so each upsert of it adds another object. Realm's createOrUpdateAllFromJson
        // instead throws for a class without a primary key.
        Object id = key == null ? new Object() : get(object, key);
        objects.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(id, object);
        version++;
        for (Field f : fields(object.getClass())) {
            LinkingObjects link = f.getAnnotation(LinkingObjects.class);
            if (link != null) {
                Class<?> source = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                set(object, f, RealmResults.backlinks(source, link.value(), object));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(JsonElement json, Class<?> type, Type genericType) {
        if (json == null || json.isJsonNull()) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null for a required " + type + " field");
            }
            return null;
        }
        if (type == String.class) return json.getAsString();
        if (type == int.class || type == Integer.class) return json.getAsInt();
        if (type == long.class || type == Long.class) return json.getAsLong();
        if (type == double.class || type == Double.class) return json.getAsDouble();
        if (type == float.class || type == Float.class) return json.getAsFloat();
        if (type == boolean.class || type == Boolean.class) return json.getAsBoolean();
        if (type == short.class || type == Short.class) return json.getAsShort();
        if (type == Date.class) return new Date(json.getAsLong());
        if (RealmObject.class.isAssignableFrom(type)) return upsert(type, json.getAsJsonObject());
        if (type == RealmList.class) {
            Type element = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            RealmList list = new RealmList();
            for (JsonElement e : json.getAsJsonArray()) {
                list.add(convert(e, (Class<?>) element, element));
            }
            return list;
        }
        throw new IllegalArgumentException("Unsupported field type " + type.getName());
    }

    /** Deletes objects; links to them become null and lists drop them. */
    static void delete(Collection<? extends RealmObject> toDelete) {
        checkInTransaction();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : toDelete) {
            LinkedHashMap<Object, RealmObject> map = objects.get(o.getClass());
            if (map != null && map.values().remove(o)) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        deleted.addAll(gone);
        for (LinkedHashMap<Object, RealmObject> map : objects.values()) {
            for (RealmObject o : map.values()) {
                for (Field f : fields(o.getClass())) {
                    if (f.isAnnotationPresent(LinkingObjects.class)) {
                        continue;
                    }
                    Object value = get(o, f);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    } else if (value instanceof RealmObject && gone.contains(value)) {
                        set(o, f, null);
                    }
                }
            }
        }
        version++;
    }

    // ------------------------------------------------------------------------------------- listeners

    static void watch(RealmResults<?> results) {
        LOCK.lock();
        try {
            watchedResults.add(results);
        } finally {
            LOCK.unlock();
        }
    }

    static void unwatch(RealmResults<?> results) {
        LOCK.lock();
        try {
            watchedResults.remove(results);
        } finally {
            LOCK.unlock();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E extends RealmObject> void watch(E object, RealmObjectChangeListener<E> listener, Handler handler) {
        LOCK.lock();
        try {
            watchedObjects.computeIfAbsent(object, o -> new ObjectWatch(snapshot(o), handler)).listeners.add((RealmObjectChangeListener) listener);
        } finally {
            LOCK.unlock();
        }
    }

    static void unwatch(RealmObject object) {
        LOCK.lock();
        try {
            watchedObjects.remove(object);
        } finally {
            LOCK.unlock();
        }
    }

    /** An object's listeners and its field values when they last heard of it. */
    private static final class ObjectWatch {
        final List<RealmObjectChangeListener<RealmObject>> listeners = new ArrayList<>();
        final Handler handler;
        List<Object> last;

        ObjectWatch(List<Object> last, Handler handler) {
            this.last = last;
            this.handler = handler;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void deliver(RealmObject object) {
            List<Object> now;
            LOCK.lock();
            try {
                if (isDeleted(object) || watchedObjects.get(object) != this) {
                    return;
                }
                now = snapshot(object);
                if (now.equals(last)) {
                    return;
                }
                last = now;
            } finally {
                LOCK.unlock();
            }
            for (RealmObjectChangeListener listener : new ArrayList<>(listeners)) {
                listener.onChange(object, new ObjectChangeSet());
            }
        }
    }
}
