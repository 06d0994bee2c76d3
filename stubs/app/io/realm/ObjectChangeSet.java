// Stand-in for Realm's ObjectChangeSet (see Realm.java): handed to object listeners after a commit
// that changed the object's fields.
package io.realm;

public class ObjectChangeSet {
    ObjectChangeSet() {
    }
}
