// Stand-in for the Realm Java object store (io.realm): Realm's core is native Android code that no
// desktop JVM loads. This is an in-memory store with the members the app calls. Managed objects are the
// model instances themselves; results are live; writes run in transactions that commit whole or roll
// back; listeners hear of each commit on their own thread's looper. Nothing is written to disk: the
// data lives as long as the process, and Realm.init, called once when the app starts, starts it empty.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final Realm INSTANCE = new Realm();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });
    private static RealmConfiguration defaultConfiguration;
    private static boolean initialized;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        Store.reset();
        initialized = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration first");
        }
        return INSTANCE;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        Store.write(this, transaction);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** The write runs on a background thread; the callbacks run on this thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        WRITER.execute(() -> {
            try {
                Store.write(this, transaction);
            } catch (Throwable error) {
                if (onError != null) {
                    handler.post(() -> onError.onError(error));
                }
                return;
            }
            if (onSuccess != null) {
                handler.post(onSuccess::onSuccess);
            }
        });
    }

    /** Creates or updates objects from a JSON array (see Store.upsert). Only inside a transaction. */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        Store.createOrUpdateAll(clazz, JsonParser.parseString(json).getAsJsonArray());
    }
}
