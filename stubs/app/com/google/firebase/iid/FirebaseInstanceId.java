// Stand-in for Firebase's FirebaseInstanceId (needs Google Play services and Google's servers): the
// install's id and push token, made once per install and kept in the app's preferences. The task is
// Google's real play-services-tasks.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid";
    private static Context applicationContext;
    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Called by FirebaseInitProvider when the app's process starts. */
    public static synchronized void initialize(Context context) {
        applicationContext = context.getApplicationContext();
        instance = null;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        if (instance == null) {
            instance = new FirebaseInstanceId(applicationContext);
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String id = stored("id");
        String token = stored("token");
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private synchronized String stored(String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }
}
