// Stand-in for Realm's @LinkingObjects (see io/realm/Realm.java): a backlink, filled by the store with the
// live results of the objects whose field of this name points at the object.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
