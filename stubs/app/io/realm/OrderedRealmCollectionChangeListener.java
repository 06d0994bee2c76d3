// Stand-in for Realm's OrderedRealmCollectionChangeListener (see Realm.java).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
