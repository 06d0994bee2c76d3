/*
 * Maps a Poll entity onto a Realm database row and provides the static helpers that move Poll data
 * into, out of and within a Realm. Each proxy instance reads and writes its fields directly on a
 * Row, using column keys held in PollColumnInfo. It takes its realm, row, column info,
 * default-value flag and excluded fields from the thread-local BaseRealm.objectContext, which
 * callers set just before constructing a proxy and clear right after. The static side has four
 * paths: copyOrUpdate chooses between copy and update by a primary-key lookup; insert and
 * insertOrUpdate write through native table calls; the JSON helpers import objects;
 * createDetachedCopy builds unmanaged copies down to a depth limit. Every path hands the questions
 * and speech links to the matching PollQuestion and Speech proxy helpers, passing the same
 * identity cache so an object reached twice is written or copied only once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.soltavia.core.persistence.entity.poll.Poll;
import com.soltavia.core.persistence.entity.poll.PollQuestion;
import com.soltavia.core.persistence.entity.session.Speech;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_soltavia_core_persistence_entity_poll_PollRealmProxy extends Poll implements RealmObjectProxy, com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface {
    /**
     * Holds the column keys of the six Poll properties for one schema, so accessors can address
     * columns by key instead of by name. Keys are resolved once per schema and then copied between
     * instances.
     */
    static final class PollColumnInfo extends ColumnInfo {
        long pollIdColKey;
        long nameColKey;
        long stateColKey;
        long submittedColKey;
        long questionsColKey;
        long speechColKey;

        PollColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 6 matches the six addColumnDetails calls below. It must stay in step
            // if a property is added or removed.
            super(6);
            // Resolves the table through the internal class name "Poll", the same string used by
            // getSimpleClassName and ClassNameHelper. Each addColumnDetails call records the key
            // of one column in that table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Poll");
            this.pollIdColKey = this.addColumnDetails("pollId", "pollId", objectSchemaInfo);
            this.nameColKey = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.stateColKey = this.addColumnDetails("state", "state", objectSchemaInfo);
            this.submittedColKey = this.addColumnDetails("submitted", "submitted", objectSchemaInfo);
            this.questionsColKey = this.addColumnDetails("questions", "questions", objectSchemaInfo);
            this.speechColKey = this.addColumnDetails("speech", "speech", objectSchemaInfo);
        }

        /**
         * The base constructor copies the shared column details and the mutability flag. copy(src,
         * this) then fills in the six Poll-specific keys, which the base class does not know
         * about.
         */
        PollColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PollColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            PollColumnInfo src = (PollColumnInfo) rawSrc;
            PollColumnInfo dst = (PollColumnInfo) rawDst;
            dst.pollIdColKey = src.pollIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.stateColKey = src.stateColKey;
            dst.submittedColKey = src.submittedColKey;
            dst.questionsColKey = src.questionsColKey;
            dst.speechColKey = src.speechColKey;
        }
    }

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it together
     * with proxyState, so a proxy must not be used before the context is injected.
     */
    private PollColumnInfo columnInfo;
    private ProxyState<Poll> proxyState;
    /**
     * Lazily created wrapper around the row's link list, reused by later realmGet$questions calls.
     */
    private RealmList<PollQuestion> questionsRealmList;

    /**
     * Dereferences proxyState, so proxyState must already be non-null when this body runs, or it
     * throws NullPointerException; realm$injectObjectContext is the method that assigns it.
     * Marking construction finished switches the setters from their construction-time branch to
     * the normal write path.
     */
    com_soltavia_core_persistence_entity_poll_PollRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent, so a second call cannot replace the row an
        // existing proxy is bound to.
        if (this.proxyState != null) {
            return;
        }

        // Reads whatever the current thread last stored with objectContext.set. Every constructing
        // site below sets the context first and clears it afterwards, so this picks up the
        // intended row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PollColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Poll>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$pollId() {
        // checkIfValid runs before every row access in this class, so a read through a closed or
        // otherwise unusable realm fails there instead of at the native row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pollIdColKey);
    }

    /**
     * While the object is under construction the call is silently ignored, because the primary key
     * is already fixed by createObjectInternal or OsObjectBuilder. Once construction is finished,
     * every call throws after the validity check, whatever the value.
     */
    public void realmSet$pollId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'pollId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    public void realmSet$name(String value) {
        // Under construction, a value is written only when the context accepted default values.
        // newProxyInstance and the primary-key lookup paths pass false, so values assigned while
        // Poll is being constructed are dropped in those cases. The write goes through the Table
        // using the row's object key.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // name is a required column in the schema below, so null is rejected on both paths before
        // anything is written.
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stateColKey);
    }

    public void realmSet$state(String value) {
        // Follows the same rules as realmSet$name: construction-time writes happen only when
        // default values are accepted, and null is always rejected because state is a required
        // column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            row.getTable().setString(columnInfo.stateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.stateColKey, value);
    }

    public boolean realmGet$submitted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.submittedColKey);
    }

    /**
     * A primitive boolean cannot be null, so this setter has no null check. Otherwise it follows
     * the same construction-time and normal branches as the string setters.
     */
    public void realmSet$submitted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.submittedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.submittedColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<PollQuestion> realmGet$questions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if(questionsRealmList!=null) {
            return questionsRealmList;
        }
        questionsRealmList = new RealmList<PollQuestion>(PollQuestion.class, proxyState.getRow$realm().getModelList(columnInfo.questionsColKey), proxyState.getRealm$realm());
        return questionsRealmList;
    }

    public void realmSet$questions(RealmList<PollQuestion> value) {
        // Under construction, the list is skipped when defaults are not accepted or when a JSON
        // import has listed "questions" in the excluded fields, since the import sets that field
        // itself. An unmanaged input list is rebuilt so that every non-null, unmanaged item is
        // first copied into the realm with copyToRealm. Null items and already managed items are
        // kept as they are.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("questions")) return;
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<PollQuestion> original = value;
                value = new RealmList<PollQuestion>();
                for (PollQuestion item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both branches fall through to here, so the construction path also ends in the same
        // list-writing code as an ordinary set.
        proxyState.getRealm$realm().checkIfValid();
        OsList questionsOsList = proxyState.getRow$realm().getModelList(columnInfo.questionsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == questionsOsList.size()) {
            // Example: re-assigning realmGet$questions() to itself with 3 items takes this branch
            // and overwrites slots 0 to 2 with the same keys. A removeAll first would have emptied
            // the source too, leaving an empty list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PollQuestion linkedObject = value.get(i);
                // checkValidObject vets each item before its proxy state is read for the object
                // key, so an item that is not a usable object of this realm fails here. A plain
                // unmanaged item would otherwise fail at the RealmObjectProxy cast.
                proxyState.checkValidObject(linkedObject);
                questionsOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Example: the row holds 2 links and the value has 3 items, so all links are removed
            // and the 3 keys are appended in order. A null value leaves the list empty rather than
            // failing.
            questionsOsList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PollQuestion linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                questionsOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * 关联的演讲
     */
    @SuppressWarnings("cast")
    public Speech realmGet$speech() {
        // A null link returns null without touching the Speech table. Otherwise a Speech proxy is
        // built for the linked key, with defaults not accepted and no excluded fields.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.speechColKey)) {
            return null;
        }
        return (Speech) proxyState.getRealm$realm().get(Speech.class, proxyState.getRow$realm().getLink(columnInfo.speechColKey), false, Collections.<String>emptyList());
    }

    /**
     * 关联的演讲
     */
    public void realmSet$speech(Speech value) {
        // The realm is cast to Realm before either branch runs, because the construction branch
        // may need copyToRealm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        // Under construction the link is skipped when defaults are not accepted or "speech" is
        // excluded. An unmanaged Speech is copied into the realm first, so the link always points
        // at a managed row.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("speech")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.speechColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.speechColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, null clears the link. Any other value must pass checkValidObject
        // before its object key is stored in the speech column.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.speechColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.speechColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the Poll table as this class expects it: six persisted properties and no computed
     * ones. pollId is flagged as the primary key. The four scalar columns are required, which
     * matches the null checks in the string setters. questions and speech link to the PollQuestion
     * and Speech tables.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Poll", false, 6, 0);
        builder.addPersistedProperty("pollId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("state", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("submitted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("questions", RealmFieldType.LIST, "PollQuestion");
        builder.addPersistedLinkProperty("speech", RealmFieldType.OBJECT, "Speech");
        return builder.build();
    }

    /**
     * Built once, when the class is initialised. getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Each call returns a new PollColumnInfo whose keys are resolved from the given schema.
     */
    public static PollColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PollColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Poll";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Poll";
    }

    @SuppressWarnings("cast")
    public static Poll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Sized for the two link fields that may be added below.
        final List<String> excludeFields = new ArrayList<String>(2);
        Poll obj = null;
        if (update) {
            Table table = realm.getTable(Poll.class);
            PollColumnInfo columnInfo = (PollColumnInfo) realm.getSchema().getColumnInfo(Poll.class);
            long pkColumnKey = columnInfo.pollIdColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("pollId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("pollId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with defaults not accepted, so constructing the proxy
                    // cannot overwrite the existing row. The finally block clears it even if
                    // construction throws, so a later proxy on this thread cannot pick up this
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Poll.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_soltavia_core_persistence_entity_poll_PollRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are excluded from construction-time defaults,
            // because they are filled from the JSON right afterwards. This prevents default link
            // objects from being created and then discarded.
            if (json.has("questions")) {
                excludeFields.add("questions");
            }
            if (json.has("speech")) {
                excludeFields.add("speech");
            }
            if (json.has("pollId")) {
                // An explicit JSON null is passed on to createObjectInternal as a null primary
                // key.
                if (json.isNull("pollId")) {
                    obj = (io.realm.com_soltavia_core_persistence_entity_poll_PollRealmProxy) realm.createObjectInternal(Poll.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_soltavia_core_persistence_entity_poll_PollRealmProxy) realm.createObjectInternal(Poll.class, json.getString("pollId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pollId'.");
            }
        }
        final com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) obj;
        if (json.has("name")) {
            // A JSON null for name reaches realmSet$name, which throws IllegalArgumentException
            // because the column is required. The same applies to state below.
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                objProxy.realmSet$state(null);
            } else {
                objProxy.realmSet$state((String) json.getString("state"));
            }
        }
        if (json.has("submitted")) {
            // submitted is primitive, so a JSON null is rejected here directly before any setter
            // is called.
            if (json.isNull("submitted")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'submitted' to null.");
            } else {
                objProxy.realmSet$submitted((boolean) json.getBoolean("submitted"));
            }
        }
        if (json.has("questions")) {
            if (json.isNull("questions")) {
                objProxy.realmSet$questions(null);
            } else {
                // The existing list is cleared first, so the result holds exactly the JSON entries
                // in order. Example: two JSON objects give a list of two questions, each created
                // or updated by the PollQuestion helper with the same update flag.
                objProxy.realmGet$questions().clear();
                JSONArray array = json.getJSONArray("questions");
                for (int i = 0; i < array.length(); i++) {
                    PollQuestion item = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$questions().add(item);
                }
            }
        }
        if (json.has("speech")) {
            if (json.isNull("speech")) {
                objProxy.realmSet$speech(null);
            } else {
                // The nested object is created or updated through the Speech helper with the same
                // update flag, then linked.
                Speech speechObj = com_soltavia_core_persistence_entity_session_SpeechRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("speech"), update);
                objProxy.realmSet$speech(speechObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Poll createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Poll obj = new Poll();
        final com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pollId")) {
                // The NULL token is consumed with skipValue before null is stored, so the reader
                // stays positioned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pollId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pollId(null);
                }
                // A key that is present counts as having the primary key even when its value is
                // null; only a missing key fails the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$state((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$state(null);
                }
            } else if (name.equals("submitted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$submitted((boolean) reader.nextBoolean());
                } else {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'submitted' to null.");
                }
            } else if (name.equals("questions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$questions(null);
                } else {
                    // A fresh unmanaged list receives the items read one by one from the JSON
                    // array. beginArray and endArray must bracket the loop so that the reader
                    // stays in step.
                    objProxy.realmSet$questions(new RealmList<PollQuestion>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PollQuestion item = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$questions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("speech")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$speech(null);
                } else {
                    Speech speechObj = com_soltavia_core_persistence_entity_session_SpeechRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$speech(speechObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pollId'.");
        }
        // copyToRealm turns the unmanaged Poll, and whatever it links to, into managed objects and
        // returns the managed copy.
        return realm.copyToRealm(obj);
    }

    static com_soltavia_core_persistence_entity_poll_PollRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Poll.class), false, Collections.<String> emptyList());
        io.realm.com_soltavia_core_persistence_entity_poll_PollRealmProxy obj = new io.realm.com_soltavia_core_persistence_entity_poll_PollRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static Poll copyOrUpdate(Realm realm, PollColumnInfo columnInfo, Poll object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object is handled without copying. It throws when its realm belongs to
        // another thread, and it is returned unchanged when it already lives in a realm at the
        // same path. Frozen objects and objects from a realm at a different path go on to be
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the length of one
        // operation. A hit returns the counterpart created earlier, which stops shared or cyclic
        // references from being copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Poll) cachedRealmObject;
        }

        Poll realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Poll.class);
            long pkColumnKey = columnInfo.pollIdColKey;
            // Looks the object up by its pollId. When no row matches, update mode quietly falls
            // back to a plain copy.
            long rowIndex = table.findFirstString(pkColumnKey, ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$pollId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_soltavia_core_persistence_entity_poll_PollRealmProxy();
                    // The proxy is cached before update runs, so nested links that lead back to
                    // this same source object resolve to this row instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update is true and the key exists, so update overwrites the row. With update
        // false, or with no matching row, copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Poll copy(Realm realm, PollColumnInfo columnInfo, Poll newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Creates a new row from an unmanaged or foreign Poll. Scalar fields, including the
        // primary key, go into the OsObjectBuilder first, and createNewObject writes them as one
        // new row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Poll) cachedRealmObject;
        }

        com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) newObject;

        Table table = realm.getTable(Poll.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pollIdColKey, realmObjectSource.realmGet$pollId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.stateColKey, realmObjectSource.realmGet$state());
        builder.addBoolean(columnInfo.submittedColKey, realmObjectSource.realmGet$submitted());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_soltavia_core_persistence_entity_poll_PollRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is cached before any link is followed, so a cycle that comes back to newObject
        // finds this proxy in the cache instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<PollQuestion> questionsList = realmObjectSource.realmGet$questions();
        // A null source list leaves the new row's list as it is. Otherwise the list is rebuilt
        // item by item, reusing cached counterparts and copying or updating the rest with the same
        // update flag.
        if (questionsList != null) {
            RealmList<PollQuestion> questionsRealmList = realmObjectCopy.realmGet$questions();
            questionsRealmList.clear();
            for (int i = 0; i < questionsList.size(); i++) {
                PollQuestion questionsItem = questionsList.get(i);
                PollQuestion cachequestions = (PollQuestion) cache.get(questionsItem);
                if (cachequestions != null) {
                    questionsRealmList.add(cachequestions);
                } else {
                    questionsRealmList.add(com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.PollQuestionColumnInfo) realm.getSchema().getColumnInfo(PollQuestion.class), questionsItem, update, cache, flags));
                }
            }
        }

        Speech speechObj = realmObjectSource.realmGet$speech();
        // A null speech clears the link. A non-null one is linked to its cached counterpart, or
        // else to the result of the Speech helper's copyOrUpdate.
        if (speechObj == null) {
            realmObjectCopy.realmSet$speech(null);
        } else {
            Speech cachespeech = (Speech) cache.get(speechObj);
            if (cachespeech != null) {
                realmObjectCopy.realmSet$speech(cachespeech);
            } else {
                realmObjectCopy.realmSet$speech(com_soltavia_core_persistence_entity_session_SpeechRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_session_SpeechRealmProxy.SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class), speechObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, Poll object, Map<RealmModel,Long> cache) {
        // Writes one Poll through low-level table calls and returns its object key. A live managed
        // object from a realm at the same path is not written again; its existing key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null) {
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(Poll.class);
        long tableNativePtr = table.getNativePtr();
        PollColumnInfo columnInfo = (PollColumnInfo) realm.getSchema().getColumnInfo(Poll.class);
        long pkColumnKey = columnInfo.pollIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$pollId();
        // A null pollId skips the lookup, so the row is created with a null primary key. A
        // non-null key that already exists makes throwDuplicatePrimaryKeyException throw, so
        // insert never overwrites an existing row.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the links are written, so a linked object that refers back to
        // this Poll reuses this key and is not inserted again.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$name();
        // Null strings are skipped rather than written, so those columns keep whatever value the
        // new row was created with.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$state = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedColKey, rowIndex, ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$submitted(), false);

        RealmList<PollQuestion> questionsList = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$questions();
        if (questionsList != null) {
            // Each question's key comes from the cache, or from a recursive PollQuestion insert,
            // and is appended to the new row's list in source order.
            OsList questionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.questionsColKey);
            for (PollQuestion questionsItem : questionsList) {
                Long cacheItemIndexquestions = cache.get(questionsItem);
                if (cacheItemIndexquestions == null) {
                    cacheItemIndexquestions = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.insert(realm, questionsItem, cache);
                }
                questionsOsList.addRow(cacheItemIndexquestions);
            }
        }

        Speech speechObj = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$speech();
        if (speechObj != null) {
            // The Speech is inserted only when it is not already in the cache, then linked by its
            // key. A null speech leaves the link unset.
            Long cacheItemIndexspeech = cache.get(speechObj);
            if (cacheItemIndexspeech == null) {
                cacheItemIndexspeech = com_soltavia_core_persistence_entity_session_SpeechRealmProxy.insert(realm, speechObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.speechColKey, rowIndex, cacheItemIndexspeech, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch version of insert, sharing one table pointer and one column info across the
        // iterator. Objects already in the cache are skipped, so duplicates in the iterator are
        // written once.
        Table table = realm.getTable(Poll.class);
        long tableNativePtr = table.getNativePtr();
        PollColumnInfo columnInfo = (PollColumnInfo) realm.getSchema().getColumnInfo(Poll.class);
        long pkColumnKey = columnInfo.pollIdColKey;
        Poll object = null;
        while (objects.hasNext()) {
            object = (Poll) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (baseRealm != null) {
                    // A live managed object from a realm at the same path is recorded in the cache
                    // with its existing key and not written again.
                    if (baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$pollId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single-object insert, a matching primary key throws instead of
                // updating the row.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$state = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedColKey, rowIndex, ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$submitted(), false);

            RealmList<PollQuestion> questionsList = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$questions();
            if (questionsList != null) {
                OsList questionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.questionsColKey);
                for (PollQuestion questionsItem : questionsList) {
                    Long cacheItemIndexquestions = cache.get(questionsItem);
                    if (cacheItemIndexquestions == null) {
                        cacheItemIndexquestions = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.insert(realm, questionsItem, cache);
                    }
                    questionsOsList.addRow(cacheItemIndexquestions);
                }
            }

            Speech speechObj = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$speech();
            if (speechObj != null) {
                Long cacheItemIndexspeech = cache.get(speechObj);
                if (cacheItemIndexspeech == null) {
                    cacheItemIndexspeech = com_soltavia_core_persistence_entity_session_SpeechRealmProxy.insert(realm, speechObj, cache);
                }
                // Sets the link through the Table object, whereas the single-object insert uses
                // the native call directly.
                table.setLink(columnInfo.speechColKey, rowIndex, cacheItemIndexspeech, false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Poll object, Map<RealmModel,Long> cache) {
        // Like insert, but an existing row with the same pollId is overwritten instead of causing
        // an exception. Example: pollId "p1" already exists, so its row key is reused and every
        // column below is rewritten.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null) {
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(Poll.class);
        long tableNativePtr = table.getNativePtr();
        PollColumnInfo columnInfo = (PollColumnInfo) realm.getSchema().getColumnInfo(Poll.class);
        long pkColumnKey = columnInfo.pollIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$pollId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // As in insert, the key is cached before the links are written so that cycles resolve to
        // this row.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, null strings are written as null explicitly, so the stored value is
            // replaced rather than left in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$state = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedColKey, rowIndex, ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$submitted(), false);

        // The list view is opened on the target row before the sizes are compared, so the existing
        // length of a reused row decides which branch runs.
        OsList questionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.questionsColKey);
        RealmList<PollQuestion> questionsList = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$questions();
        if (questionsList != null && questionsList.size() == questionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = questionsList.size();
            for (int i = 0; i < objectCount; i++) {
                PollQuestion questionsItem = questionsList.get(i);
                Long cacheItemIndexquestions = cache.get(questionsItem);
                if (cacheItemIndexquestions == null) {
                    cacheItemIndexquestions = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.insertOrUpdate(realm, questionsItem, cache);
                }
                questionsOsList.setRow(i, cacheItemIndexquestions);
            }
        } else {
            // Example: the stored row has 3 questions and the object has 2, so the lengths differ;
            // the list is emptied and the 2 keys are appended. A null source list leaves the
            // stored list empty.
            questionsOsList.removeAll();
            if (questionsList != null) {
                for (PollQuestion questionsItem : questionsList) {
                    Long cacheItemIndexquestions = cache.get(questionsItem);
                    if (cacheItemIndexquestions == null) {
                        cacheItemIndexquestions = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.insertOrUpdate(realm, questionsItem, cache);
                    }
                    questionsOsList.addRow(cacheItemIndexquestions);
                }
            }
        }

        Speech speechObj = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$speech();
        if (speechObj != null) {
            Long cacheItemIndexspeech = cache.get(speechObj);
            if (cacheItemIndexspeech == null) {
                cacheItemIndexspeech = com_soltavia_core_persistence_entity_session_SpeechRealmProxy.insertOrUpdate(realm, speechObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.speechColKey, rowIndex, cacheItemIndexspeech, false);
        } else {
            // A null speech clears any link a reused row had, rather than keeping the old one.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.speechColKey, rowIndex);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch version of insertOrUpdate with the same cache and same-realm skips as the batch
        // insert. It applies the overwrite rules of the single-object insertOrUpdate to each
        // object.
        Table table = realm.getTable(Poll.class);
        long tableNativePtr = table.getNativePtr();
        PollColumnInfo columnInfo = (PollColumnInfo) realm.getSchema().getColumnInfo(Poll.class);
        long pkColumnKey = columnInfo.pollIdColKey;
        Poll object = null;
        while (objects.hasNext()) {
            object = (Poll) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (baseRealm != null) {
                    if (baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$pollId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$state = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedColKey, rowIndex, ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface)object).realmGet$submitted(), false);

            OsList questionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.questionsColKey);
            RealmList<PollQuestion> questionsList = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$questions();
            // Example: the stored row has 2 questions and the object has 2, so the keys are set
            // slot by slot. A list compared with itself is never emptied on this path.
            if (questionsList != null && questionsList.size() == questionsOsList.size()) {
                int objectCount = questionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    PollQuestion questionsItem = questionsList.get(i);
                    Long cacheItemIndexquestions = cache.get(questionsItem);
                    if (cacheItemIndexquestions == null) {
                        cacheItemIndexquestions = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.insertOrUpdate(realm, questionsItem, cache);
                    }
                    questionsOsList.setRow(i, cacheItemIndexquestions);
                }
            } else {
                questionsOsList.removeAll();
                if (questionsList != null) {
                    for (PollQuestion questionsItem : questionsList) {
                        Long cacheItemIndexquestions = cache.get(questionsItem);
                        if (cacheItemIndexquestions == null) {
                            cacheItemIndexquestions = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.insertOrUpdate(realm, questionsItem, cache);
                        }
                        questionsOsList.addRow(cacheItemIndexquestions);
                    }
                }
            }

            Speech speechObj = ((com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) object).realmGet$speech();
            if (speechObj != null) {
                Long cacheItemIndexspeech = cache.get(speechObj);
                if (cacheItemIndexspeech == null) {
                    cacheItemIndexspeech = com_soltavia_core_persistence_entity_session_SpeechRealmProxy.insertOrUpdate(realm, speechObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.speechColKey, rowIndex, cacheItemIndexspeech, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.speechColKey, rowIndex);
            }
        }
    }

    public static Poll createDetachedCopy(Poll realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Builds an unmanaged copy that follows links down to maxDepth. A null input, or
        // currentDepth above maxDepth, yields null. The cache maps each managed object to its copy
        // and the shallowest depth at which that copy was filled.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Poll unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Poll();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Poll)cachedObject.object;
            }
            unmanagedObject = (Poll)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface unmanagedCopy = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) unmanagedObject;
        com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface realmSource = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) realmObject;

        // Copy value of primary key since this doesn't change.
        unmanagedCopy.realmSet$pollId(realmSource.realmGet$pollId());

        // Deep copy field values.
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$state(realmSource.realmGet$state());
        unmanagedCopy.realmSet$submitted(realmSource.realmGet$submitted());

        // Deep copy object lists.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$questions(null);
        } else {
            RealmList<PollQuestion> managedquestionsList = realmSource.realmGet$questions();
            RealmList<PollQuestion> unmanagedquestionsList = new RealmList<PollQuestion>();
            // The empty list is attached before the items are copied, and each item is copied one
            // level deeper through the PollQuestion helper.
            unmanagedCopy.realmSet$questions(unmanagedquestionsList);
            int nextDepth = currentDepth + 1;
            int size = managedquestionsList.size();
            for (int i = 0; i < size; i++) {
                PollQuestion item = com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.createDetachedCopy(managedquestionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedquestionsList.add(item);
            }
        }

        // Deep copy object.
        unmanagedCopy.realmSet$speech(com_soltavia_core_persistence_entity_session_SpeechRealmProxy.createDetachedCopy(realmSource.realmGet$speech(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    static Poll update(Realm realm, PollColumnInfo columnInfo, Poll realmObject, Poll newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites an existing managed Poll with every value from newObject and returns the
        // managed object passed in. All columns, including the primary key and both links, are
        // collected in the builder and written in one step by updateExistingTopLevelObject.
        com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface realmObjectTarget = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) realmObject;
        com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_poll_PollRealmProxyInterface) newObject;
        Table table = realm.getTable(Poll.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pollIdColKey, realmObjectSource.realmGet$pollId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.stateColKey, realmObjectSource.realmGet$state());
        builder.addBoolean(columnInfo.submittedColKey, realmObjectSource.realmGet$submitted());

        // Add all ref objects fields
        RealmList<PollQuestion> questionsList = realmObjectSource.realmGet$questions();
        // Nested questions are always copied or updated with update set to true, whatever flag the
        // caller of copyOrUpdate used. The whole list is replaced by the rebuilt one.
        if (questionsList != null) {
            RealmList<PollQuestion> questionsManagedCopy = new RealmList<PollQuestion>();
            for (int i = 0; i < questionsList.size(); i++) {
                PollQuestion questionsItem = questionsList.get(i);
                PollQuestion cachequestions = (PollQuestion) cache.get(questionsItem);
                if (cachequestions != null) {
                    questionsManagedCopy.add(cachequestions);
                } else {
                    questionsManagedCopy.add(com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_poll_PollQuestionRealmProxy.PollQuestionColumnInfo) realm.getSchema().getColumnInfo(PollQuestion.class), questionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.questionsColKey, questionsManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the stored links.
            builder.addObjectList(columnInfo.questionsColKey, new RealmList<PollQuestion>());
        }

        Speech speechObj = realmObjectSource.realmGet$speech();
        if (speechObj == null) {
            // A null speech is written as a null link; otherwise the cached counterpart is used,
            // or one made by the Speech helper's copyOrUpdate.
            builder.addNull(columnInfo.speechColKey);
        } else {
            Speech cachespeech = (Speech) cache.get(speechObj);
            if (cachespeech != null) {
                builder.addObject(columnInfo.speechColKey, cachespeech);
            } else {
                builder.addObject(columnInfo.speechColKey, com_soltavia_core_persistence_entity_session_SpeechRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_session_SpeechRealmProxy.SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class), speechObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or one from a closed realm prints as "Invalid object" instead of
        // throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints scalar values as they are and summarises links. Example: a poll with id "a", 2
        // questions and no speech prints "Poll =
        // proxy[{pollId:a},{name:...},{state:...},{submitted:false},{questions:RealmList<PollQuestion>[2]},{speech:null}]".
        StringBuilder stringBuilder = new StringBuilder("Poll = proxy[");
        stringBuilder.append("{pollId:");
        stringBuilder.append(realmGet$pollId() != null ? realmGet$pollId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{submitted:");
        stringBuilder.append(realmGet$submitted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questions:");
        stringBuilder.append("RealmList<PollQuestion>[").append(realmGet$questions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speech:");
        stringBuilder.append(realmGet$speech() != null ? "Speech" : "null");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_soltavia_core_persistence_entity_poll_PollRealmProxy aPoll = (com_soltavia_core_persistence_entity_poll_PollRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aPoll.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check makes a live proxy and a proxy from a realm at another version differ
        // even when they point to the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPoll.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aPoll.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
