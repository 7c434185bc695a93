// Stand-in for Realm: an in-memory store per configuration name, shared by all its instances and
// lost when the process ends. Objects are kept as copies keyed by their @PrimaryKey field (else by
// the object given), so insertOrUpdate replaces the stored object with the same key; queries hand
// out copies. Writes need a transaction; cancelTransaction restores the state beginTransaction
// saw; objects from createObject are stored, as they then stand, on commit.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, LinkedHashMap<Object, RealmObject>>> FILES =
            new HashMap<String, Map<Class<?>, LinkedHashMap<Object, RealmObject>>>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> store;
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> saved;
    private final List<RealmObject> created = new ArrayList<RealmObject>();

    private Realm(RealmConfiguration configuration) {
        synchronized (FILES) {
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> s = FILES.get(configuration.name);
            if (s == null) {
                s = new HashMap<Class<?>, LinkedHashMap<Object, RealmObject>>();
                FILES.put(configuration.name, s);
            }
            store = s;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was set");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    <E extends RealmObject> RealmResults<E> findAll(Class<E> clazz) {
        RealmResults<E> results = new RealmResults<E>();
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> table = store.get(clazz);
            if (table != null) {
                for (RealmObject o : table.values()) {
                    // Realm's findAll gives live results of managed objects that follow later
                    // writes, but these are detached copies that never change.
                    results.add(clazz.cast(copy(o)));
                }
            }
        }
        return results;
    }

    public void beginTransaction() {
        // The check is per instance, so two instances of one configuration can both hold write
        // transactions, while Realm lets one writer per file proceed and blocks the others.
        if (saved != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (store) {
            saved = new HashMap<Class<?>, LinkedHashMap<Object, RealmObject>>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : store.entrySet()) {
                saved.put(e.getKey(), new LinkedHashMap<Object, RealmObject>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        for (RealmObject o : created) {
            insertOrUpdate(o);
        }
        created.clear();
        saved = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.clear();
            store.putAll(saved);
        }
        created.clear();
        saved = null;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            E object = clazz.newInstance();
            // Realm adds a created object to the store at once, visible to queries in the same
            // transaction, but here it appears only after commitTransaction.
            created.add(object);
            return object;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        // Without a @PrimaryKey field the given instance is the key, so inserting that same
        // instance again replaces its entry, where Realm would add another row.
        Object key = object;
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                key = get(f, object);
            }
        }
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> table = store.get(object.getClass());
            if (table == null) {
                table = new LinkedHashMap<Object, RealmObject>();
                store.put(object.getClass(), table);
            }
            table.put(key, copy(object));
        }
    }

    private void checkInTransaction() {
        if (saved == null) {
            throw new IllegalStateException("Not in a write transaction");
        }
    }

    private static RealmObject copy(RealmObject source) {
        try {
            RealmObject target = source.getClass().newInstance();
            for (Field f : fields(source.getClass())) {
                f.set(target, get(f, source));
            }
            return target;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
