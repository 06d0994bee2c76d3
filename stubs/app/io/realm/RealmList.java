// Part of the Realm stand-in (see Realm.java): a list of linked objects held in a model's field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** The list's objects sorted by a field, as live results that follow the list. */
    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<E>(() -> new ArrayList<>(this), e -> true, new String[]{fieldName},
                new Sort[]{Sort.ASCENDING});
    }
}
