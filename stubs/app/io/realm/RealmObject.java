// Part of the Realm stand-in (see Realm.java): the base of every stored model class. The store keeps
// the model instances themselves, so this class holds no state of its own.
package io.realm;

import android.os.Handler;
import android.os.Looper;

public abstract class RealmObject {

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public boolean isValid() {
        return !Store.isDeleted(this);
    }

    /** Heard, on this thread, after each commit that changed the object's fields. */
    public <E extends RealmObject> void addChangeListener(RealmObjectChangeListener<E> listener) {
        Looper looper = Looper.myLooper();
        Store.watch((E) this, listener, new Handler(looper != null ? looper : Looper.getMainLooper()));
    }

    public void removeAllChangeListeners() {
        Store.unwatch(this);
    }
}
