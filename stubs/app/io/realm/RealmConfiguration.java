// Stand-in for Realm's RealmConfiguration (see Realm.java). The in-memory store has no file, schema
// version or thread rules, so the builder's settings are taken and kept, and change nothing.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
