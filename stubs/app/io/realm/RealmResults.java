// Part of the Realm stand-in (see Realm.java): a live list of query results. It is computed again
// whenever the store has changed, and its listeners hear, on the thread that added them, what each
// commit inserted into it, removed from it or changed in it.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Live query results that compute their list again on each read once the store's version has
 * moved, or while this thread has a write transaction open. Unlike Realm, which throws when a
 * listener is added on a thread without a looper, this stub delivers such listeners on the main
 * looper. Its change set also differs: it holds only deletion and insertion indices, so a commit
 * that only edits fields or reorders elements reaches listeners with both lists empty.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Supplier<List<E>> source;
    private final Predicate<E> filter;
    private final String[] sortFields;
    private final Sort[] sortOrders;

    private List<E> elements;
    private long computedAt = -1;

    private final List<Object> listeners = new ArrayList<>();
    private Handler handler;
    private List<E> lastElements;
    private List<List<Object>> lastFields;

    RealmResults(Supplier<List<E>> source, Predicate<E> filter, String[] sortFields, Sort[] sortOrders) {
        this.source = source;
        this.filter = filter;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    /** The objects of a class whose field (a link or a list of links) points at the target. */
    static <S> RealmResults<S> backlinks(Class<S> sourceClass, String fieldName, Object target) {
        return new RealmResults<>(() -> Store.all(sourceClass),
                s -> Store.values(s, fieldName).stream().anyMatch(v -> v == target), new String[0], new Sort[0]);
    }

    private List<E> elements() {
        Store.LOCK.lock();
        try {
            if (elements == null || computedAt != Store.version() || Store.inTransactionOnThisThread()) {
                List<E> result = new ArrayList<>();
                for (E e : source.get()) {
                    if (!(e instanceof RealmObject && Store.isDeleted((RealmObject) e)) && filter.test(e)) {
                        result.add(e);
                    }
                }
                if (sortFields.length > 0) {
                    result.sort(comparator());
                }
                elements = result;
                computedAt = Store.version();
            }
            return elements;
        } finally {
            Store.LOCK.unlock();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator() {
        return (a, b) -> {
            for (int i = 0; i < sortFields.length; i++) {
                List<Object> va = Store.values(a, sortFields[i]);
                List<Object> vb = Store.values(b, sortFields[i]);
                Comparable x = va.isEmpty() ? null : (Comparable) va.get(0);
                Comparable y = vb.isEmpty() ? null : (Comparable) vb.get(0);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                if (c != 0) {
                    return sortOrders[i] == Sort.DESCENDING ? -c : c;
                }
            }
            return 0;
        };
    }

    @Override
    public E get(int index) {
        return elements().get(index);
    }

    @Override
    public int size() {
        return elements().size();
    }

    /**
     * Always true in this stub, whereas Realm's results become invalid once their Realm is closed.
     */
    public boolean isValid() {
        return true;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(source, filter, fieldNames, sortOrders);
    }

    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(elements());
        Store.delete((List<RealmObject>) all);
        return !all.isEmpty();
    }

    // ------------------------------------------------------------------------------------- listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            Store.unwatch(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        Store.unwatch(this);
    }

    private void addListener(Object listener) {
        if (listeners.isEmpty()) {
            Looper looper = Looper.myLooper();
            handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            remember();
            Store.watch(this);
        }
        listeners.add(listener);
    }

    Handler handler() {
        return handler;
    }

    private void remember() {
        lastElements = new ArrayList<>(elements());
        lastFields = fieldsOf(lastElements);
    }

    private static <E> List<List<Object>> fieldsOf(List<E> list) {
        List<List<Object>> fields = new ArrayList<>();
        for (E e : list) {
            fields.add(e instanceof RealmObject ? Store.snapshot((RealmObject) e) : Collections.singletonList(e));
        }
        return fields;
    }

    /** After a commit: tells the listeners when the results or their objects changed. */
    @SuppressWarnings("unchecked")
    void deliverChanges() {
        if (listeners.isEmpty() || lastElements == null) {
            return;
        }
        List<E> before = lastElements;
        List<List<Object>> fieldsBefore = lastFields;
        Store.LOCK.lock();
        try {
            remember();
        } finally {
            Store.LOCK.unlock();
        }
        if (before.equals(lastElements) && fieldsBefore.equals(lastFields)) {
            return;
        }
        Map<Object, Boolean> inBefore = new IdentityHashMap<>();
        before.forEach(e -> inBefore.put(e, true));
        Map<Object, Boolean> inAfter = new IdentityHashMap<>();
        lastElements.forEach(e -> inAfter.put(e, true));
        List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!inAfter.containsKey(before.get(i))) deletions.add(i);
        }
        List<Integer> insertions = new ArrayList<>();
        for (int i = 0; i < lastElements.size(); i++) {
            if (!inBefore.containsKey(lastElements.get(i))) insertions.add(i);
        }
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet(deletions, insertions);
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, changeSet);
            }
        }
    }
}
