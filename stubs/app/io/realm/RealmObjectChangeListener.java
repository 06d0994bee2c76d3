// Stand-in for Realm's RealmObjectChangeListener (see Realm.java).
package io.realm;

public interface RealmObjectChangeListener<T> {
    void onChange(T t, ObjectChangeSet changeSet);
}
