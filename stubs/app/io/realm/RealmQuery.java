// Part of the Realm stand-in (see Realm.java): a query over one class of stored objects. A field name
// may be a path through links, lists and backlinks ("speech.session.sessionId"); a condition on a path
// holds when any value the path leads to meets it.
package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private Predicate<E> filter = e -> true;
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> and(String fieldName, Predicate<Object> condition) {
        Predicate<E> previous = filter;
        filter = e -> previous.test(e) && Store.values(e, fieldName).stream().anyMatch(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return and(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return and(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return and(fieldName, set::contains);
    }

    /** A list or backlink field with at least one object. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        Predicate<E> previous = filter;
        filter = e -> {
            Object value = Store.get(e, Store.field(clazz, fieldName));
            return previous.test(e) && value instanceof List && !((List<?>) value).isEmpty();
        };
        return this;
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return and(fieldName, v -> v instanceof Date && ((Date) v).compareTo(value) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return and(fieldName, v -> v instanceof Date && ((Date) v).compareTo(value) > 0);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        this.sortFields = fieldNames;
        this.sortOrders = sortOrders;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(() -> Store.all(clazz), filter, sortFields, sortOrders);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
