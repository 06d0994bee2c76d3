/*
 * Binds the FeedbackQuestion model to a Realm table. A proxy subclass reads and writes four
 * columns through a row held in its ProxyState: the string primary key feedbackQuestionId, the
 * required strings question and type, and a list of links to FeedbackAnswer. Static helpers
 * describe the expected schema, resolve column keys, build objects from JSON objects or streams,
 * copy unmanaged object graphs into a Realm (copyOrUpdate, copy, update), write graphs straight
 * through native table calls (insert, insertOrUpdate), and detach managed objects down to a
 * bounded depth. Each recursive path threads one identity cache through every call and hands each
 * answer to the matching method of the FeedbackAnswer proxy, so a shared or cyclic answer is
 * handled only once. A proxy gets its Realm, row and column info from the shared object context,
 * which callers fill just before construction and clear right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one FeedbackQuestion row. Every realmGet$/realmSet$ override goes to the row
 * instead of to Java fields, so state lives in the Realm and not in this instance.
 */
public class com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy extends com.soltavia.core.persistence.entity.feedback.FeedbackQuestion
    implements RealmObjectProxy, com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface {

    /**
     * Holds the column keys for this model as resolved against the schema actually opened, so
     * accessors use these looked-up keys rather than fixed positions.
     */
    static final class FeedbackQuestionColumnInfo extends ColumnInfo {
        long feedbackQuestionIdColKey;
        long questionColKey;
        long typeColKey;
        long answersColKey;

        /**
         * super(4) sizes the base map for the four columns. Each addColumnDetails call maps a Java
         * field name to its internal column name (identical here) and returns the key that the
         * accessors use.
         */
        FeedbackQuestionColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedbackQuestion");
            this.feedbackQuestionIdColKey = addColumnDetails("feedbackQuestionId", "feedbackQuestionId", objectSchemaInfo);
            this.questionColKey = addColumnDetails("question", "question", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.answersColKey = addColumnDetails("answers", "answers", objectSchemaInfo);
        }

        /**
         * Builds a copy with the requested mutability; the base constructor copies shared state,
         * then copy(src, this) carries over the four keys.
         */
        FeedbackQuestionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FeedbackQuestionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are FeedbackQuestionColumnInfo; passing column info
            // of another model throws ClassCastException.
            final FeedbackQuestionColumnInfo src = (FeedbackQuestionColumnInfo) rawSrc;
            final FeedbackQuestionColumnInfo dst = (FeedbackQuestionColumnInfo) rawDst;
            dst.feedbackQuestionIdColKey = src.feedbackQuestionIdColKey;
            dst.questionColKey = src.questionColKey;
            dst.typeColKey = src.typeColKey;
            dst.answersColKey = src.answersColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo,
     * describing the schema this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext and not by the constructor; both stay null until injection
     * has run.
     */
    private FeedbackQuestionColumnInfo columnInfo;
    private ProxyState<com.soltavia.core.persistence.entity.feedback.FeedbackQuestion> proxyState;
    /**
     * Caches the managed list wrapper so repeated realmGet$answers calls return the same RealmList
     * over the same native list.
     */
    private RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersRealmList;

    /**
     * Calls into proxyState, so realm$injectObjectContext must already have set it by the time
     * this body runs. Marking construction finished switches the setters from their default-value
     * path to their normal write path.
     */
    com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second injection from replacing the row and column info of an
        // already bound proxy.
        if (this.proxyState != null) {
            return;
        }

        // The context is filled by the caller (newProxyInstance, copyOrUpdate,
        // createOrUpdateUsingJsonObject) just before the constructor runs; this copies the Realm,
        // the row, the default-value flag and the excluded fields into a new ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FeedbackQuestionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$feedbackQuestionId() {
        // checkIfValid guards the read against a Realm that can no longer be used; the value then
        // comes straight from the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.feedbackQuestionIdColKey);
    }

    @Override
    public void realmSet$feedbackQuestionId(String value) {
        // While the proxy is being built, the primary key was already set when the row was
        // created, so a model default for the id is ignored.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, even one passing the current value, because the
        // row is identified by this key.
        throw new io.realm.exceptions.RealmException("Primary key field 'feedbackQuestionId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$question() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.questionColKey);
    }

    @Override
    public void realmSet$question(String value) {
        // During construction, field initializers of the model run through this setter. When
        // defaults are not accepted (wrapping an existing row), writing them would overwrite
        // stored data, so they are dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not needed after the initialization of the object
                return;
            }
            Row row = proxyState.getRow$realm();
            // The column is declared required in createExpectedObjectSchemaInfo, so null is
            // rejected in both the construction and normal paths.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'question' to null.");
            }
            // The last argument true writes the value as a default rather than as an ordinary
            // change.
            row.getTable().setString(columnInfo.questionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'question' to null.");
        }
        // Normal write path, reached only once construction has finished.
        proxyState.getRow$realm().setString(columnInfo.questionColKey, value);
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        // Same construction and default-value rules as realmSet$question, applied to the type
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not needed after the initialization of the object
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            // Writes the initializer value as a default for a newly created row.
            row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
    }

    @Override
    public RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> realmGet$answers() {
        // The validity check runs even when the cached list is returned, so a closed Realm still
        // fails here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (answersRealmList != null) {
            return answersRealmList;
        } else {
            // The OsList is a live view of the row's link list; wrapping it once and caching it
            // means later adds and removes through the returned RealmList change the stored links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.answersColKey);
            answersRealmList = new RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer>(com.soltavia.core.persistence.entity.feedback.FeedbackAnswer.class, osList, proxyState.getRealm$realm());
            return answersRealmList;
        }
    }

    @Override
    public void realmSet$answers(RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> value) {
        // During construction, defaults are skipped when not accepted, and also when "answers" is
        // in the excluded fields, as createOrUpdateUsingJsonObject does when the JSON supplies its
        // own answers.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not needed after the initialization of the object
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("answers")) {
                return;
            }
            // An unmanaged default list is rebuilt: null and already managed items are kept as
            // they are, and each unmanaged item is copied in with copyToRealm, so every entry can
            // later be turned into a row key. The cast assumes the owning Realm is a Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> original = value;
                value = new RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer>();
                for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path (after the rebuild above) and the normal path fall through to
        // this write.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.answersColKey);
        // Example: assigning a list to itself, both two long. Calling removeAll first would also
        // empty the source, since both share the same native list, and nothing would be re-added;
        // overwriting by index keeps both entries.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int i = 0;
            for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer linkedObject : value) {
                // checkValidObject rejects items that are not valid managed objects of this Realm;
                // outside construction nothing is copied in, so callers must pass managed answers.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different lengths or a null value clear the stored list first; null leaves it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the FeedbackQuestion class with 4 persisted and 0 computed properties; these
        // counts must match the properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedbackQuestion", false, 4, 0);
        // Only this property has the third argument true, marking it as the primary key; the last
        // argument true makes it non-nullable, matching the null checks in the setters.
        builder.addPersistedProperty("feedbackQuestionId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("question", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
        // A list of links to the FeedbackAnswer class; lists carry no required flag here.
        builder.addPersistedLinkProperty("answers", RealmFieldType.LIST, "FeedbackAnswer");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema; the result is the columnInfo that later
     * proxies read from the context.
     */
    public static FeedbackQuestionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedbackQuestionColumnInfo(schemaInfo);
    }

    /**
     * The internal class name, the same one used in the schema builder and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "FeedbackQuestion";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FeedbackQuestion";
    }

    /**
     * Creates or updates one managed question from a JSON object. With update true, an existing
     * row with the JSON's id is wrapped and only the keys present in the JSON are written.
     * Example: an existing row "q1" and {"feedbackQuestionId":"q1","type":"x"} changes only type.
     * Otherwise a new row is created with that id.
     */
    public static com.soltavia.core.persistence.entity.feedback.FeedbackQuestion createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Holds at most one excluded field, "answers", which is the only list field.
        final List<String> excludeFields = new ArrayList<String>(1);
        com.soltavia.core.persistence.entity.feedback.FeedbackQuestion obj = null;
        if (update) {
            Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
            long pkColumnKey = ((FeedbackQuestionColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class)).feedbackQuestionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for both an absent key and an explicit null, so either one
            // skips the lookup and falls through to creation.
            if (!json.isNull("feedbackQuestionId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("feedbackQuestionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false stops the model's field initializers from
                    // overwriting the stored row; finally clears the shared context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            // Excluding answers makes realmSet$answers ignore the model's default list during
            // construction, so the JSON array written below is the only source.
            if (json.has("answers")) {
                excludeFields.add("answers");
            }
            // An explicit null id is passed on as a null key; a missing id key throws the
            // exception below, so a new object always receives the id from the JSON.
            if (json.has("feedbackQuestionId")) {
                if (json.isNull("feedbackQuestionId")) {
                    obj = (io.realm.com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy) realm.createObjectInternal(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy) realm.createObjectInternal(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class, json.getString("feedbackQuestionId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'feedbackQuestionId'.");
            }
        }
        final com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) obj;
        // Absent keys leave the column unchanged; an explicit null reaches the setter, which
        // throws IllegalArgumentException because question is required.
        if (json.has("question")) {
            if (json.isNull("question")) {
                objProxy.realmSet$question(null);
            } else {
                objProxy.realmSet$question((String) json.getString("question"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        // An explicit null clears the list through realmSet$answers; an array replaces the
        // contents.
        if (json.has("answers")) {
            if (json.isNull("answers")) {
                objProxy.realmSet$answers(null);
            } else {
                // Clearing first means the stored list ends up exactly the JSON array. Each
                // element must be an object (getJSONObject throws JSONException otherwise) and is
                // created or updated by the FeedbackAnswer proxy using the same update flag.
                objProxy.realmGet$answers().clear();
                JSONArray array = json.getJSONArray("answers");
                for (int i = 0; i < array.length(); i++) {
                    com.soltavia.core.persistence.entity.feedback.FeedbackAnswer item = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$answers().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.soltavia.core.persistence.entity.feedback.FeedbackQuestion createUsingJsonStream(Realm realm, JsonReader reader) throws java.io.IOException {
        boolean jsonHasPrimaryKey = false;
        final com.soltavia.core.persistence.entity.feedback.FeedbackQuestion obj = new com.soltavia.core.persistence.entity.feedback.FeedbackQuestion();
        final com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("feedbackQuestionId")) {
                // A NULL token has to be consumed with skipValue before the null is stored,
                // otherwise the reader would stay on that value and the next nextName call would
                // fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$feedbackQuestionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$feedbackQuestionId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("question")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$question((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$question(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("answers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$answers(null);
                } else {
                    // A fresh list is set before the array is read; each element is parsed by the
                    // FeedbackAnswer proxy's createUsingJsonStream, which consumes that nested
                    // object from the same reader.
                    objProxy.realmSet$answers(new RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.soltavia.core.persistence.entity.feedback.FeedbackAnswer item = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$answers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skipping the unknown value, including any nested object or array, keeps the
                // reader aligned on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, because the id key may come last.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'feedbackQuestionId'.");
        }
        // The unmanaged object and its answers are then copied into the Realm as a new object.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy: the context must hold the Realm, the row and the column
     * info while the constructor runs, and is cleared right after so later constructions do not
     * reuse it.
     */
    static com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context supplies the row and column info to the proxy constructor
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false and no excluded fields, so field initializers of the model are
        // ignored and the row keeps its stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class), false, Collections.<String> emptyList());
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy obj = new com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Makes a managed version of the object in this Realm. A live (not frozen) object already
     * managed by a Realm with the same path is returned as is, and one from another thread throws.
     * Otherwise the cache is checked, then, with update true and a matching id, the existing row
     * is updated; else a new row is copied in.
     */
    public static com.soltavia.core.persistence.entity.feedback.FeedbackQuestion copyOrUpdate(Realm realm, FeedbackQuestionColumnInfo columnInfo, com.soltavia.core.persistence.entity.feedback.FeedbackQuestion object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Compared before the path check, so an object from another thread throws even
                // when the path matches.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed proxies, so an object reached twice in
        // one graph resolves to the same managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.soltavia.core.persistence.entity.feedback.FeedbackQuestion) cachedRealmObject;
        }

        com.soltavia.core.persistence.entity.feedback.FeedbackQuestion realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
            long pkColumnKey = columnInfo.feedbackQuestionIdColKey;
            String value = ((com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) object).realmGet$feedbackQuestionId();
            // Looks the id up in the primary key column; no match turns the call into a plain copy
            // even though update was asked for.
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy();
                    // Cached before update runs, so answers that lead back to this question find
                    // the managed proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes the source's values into the wrapped existing row; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged source. Scalars go through OsObjectBuilder in one step,
     * then links are added after the proxy has been cached.
     */
    public static com.soltavia.core.persistence.entity.feedback.FeedbackQuestion copy(Realm realm, FeedbackQuestionColumnInfo columnInfo, com.soltavia.core.persistence.entity.feedback.FeedbackQuestion newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.soltavia.core.persistence.entity.feedback.FeedbackQuestion) cachedRealmObject;
        }

        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface unmanagedSource = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) newObject;

        Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        // flags are handed to the builder unchanged and shape how it writes values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.feedbackQuestionIdColKey, unmanagedSource.realmGet$feedbackQuestionId());
        builder.addString(columnInfo.questionColKey, unmanagedSource.realmGet$question());
        builder.addString(columnInfo.typeColKey, unmanagedSource.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The managed proxy wraps the row that createNewObject just made; caching it before the
        // answers are walked lets a cycle back to this question resolve to it.
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy managedCopy = newProxyInstance(realm, row);
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersList = unmanagedSource.realmGet$answers();
        if (answersList != null) {
            RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersManagedList = managedCopy.realmGet$answers();
            // Starts from an empty managed list so the result has exactly the source's entries in
            // the source's order.
            answersManagedList.clear();
            for (int i = 0; i < answersList.size(); i++) {
                com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem = answersList.get(i);
                // Answers already copied in this graph are reused; the others go through
                // FeedbackAnswer's copyOrUpdate with the same update flag and the same cache.
                com.soltavia.core.persistence.entity.feedback.FeedbackAnswer cacheanswers = (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer) cache.get(answersItem);
                if (cacheanswers != null) {
                    answersManagedList.add(cacheanswers);
                } else {
                    answersManagedList.add(com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.FeedbackAnswerColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackAnswer.class), answersItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes one object and its answers straight into the tables without creating proxies and
     * returns the row key. An id that already exists throws through
     * throwDuplicatePrimaryKeyException instead of updating. A live managed object of the same
     * Realm path just returns its key.
     */
    public static long insert(Realm realm, com.soltavia.core.persistence.entity.feedback.FeedbackQuestion object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long tableNativePtr = table.getNativePtr();
        FeedbackQuestionColumnInfo columnInfo = (FeedbackQuestionColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long pkColumnKey = columnInfo.feedbackQuestionIdColKey;
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) object;
        String primaryKeyValue = objProxy.realmGet$feedbackQuestionId();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the lookup, so a row keyed by null is created directly.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before answers are written, so an answer that leads back to this
        // object reuses the key instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$question = objProxy.realmGet$question();
        // Null strings are not written, so the new row keeps its column defaults; insertOrUpdate
        // writes null instead.
        if (realmGet$question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
        }
        String realmGet$type = objProxy.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }

        RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersList = objProxy.realmGet$answers();
        if (answersList != null) {
            // Answers are appended to the new row's list. Example: the same answer object
            // appearing twice is inserted once by the FeedbackAnswer proxy and linked twice
            // through the cached key.
            OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersColKey);
            for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem : answersList) {
                Long cacheItemIndexanswers = cache.get(answersItem);
                if (cacheItemIndexanswers == null) {
                    cacheItemIndexanswers = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.insert(realm, answersItem, cache);
                }
                answersOsList.addRow(cacheItemIndexanswers);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: it resolves the table, column info and key column once and then
     * applies the same per-object steps to each element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long tableNativePtr = table.getNativePtr();
        FeedbackQuestionColumnInfo columnInfo = (FeedbackQuestionColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long pkColumnKey = columnInfo.feedbackQuestionIdColKey;
        com.soltavia.core.persistence.entity.feedback.FeedbackQuestion object = null;
        while (objects.hasNext()) {
            object = (com.soltavia.core.persistence.entity.feedback.FeedbackQuestion) objects.next();
            // An object already in the cache was written earlier in this call (or in the same
            // graph), so it is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A live managed object of the same Realm only has its existing key recorded, so
                // later links to it resolve without a new row.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) object;
            String primaryKeyValue = objProxy.realmGet$feedbackQuestionId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single-object insert, an existing id throws instead of updating.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$question = objProxy.realmGet$question();
            if (realmGet$question != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
            }
            String realmGet$type = objProxy.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            }

            RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersList = objProxy.realmGet$answers();
            if (answersList != null) {
                // Links are appended to the list of the row just created for this object.
                OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersColKey);
                for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem : answersList) {
                    Long cacheItemIndexanswers = cache.get(answersItem);
                    if (cacheItemIndexanswers == null) {
                        cacheItemIndexanswers = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.insert(realm, answersItem, cache);
                    }
                    answersOsList.addRow(cacheItemIndexanswers);
                }
            }

        }
    }

    /**
     * Like insert, but an existing id reuses that row instead of throwing, and every column is
     * written even when the source holds null. Returns the row key.
     */
    public static long insertOrUpdate(Realm realm, com.soltavia.core.persistence.entity.feedback.FeedbackQuestion object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long tableNativePtr = table.getNativePtr();
        FeedbackQuestionColumnInfo columnInfo = (FeedbackQuestionColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long pkColumnKey = columnInfo.feedbackQuestionIdColKey;
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) object;
        String primaryKeyValue = objProxy.realmGet$feedbackQuestionId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A new row is created only when the id is not found (or is null); otherwise the found row
        // is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$question = objProxy.realmGet$question();
        if (realmGet$question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionColKey, rowIndex, false);
        }
        String realmGet$type = objProxy.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }

        // The row's existing list is read before deciding how to replace it.
        OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersColKey);
        RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersList = objProxy.realmGet$answers();
        // Example: stored list of 3 and new list of 2 differ in length, so the stored list is
        // cleared and 2 keys are appended. Equal lengths overwrite by index, so a list that is its
        // own source is not emptied first.
        if (answersList != null && answersList.size() == answersOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = answersList.size();
            for (int i = 0; i < objects; i++) {
                com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem = answersList.get(i);
                Long cacheItemIndexanswers = cache.get(answersItem);
                if (cacheItemIndexanswers == null) {
                    // Uncached answers are written with FeedbackAnswer's insertOrUpdate, which
                    // reuses a matching row of that table when one exists.
                    cacheItemIndexanswers = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.insertOrUpdate(realm, answersItem, cache);
                }
                answersOsList.setRow(i, cacheItemIndexanswers);
            }
        } else {
            // A null source list leaves the stored list empty after removeAll.
            answersOsList.removeAll();
            if (answersList != null) {
                for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem : answersList) {
                    Long cacheItemIndexanswers = cache.get(answersItem);
                    if (cacheItemIndexanswers == null) {
                        cacheItemIndexanswers = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.insertOrUpdate(realm, answersItem, cache);
                    }
                    answersOsList.addRow(cacheItemIndexanswers);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: it resolves the table and column info once, then applies the
     * same upsert and list replacement to each object not already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long tableNativePtr = table.getNativePtr();
        FeedbackQuestionColumnInfo columnInfo = (FeedbackQuestionColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        long pkColumnKey = columnInfo.feedbackQuestionIdColKey;
        com.soltavia.core.persistence.entity.feedback.FeedbackQuestion object = null;
        while (objects.hasNext()) {
            object = (com.soltavia.core.persistence.entity.feedback.FeedbackQuestion) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Live managed objects of the same Realm only record their key and are not
                    // rewritten.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) object;
            String primaryKeyValue = objProxy.realmGet$feedbackQuestionId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // A found row is reused; only a missing or null id creates a row.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$question = objProxy.realmGet$question();
            if (realmGet$question != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.questionColKey, rowIndex, false);
            }
            String realmGet$type = objProxy.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
            }

            // List replacement follows the same equal-length rule as the single-object
            // insertOrUpdate.
            OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersColKey);
            RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersList = objProxy.realmGet$answers();
            if (answersList != null && answersList.size() == answersOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = answersList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem = answersList.get(i);
                    Long cacheItemIndexanswers = cache.get(answersItem);
                    if (cacheItemIndexanswers == null) {
                        cacheItemIndexanswers = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.insertOrUpdate(realm, answersItem, cache);
                    }
                    answersOsList.setRow(i, cacheItemIndexanswers);
                }
            } else {
                // Lengths differ or the source list is null: clear, then append the source's keys
                // if there are any.
                answersOsList.removeAll();
                if (answersList != null) {
                    for (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem : answersList) {
                        Long cacheItemIndexanswers = cache.get(answersItem);
                        if (cacheItemIndexanswers == null) {
                            cacheItemIndexanswers = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.insertOrUpdate(realm, answersItem, cache);
                        }
                        answersOsList.addRow(cacheItemIndexanswers);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed question down to maxDepth. A question at depth
     * maxDepth gets a null answers list; depths beyond it, or a null input, yield null. Example:
     * with maxDepth 0 only the scalar fields are copied; with maxDepth 1 each answer is detached
     * at depth 1.
     */
    public static com.soltavia.core.persistence.entity.feedback.FeedbackQuestion createDetachedCopy(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.soltavia.core.persistence.entity.feedback.FeedbackQuestion unmanagedObject;
        // Example: an answer reached first at depth 2 and later at depth 1 is refilled at depth 1
        // so it gains one more level of children; a later visit at depth 2 or deeper returns the
        // cached copy as it is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.soltavia.core.persistence.entity.feedback.FeedbackQuestion) cachedObject.object;
            }
            unmanagedObject = (com.soltavia.core.persistence.entity.feedback.FeedbackQuestion) cachedObject.object;
            // Lowering minDepth before refilling stops deeper visits in the same walk from
            // refilling it again.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.soltavia.core.persistence.entity.feedback.FeedbackQuestion();
            // Cached before the answers are walked, so a cycle back to this question returns the
            // same unmanaged instance.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface unmanagedCopy = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) unmanagedObject;
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface realmSource = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) realmObject;
        // The target is unmanaged, so this setter stores the value on the object rather than in a
        // row.
        unmanagedCopy.realmSet$feedbackQuestionId(realmSource.realmGet$feedbackQuestionId());
        unmanagedCopy.realmSet$question(realmSource.realmGet$question());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of answers
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$answers(null);
        } else {
            RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> managedanswersList = realmSource.realmGet$answers();
            RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> unmanagedanswersList = new RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer>();
            // The list is attached before it is filled; it is the same instance, so later adds
            // show up in the copy.
            unmanagedCopy.realmSet$answers(unmanagedanswersList);
            int nextDepth = currentDepth + 1;
            int size = managedanswersList.size();
            for (int i = 0; i < size; i++) {
                // Each answer is detached one level deeper with the shared cache; an answer past
                // the limit comes back as null and is still added.
                com.soltavia.core.persistence.entity.feedback.FeedbackAnswer item = com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.createDetachedCopy(managedanswersList.get(i), nextDepth, maxDepth, cache);
                unmanagedanswersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes every column of newObject into the existing row that realmObject wraps, in one
     * updateExistingTopLevelObject call, and returns realmObject, which now reflects the new
     * values.
     */
    static com.soltavia.core.persistence.entity.feedback.FeedbackQuestion update(Realm realm, FeedbackQuestionColumnInfo columnInfo, com.soltavia.core.persistence.entity.feedback.FeedbackQuestion realmObject, com.soltavia.core.persistence.entity.feedback.FeedbackQuestion newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxyInterface) newObject;
        Table table = realm.getTable(com.soltavia.core.persistence.entity.feedback.FeedbackQuestion.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.feedbackQuestionIdColKey, realmObjectSource.realmGet$feedbackQuestionId());
        builder.addString(columnInfo.questionColKey, realmObjectSource.realmGet$question());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());

        // Answers are always resolved with update true, so answers with existing ids update their
        // rows instead of failing as duplicates.
        RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> answersList = realmObjectSource.realmGet$answers();
        if (answersList != null) {
            RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer> managedanswersList = new RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer>();
            for (int i = 0; i < answersList.size(); i++) {
                com.soltavia.core.persistence.entity.feedback.FeedbackAnswer answersItem = answersList.get(i);
                com.soltavia.core.persistence.entity.feedback.FeedbackAnswer cacheanswers = (com.soltavia.core.persistence.entity.feedback.FeedbackAnswer) cache.get(answersItem);
                if (cacheanswers != null) {
                    managedanswersList.add(cacheanswers);
                } else {
                    managedanswersList.add(com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_feedback_FeedbackAnswerRealmProxy.FeedbackAnswerColumnInfo) realm.getSchema().getColumnInfo(com.soltavia.core.persistence.entity.feedback.FeedbackAnswer.class), answersItem, true, cache, flags));
                }
            }
            // The answer list replaces the stored list as a whole.
            builder.addObjectList(columnInfo.answersColKey, managedanswersList);
        } else {
            // A null source list is written as an empty list, so the update clears existing links
            // instead of keeping them.
            builder.addObjectList(columnInfo.answersColKey, new RealmList<com.soltavia.core.persistence.entity.feedback.FeedbackAnswer>());
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or closed Realm yields this fixed text instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FeedbackQuestion = proxy[");
        stringBuilder.append("{feedbackQuestionId:");
        stringBuilder.append(realmGet$feedbackQuestionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        stringBuilder.append(realmGet$question());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answers:");
        // Answers are shown only by count, e.g. "{answers:RealmList<FeedbackAnswer>[2]}", so
        // printing never walks the linked objects.
        stringBuilder.append("RealmList<FeedbackAnswer>[").append(realmGet$answers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm path, table name and object key, the same identity that
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; for key 5 the high
        // half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class are compared; an unmanaged FeedbackQuestion never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy aFeedbackQuestion = (io.realm.com_soltavia_core_persistence_entity_feedback_FeedbackQuestionRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aFeedbackQuestion.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen object and a live object over the same row are unequal, as are two frozen
        // objects taken at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID()) == false) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aFeedbackQuestion.proxyState.getRow$realm().getTable().getName();
        // The table name is checked before the object key, since keys are only unique within one
        // table.
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aFeedbackQuestion.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
