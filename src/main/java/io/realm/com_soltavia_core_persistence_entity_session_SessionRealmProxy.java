/*
 * Maps the Session model onto one row of a Realm table, with getters and setters that read and
 * write that row through column keys looked up once in SessionColumnInfo. Static helpers bring
 * data in from other forms: JSON objects and streams, unmanaged object graphs (copyOrUpdate, copy,
 * update), and direct native writes (insert, insertOrUpdate) that return row keys without building
 * proxies. createDetachedCopy goes the other way and builds an unmanaged Session tree down to a
 * depth limit. Each path that builds a proxy first fills the thread-local BaseRealm.objectContext
 * and clears it afterwards. Cache maps passed through the recursive calls make shared or cyclic
 * links resolve to one row instead of being copied again.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.soltavia.core.persistence.entity.room.Room;
import com.soltavia.core.persistence.entity.session.Session;
import com.soltavia.core.persistence.entity.session.SessionDate;
import com.soltavia.core.persistence.entity.session.Speech;
import com.soltavia.core.persistence.entity.speaker.Speaker;
import com.soltavia.core.persistence.entity.sponsor.Sponsor;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy extends Session, so it can be handed out wherever a Session is expected. Its
 * realmGet$/realmSet$ methods read and write the underlying row instead of Java fields. It also
 * implements RealmObjectProxy, so the other proxy classes and Realm can reach its ProxyState and
 * the row behind it.
 */
@SuppressWarnings("all")
public class com_soltavia_core_persistence_entity_session_SessionRealmProxy extends Session
    implements RealmObjectProxy, com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface {

    /**
     * Holds the native column key for each persisted Session field, together with the backlink
     * detail for speeches. Every getter and setter below indexes the row with one of these keys,
     * so they must match the live schema of the open Realm.
     */
    static final class SessionColumnInfo extends ColumnInfo {
        long sessionIdColKey;
        long titleColKey;
        long startTimeColKey;
        long endTimeColKey;
        long favoriteColKey;
        long allowQuestionsColKey;
        long allowPollsColKey;
        long summaryColKey;
        long sessionDateColKey;
        long sponsorColKey;
        long chairmenColKey;
        long roomsColKey;

        SessionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 passed up equals the number of addColumnDetails calls that follow. A
            // persisted field added or removed here needs this count, the key fields, both copy
            // paths and the schema builder changed together.
            super(12);
            // Keys are resolved against the class named "Session", the same string that
            // getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Session");
            this.sessionIdColKey = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.startTimeColKey = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeColKey = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.favoriteColKey = addColumnDetails("favorite", "favorite", objectSchemaInfo);
            this.allowQuestionsColKey = addColumnDetails("allowQuestions", "allowQuestions", objectSchemaInfo);
            this.allowPollsColKey = addColumnDetails("allowPolls", "allowPolls", objectSchemaInfo);
            this.summaryColKey = addColumnDetails("summary", "summary", objectSchemaInfo);
            this.sessionDateColKey = addColumnDetails("sessionDate", "sessionDate", objectSchemaInfo);
            this.sponsorColKey = addColumnDetails("sponsor", "sponsor", objectSchemaInfo);
            this.chairmenColKey = addColumnDetails("chairmen", "chairmen", objectSchemaInfo);
            this.roomsColKey = addColumnDetails("rooms", "rooms", objectSchemaInfo);

            // speeches has no stored column. It is registered as a backlink: the Speech rows whose
            // "session" link points at this row. This matches the computed property declared in
            // createExpectedObjectSchemaInfo and the query made in realmGet$speeches.
            addBacklinkDetails(schemaInfo, "speeches", "Speech", "session");
        }

        /**
         * Used by copy(boolean) to build a second instance with the requested mutability.
         * copy(src, this) then transfers every key, so the new instance indexes the same columns
         * as src.
         */
        SessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SessionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SessionColumnInfo src = (SessionColumnInfo) rawSrc;
            final SessionColumnInfo dst = (SessionColumnInfo) rawDst;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.titleColKey = src.titleColKey;
            dst.startTimeColKey = src.startTimeColKey;
            dst.endTimeColKey = src.endTimeColKey;
            dst.favoriteColKey = src.favoriteColKey;
            dst.allowQuestionsColKey = src.allowQuestionsColKey;
            dst.allowPollsColKey = src.allowPollsColKey;
            dst.summaryColKey = src.summaryColKey;
            dst.sessionDateColKey = src.sessionDateColKey;
            dst.sponsorColKey = src.sponsorColKey;
            dst.chairmenColKey = src.chairmenColKey;
            dst.roomsColKey = src.roomsColKey;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares a single description of the Session schema.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState start null and are filled only by realm$injectObjectContext. Every
     * accessor dereferences them, so a proxy that was built without a prepared object context
     * fails on its first access.
     */
    private SessionColumnInfo columnInfo;
    private ProxyState<Session> proxyState;
    /**
     * Lazily created wrappers for the two link lists, kept so that repeated realmGet$chairmen and
     * realmGet$rooms calls on one proxy return the same RealmList instance rather than a new
     * wrapper each time.
     */
    private RealmList<Speaker> chairmenRealmList;
    private RealmList<Room> roomsRealmList;
    /**
     * Built on the first realmGet$speeches call and reused afterwards, so the backlink query is
     * set up only once per proxy.
     */
    private RealmResults<Speech> speechesBacklinks;

    /**
     * setConstructionFinished ends the under-construction phase that every setter checks.
     * proxyState must already be non-null here, which is why each creation path below puts the
     * realm, row and column info into BaseRealm.objectContext before calling new.
     */
    com_soltavia_core_persistence_entity_session_SessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent: a second call keeps the realm, row and
        // flags that the first call captured, even if the thread-local context has been changed
        // since.
        if (this.proxyState != null) {
            return;
        }
        // Copies everything from the thread-local context set by the caller: realm, row, column
        // info, whether default values from field initialisers may be written, and the fields to
        // skip. The setters read the last two only while the proxy is under construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Session>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        // Each getter checks the owning Realm before it reads, so no read touches the row until
        // that check has passed. The cast only narrows the type of the row value.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    /**
     * sessionId is the primary key, and its value is fixed when the row is created
     * (createObjectInternal, createRowWithPrimaryKey or OsObjectBuilder.addString). During
     * construction the call has no effect. After construction it checks the Realm and then throws
     * RealmException on every call, even when the new value equals the stored one.
     */
    public void realmSet$sessionId(String value) {
        // Primary key fields are not allowed to be changed.
        if (proxyState.isUnderConstruction()) {
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    public void realmSet$title(String value) {
        // The construction branch runs while the Session constructor's field initialisers execute.
        // When acceptDefaultValue is false, as newProxyInstance and the lookup paths set it, the
        // call returns so that an initial value cannot overwrite data already in the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // title is stored as required, so null is refused on both branches with
            // IllegalArgumentException and the row keeps its previous text.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            // During construction the write goes through the table with the row's object key. The
            // trailing flag is true on this path and false on the insert paths further down.
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            // Outside construction the value is written straight to the row after the Realm check,
            // so it takes effect on the managed object at once.
            proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startTimeColKey);
    }

    public void realmSet$startTime(Date value) {
        // Same two-phase pattern as title, for a required date: defaults are dropped when not
        // accepted, null is refused, and the Date goes to the row or the table depending on the
        // phase.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            }
            row.getTable().setDate(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.startTimeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endTimeColKey);
    }

    public void realmSet$endTime(Date value) {
        // endTime follows the startTime rules exactly. Nothing in this class checks that endTime
        // comes after startTime.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            }
            row.getTable().setDate(columnInfo.endTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.endTimeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$favorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.favoriteColKey);
    }

    public void realmSet$favorite(boolean value) {
        // A primitive boolean cannot be null, so only the default-value gate applies during
        // construction. The same applies to allowQuestions and allowPolls.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.favoriteColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.favoriteColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$allowQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.allowQuestionsColKey);
    }

    public void realmSet$allowQuestions(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.allowQuestionsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.allowQuestionsColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$allowPolls() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.allowPollsColKey);
    }

    public void realmSet$allowPolls(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.allowPollsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.allowPollsColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$summary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.summaryColKey);
    }

    public void realmSet$summary(String value) {
        // summary is the only scalar column declared as not required, so null is stored as a real
        // null through setNull instead of being refused. The early return keeps the following
        // setString from running with a null value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.summaryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.summaryColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.summaryColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.summaryColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public SessionDate realmGet$sessionDate() {
        proxyState.getRealm$realm().checkIfValid();
        // An unset link reads as null. Otherwise the linked SessionDate is fetched by its object
        // key through the Realm. Unlike the list getters, no proxy is cached, so each call
        // performs the lookup again.
        if (proxyState.getRow$realm().isNullLink(columnInfo.sessionDateColKey)) {
            return null;
        }
        return (SessionDate) proxyState.getRealm$realm().get(SessionDate.class, proxyState.getRow$realm().getLink(columnInfo.sessionDateColKey), false, Collections.<String>emptyList());
    }

    public void realmSet$sessionDate(SessionDate value) {
        // The Realm is cast to Realm up front because copyToRealm below needs it. The cast runs on
        // every call, including outside construction.
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // excludeFields holds the link names that a JSON import will set itself. Skipping them
            // here stops the constructor's initial value from creating a linked object that the
            // import would immediately replace.
            if (proxyState.getExcludeFields$realm().contains("sessionDate")) {
                return;
            }
            // During construction an unmanaged SessionDate is copied into the Realm first, because
            // a link can only store the object key of an existing row. Values that are already
            // managed are linked as they are.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sessionDateColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.sessionDateColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Outside construction there is no automatic copy: the value has to be a managed
            // object, because its row key is read through its proxy state. A null clears the link,
            // and the SessionDate row it pointed to is not deleted.
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.sessionDateColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.sessionDateColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public Sponsor realmGet$sponsor() {
        proxyState.getRealm$realm().checkIfValid();
        // The sponsor link is read like sessionDate: null when unset, otherwise a lookup of the
        // Sponsor row by the stored key.
        if (proxyState.getRow$realm().isNullLink(columnInfo.sponsorColKey)) {
            return null;
        }
        return (Sponsor) proxyState.getRealm$realm().get(Sponsor.class, proxyState.getRow$realm().getLink(columnInfo.sponsorColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$sessionDate: during construction it honours the default gate and
     * excludeFields and copies unmanaged values in; afterwards it expects a managed Sponsor or
     * null.
     */
    public void realmSet$sponsor(Sponsor value) {
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sponsor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sponsorColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.sponsorColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.sponsorColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.sponsorColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Speaker> realmGet$chairmen() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (chairmenRealmList != null) {
            return chairmenRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.chairmenColKey);
            chairmenRealmList = new RealmList<Speaker>(Speaker.class, osList, proxyState.getRealm$realm());
            return chairmenRealmList;
        }
    }

    public void realmSet$chairmen(RealmList<Speaker> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("chairmen")) {
                return;
            }
            // An unmanaged list is rebuilt element by element before any write. Null entries and
            // already managed Speakers are kept as they are, the rest are copied into the Realm,
            // and the original order is preserved. For example [managed A, unmanaged B] becomes
            // [A, copy of B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Speaker> original = value;
                value = new RealmList<Speaker>();
                for (Speaker item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Unlike the scalar setters, there is no else here: both the construction path and the
        // normal path fall through to the list write below. Outside construction no copying is
        // done, so each element must already be a managed object.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.chairmenColKey);
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Speaker linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // When the lengths differ, or value is null, the native list is emptied first and then
            // rebuilt by appending. With 3 stored Speakers and an input of 2 the list ends with
            // those 2. A null input leaves it empty rather than unset.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Speaker linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Room> realmGet$rooms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roomsRealmList != null) {
            return roomsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.roomsColKey);
            roomsRealmList = new RealmList<Room>(Room.class, osList, proxyState.getRealm$realm());
            return roomsRealmList;
        }
    }

    /**
     * Mirrors realmSet$chairmen for the Room list: the same copy-in of unmanaged items during
     * construction, the same overwrite in place when lengths are equal, and the same
     * clear-and-append otherwise.
     */
    public void realmSet$rooms(RealmList<Room> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("rooms")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Room> original = value;
                value = new RealmList<Room>();
                for (Room item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.roomsColKey);
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Room linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clear-and-append for rooms. Example: 1 stored Room and an input of 3 gives removeAll
            // followed by three addRow calls, in input order.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Room linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmResults<Speech> realmGet$speeches() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // The row must still be attached before a backlink query can be built from it; the Realm
        // check alone does not cover a deleted row.
        proxyState.getRow$realm().checkIfAttached();
        if (speechesBacklinks == null) {
            // The results are the Speech objects whose "session" field links to this row. They are
            // built on first use and cached, so later calls skip the query setup.
            speechesBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), Speech.class, "session");
        }
        return speechesBacklinks;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 12 and 1 are the persisted and computed properties added below. They have to
        // match those calls and the 12 given to SessionColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Session", false, 12, 1);
        // sessionId is flagged as primary key and required. title, both dates and the three
        // booleans are required, and summary is the only optional scalar, which is why only its
        // setter accepts null.
        builder.addPersistedProperty("sessionId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("startTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("endTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("favorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("allowQuestions", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("allowPolls", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("summary", RealmFieldType.STRING, false, false, false);
        // Links are declared by target class name: single links to SessionDate and Sponsor, lists
        // of Speaker and Room. These classes must exist in the same schema.
        builder.addPersistedLinkProperty("sessionDate", RealmFieldType.OBJECT, "SessionDate");
        builder.addPersistedLinkProperty("sponsor", RealmFieldType.OBJECT, "Sponsor");
        builder.addPersistedLinkProperty("chairmen", RealmFieldType.LIST, "Speaker");
        builder.addPersistedLinkProperty("rooms", RealmFieldType.LIST, "Room");
        // The computed speeches property names Speech and its field "session", the same pair given
        // to addBacklinkDetails and createBacklinkResults.
        builder.addComputedLinkProperty("speeches", "Speech", "session");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the schema actually opened, rather than the expected one
     * above, so the keys follow the file's real layout.
     */
    public static SessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SessionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Session";
    }

    /**
     * Holds the table name as a compile-time constant for code that needs it without calling
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Session";
    }

    /**
     * Applies a JSONObject to a Session. With update true it first looks for an existing row by
     * sessionId and reuses it; otherwise it creates a new row with the given key. Then each field
     * present in the JSON is set through the proxy's setters. Fields absent from the JSON are left
     * untouched, so an update changes only the keys it names.
     */
    @SuppressWarnings("cast")
    public static Session createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        // The capacity of 4 matches the four link fields that may be excluded below.
        final ArrayList<String> excludeFields = new ArrayList<String>(4);
        Session obj = null;
        if (update) {
            Table table = realm.getTable(Session.class);
            SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, so rowIndex stays NO_MATCH and a new object is
            // created below with a null primary key.
            if (!json.isNull("sessionId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("sessionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so constructing the proxy for an existing row
                    // cannot overwrite its stored data with initial values. The finally block
                    // clears the thread-local context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Session.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Links named in the JSON are excluded from default values on the new object, because
            // the code below sets them from the JSON anyway. Links not named keep whatever default
            // construction writes.
            if (json.has("sessionDate")) {
                excludeFields.add("sessionDate");
            }
            if (json.has("sponsor")) {
                excludeFields.add("sponsor");
            }
            if (json.has("chairmen")) {
                excludeFields.add("chairmen");
            }
            if (json.has("rooms")) {
                excludeFields.add("rooms");
            }
            // A missing key is an error. An explicit null is passed to createObjectInternal as a
            // null primary key rather than rejected here.
            if (json.has("sessionId")) {
                if (json.isNull("sessionId")) {
                    obj = (io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy) realm.createObjectInternal(Session.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy) realm.createObjectInternal(Session.class, json.getString("sessionId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
        }

        // From here on the object is fully constructed, so the setters take their normal path: a
        // null for title, startTime or endTime throws IllegalArgumentException.
        final com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) obj;
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                objProxy.realmSet$startTime(null);
            } else {
                // A date can arrive as text or as a number. Strings go through
                // JsonUtils.stringToDate, anything else is read as milliseconds since the epoch,
                // so 0 gives 1970-01-01T00:00:00Z.
                Object timestamp = json.get("startTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$startTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$startTime(new Date(json.getLong("startTime")));
                }
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                objProxy.realmSet$endTime(null);
            } else {
                Object timestamp = json.get("endTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$endTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$endTime(new Date(json.getLong("endTime")));
                }
            }
        }
        // The boolean setters take a primitive and cannot receive null, so a JSON null is refused
        // here with the same message the other non-nullable fields use.
        if (json.has("favorite")) {
            if (json.isNull("favorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
            } else {
                objProxy.realmSet$favorite((boolean) json.getBoolean("favorite"));
            }
        }
        if (json.has("allowQuestions")) {
            if (json.isNull("allowQuestions")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allowQuestions' to null.");
            } else {
                objProxy.realmSet$allowQuestions((boolean) json.getBoolean("allowQuestions"));
            }
        }
        if (json.has("allowPolls")) {
            if (json.isNull("allowPolls")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allowPolls' to null.");
            } else {
                objProxy.realmSet$allowPolls((boolean) json.getBoolean("allowPolls"));
            }
        }
        if (json.has("summary")) {
            if (json.isNull("summary")) {
                objProxy.realmSet$summary(null);
            } else {
                objProxy.realmSet$summary((String) json.getString("summary"));
            }
        }
        // The nested SessionDate is created or updated recursively with the same update flag, and
        // the resulting managed object is then linked. A JSON null clears the link instead.
        if (json.has("sessionDate")) {
            if (json.isNull("sessionDate")) {
                objProxy.realmSet$sessionDate(null);
            } else {
                SessionDate sessionDateObj = com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sessionDate"), update);
                objProxy.realmSet$sessionDate(sessionDateObj);
            }
        }
        if (json.has("sponsor")) {
            if (json.isNull("sponsor")) {
                objProxy.realmSet$sponsor(null);
            } else {
                Sponsor sponsorObj = com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sponsor"), update);
                objProxy.realmSet$sponsor(sponsorObj);
            }
        }
        if (json.has("chairmen")) {
            if (json.isNull("chairmen")) {
                objProxy.realmSet$chairmen(null);
            } else {
                // The managed list is cleared and then filled in array order. Each element is
                // created or updated through the Speaker proxy, so an update with an empty array
                // leaves no chairmen. A JSON null goes through realmSet$chairmen(null), which also
                // empties the list.
                objProxy.realmGet$chairmen().clear();
                JSONArray array = json.getJSONArray("chairmen");
                for (int i = 0; i < array.length(); i++) {
                    Speaker item = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$chairmen().add(item);
                }
            }
        }
        if (json.has("rooms")) {
            if (json.isNull("rooms")) {
                objProxy.realmSet$rooms(null);
            } else {
                // rooms are replaced the same way: clear, then one createOrUpdateUsingJsonObject
                // per array element, added in order.
                objProxy.realmGet$rooms().clear();
                JSONArray array = json.getJSONArray("rooms");
                for (int i = 0; i < array.length(); i++) {
                    Room item = com_soltavia_core_persistence_entity_room_RoomRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$rooms().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged Session and copies the finished
     * object into the Realm only at the end. Nested links and list items are built by the other
     * proxies' stream readers as their keys come up. Keys may appear in any order.
     */
    @SuppressWarnings("cast")
    public static Session createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final Session obj = new Session();
        final com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether "sessionId" appeared at all. A null key still counts, so only a missing
        // key fails the check after the object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sessionId((String) reader.nextString());
                } else {
                    // Each null token is consumed with skipValue before the setter runs, so the
                    // reader is positioned at the next name even when a later check throws.
                    reader.skipValue();
                    objProxy.realmSet$sessionId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$startTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$startTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$startTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$endTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$endTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$endTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("favorite")) {
                // A null boolean is consumed and then refused, which stops the whole read, and
                // nothing is copied into the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
                } else {
                    objProxy.realmSet$favorite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("allowQuestions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allowQuestions' to null.");
                } else {
                    objProxy.realmSet$allowQuestions((boolean) reader.nextBoolean());
                }
            } else if (name.equals("allowPolls")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allowPolls' to null.");
                } else {
                    objProxy.realmSet$allowPolls((boolean) reader.nextBoolean());
                }
            } else if (name.equals("summary")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$summary((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$summary(null);
                }
            } else if (name.equals("sessionDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sessionDate(null);
                } else {
                    SessionDate sessionDateObj = com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$sessionDate(sessionDateObj);
                }
            } else if (name.equals("sponsor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sponsor(null);
                } else {
                    Sponsor sponsorObj = com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$sponsor(sponsorObj);
                }
            } else if (name.equals("chairmen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chairmen(null);
                } else {
                    // A fresh list is installed and then filled item by item in array order. The
                    // array's begin and end tokens must surround the loop so the reader stays
                    // aligned for the next key.
                    objProxy.realmSet$chairmen(new RealmList<Speaker>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Speaker item = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$chairmen().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("rooms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rooms(null);
                } else {
                    objProxy.realmSet$rooms(new RealmList<Room>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Room item = com_soltavia_core_persistence_entity_room_RoomRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$rooms().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after endObject, so a missing key is reported after the whole
        // object has been consumed. The returned value is the managed copy, not the local obj.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        return realm.copyToRealm(obj);
    }

    static com_soltavia_core_persistence_entity_session_SessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Wraps an existing row in a proxy without writing anything: defaults are rejected and no
        // fields are excluded. clear() then resets the thread-local so later constructions on this
        // thread do not pick up this row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Session.class), false, Collections.<String>emptyList());
        io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy obj = new io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Managed, non-frozen objects are checked first. A Session from another thread throws, and one
     * from the same Realm path is returned as it is. One from another path, and every frozen or
     * unmanaged object, continues on to be copied or updated.
     */
    public static Session copyOrUpdate(Realm realm, SessionColumnInfo columnInfo, Session object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this copy, for example through a cycle, resolves to
        // the managed object recorded for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Session) cachedRealmObject;
        }

        Session realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Session.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            // The lookup uses the source's primary key. When no row matches, canUpdate drops to
            // false and the object is copied as new, while update stays true for its nested links.
            long rowIndex = table.findFirstString(pkColumnKey, ((com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) object).realmGet$sessionId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy();
                    // The proxy is cached before update runs, so a link that leads back to this
                    // source object resolves to the existing row instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update is true and a row with the same sessionId exists, so update overwrites
        // it. With no such row, or with update false, copy creates a new row. Passing update false
        // while the key already exists lets copy's row creation decide the outcome.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Session in two phases: scalar columns through
     * OsObjectBuilder, then links and lists through the new proxy's setters. The cache ties each
     * source object to its managed copy across the recursive calls.
     */
    public static Session copy(Realm realm, SessionColumnInfo columnInfo, Session newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Session) cachedRealmObject;
        }

        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) newObject;

        Table table = realm.getTable(Session.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addDate(columnInfo.startTimeColKey, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.endTimeColKey, realmObjectSource.realmGet$endTime());
        builder.addBoolean(columnInfo.favoriteColKey, realmObjectSource.realmGet$favorite());
        builder.addBoolean(columnInfo.allowQuestionsColKey, realmObjectSource.realmGet$allowQuestions());
        builder.addBoolean(columnInfo.allowPollsColKey, realmObjectSource.realmGet$allowPolls());
        builder.addString(columnInfo.summaryColKey, realmObjectSource.realmGet$summary());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This is needed for cyclic references.
        Row row = builder.createNewObject();
        // The proxy is created with defaults rejected, so the builder's values stay in place, and
        // it is cached under the source object before any link is followed.
        io.realm.com_soltavia_core_persistence_entity_session_SessionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        SessionDate sessionDateObj = realmObjectSource.realmGet$sessionDate();
        if (sessionDateObj == null) {
            realmObjectCopy.realmSet$sessionDate(null);
        } else {
            // A linked SessionDate already copied in this operation is reused; otherwise it is
            // copied or updated recursively with the same update flag and import flags.
            SessionDate cachesessionDate = (SessionDate) cache.get(sessionDateObj);
            if (cachesessionDate != null) {
                realmObjectCopy.realmSet$sessionDate(cachesessionDate);
            } else {
                realmObjectCopy.realmSet$sessionDate(com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.SessionDateColumnInfo) realm.getSchema().getColumnInfo(SessionDate.class), sessionDateObj, update, cache, flags));
            }
        }

        Sponsor sponsorObj = realmObjectSource.realmGet$sponsor();
        if (sponsorObj == null) {
            realmObjectCopy.realmSet$sponsor(null);
        } else {
            Sponsor cachesponsor = (Sponsor) cache.get(sponsorObj);
            if (cachesponsor != null) {
                realmObjectCopy.realmSet$sponsor(cachesponsor);
            } else {
                realmObjectCopy.realmSet$sponsor(com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class), sponsorObj, update, cache, flags));
            }
        }

        RealmList<Speaker> chairmenList = realmObjectSource.realmGet$chairmen();
        if (chairmenList != null) {
            RealmList<Speaker> chairmenRealmList = realmObjectCopy.realmGet$chairmen();
            // Items are appended in source order. A Speaker that appears twice in the source is
            // copied once, because the cache catches it, and is then linked twice.
            chairmenRealmList.clear();
            for (int i = 0; i < chairmenList.size(); i++) {
                Speaker item = chairmenList.get(i);
                Speaker cacheitem = (Speaker) cache.get(item);
                if (cacheitem != null) {
                    chairmenRealmList.add(cacheitem);
                } else {
                    chairmenRealmList.add(com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.SpeakerColumnInfo) realm.getSchema().getColumnInfo(Speaker.class), item, update, cache, flags));
                }
            }
        }

        RealmList<Room> roomsList = realmObjectSource.realmGet$rooms();
        if (roomsList != null) {
            RealmList<Room> roomsRealmList = realmObjectCopy.realmGet$rooms();
            roomsRealmList.clear();
            for (int i = 0; i < roomsList.size(); i++) {
                Room item = roomsList.get(i);
                Room cacheitem = (Room) cache.get(item);
                if (cacheitem != null) {
                    roomsRealmList.add(cacheitem);
                } else {
                    roomsRealmList.add(com_soltavia_core_persistence_entity_room_RoomRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_room_RoomRealmProxy.RoomColumnInfo) realm.getSchema().getColumnInfo(Room.class), item, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Session straight into the native table and returns its row key, without building
     * a proxy. A managed object from the same Realm path returns its existing key and nothing is
     * written. Otherwise a new row is created, and an existing row with the same key throws.
     */
    public static long insert(Realm realm, Session object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) object;
        String primaryKeyValue = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        // A null primary key skips the lookup, so rowIndex stays NO_MATCH and a row with a null
        // key is created.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the key before links are written lets a cycle back to this Session resolve to
        // the row just created instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$title = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$title();
        // Null values are skipped, not written, so those columns keep whatever the new row already
        // holds. The booleans below are always written because they cannot be null.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        Date realmGet$startTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$startTime();
        if (realmGet$startTime != null) {
            // Dates are stored as getTime() milliseconds: a Date of 1000 ms becomes 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
        }
        Date realmGet$endTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$favorite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowQuestionsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowQuestions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowPollsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowPolls(), false);
        String realmGet$summary = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$summary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
        }

        SessionDate sessionDateObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionDate();
        if (sessionDateObj != null) {
            // A linked object seen before in this insert reuses its cached row key; otherwise it
            // is inserted recursively, which may throw on a duplicate key of its own.
            Long cachesessionDate = cache.get(sessionDateObj);
            if (cachesessionDate == null) {
                cachesessionDate = com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.insert(realm, sessionDateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionDateColKey, rowIndex, cachesessionDate, false);
        }

        Sponsor sponsorObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sponsor();
        if (sponsorObj != null) {
            Long cachesponsor = cache.get(sponsorObj);
            if (cachesponsor == null) {
                cachesponsor = com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.insert(realm, sponsorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sponsorColKey, rowIndex, cachesponsor, false);
        }

        RealmList<Speaker> chairmenList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$chairmen();
        if (chairmenList != null) {
            // A fresh native list on the new row receives one addRow per item in iteration order.
            // A null source list writes nothing.
            OsList chairmenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chairmenColKey);
            Iterator<Speaker> chairmenIterator = chairmenList.iterator();
            while (chairmenIterator.hasNext()) {
                Speaker linkedItem = chairmenIterator.next();
                Long cacheItemIndexchairmen = cache.get(linkedItem);
                if (cacheItemIndexchairmen == null) {
                    cacheItemIndexchairmen = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insert(realm, linkedItem, cache);
                }
                chairmenOsList.addRow(cacheItemIndexchairmen);
            }
        }

        RealmList<Room> roomsList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$rooms();
        if (roomsList != null) {
            OsList roomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomsColKey);
            Iterator<Room> roomsIterator = roomsList.iterator();
            while (roomsIterator.hasNext()) {
                Room linkedItem = roomsIterator.next();
                Long cacheItemIndexrooms = cache.get(linkedItem);
                if (cacheItemIndexrooms == null) {
                    cacheItemIndexrooms = com_soltavia_core_persistence_entity_room_RoomRealmProxy.insert(realm, linkedItem, cache);
                }
                roomsOsList.addRow(cacheItemIndexrooms);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert sharing one table handle and one cache. Objects already in the cache
     * are skipped, so a Session repeated in the iterator is written once. Managed objects from the
     * same Realm path are only recorded with their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) object;
            String primaryKeyValue = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A key that already exists in the table aborts the batch at this object; objects
                // written before it stay written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$title = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }
            Date realmGet$startTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$startTime();
            if (realmGet$startTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
            }
            Date realmGet$endTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$endTime();
            if (realmGet$endTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$favorite(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.allowQuestionsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowQuestions(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.allowPollsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowPolls(), false);
            String realmGet$summary = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$summary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
            }

            SessionDate sessionDateObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionDate();
            if (sessionDateObj != null) {
                Long cachesessionDate = cache.get(sessionDateObj);
                if (cachesessionDate == null) {
                    cachesessionDate = com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.insert(realm, sessionDateObj, cache);
                }
                // The batch path writes links through the Table wrapper, while the single-object
                // form calls the native function directly. Both pass the same row key and link
                // target.
                table.setLink(columnInfo.sessionDateColKey, rowIndex, cachesessionDate, false);
            }

            Sponsor sponsorObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sponsor();
            if (sponsorObj != null) {
                Long cachesponsor = cache.get(sponsorObj);
                if (cachesponsor == null) {
                    cachesponsor = com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.insert(realm, sponsorObj, cache);
                }
                table.setLink(columnInfo.sponsorColKey, rowIndex, cachesponsor, false);
            }

            RealmList<Speaker> chairmenList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$chairmen();
            if (chairmenList != null) {
                OsList chairmenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chairmenColKey);
                Iterator<Speaker> chairmenIterator = chairmenList.iterator();
                while (chairmenIterator.hasNext()) {
                    Speaker linkedItem = chairmenIterator.next();
                    Long cacheItemIndexchairmen = cache.get(linkedItem);
                    if (cacheItemIndexchairmen == null) {
                        cacheItemIndexchairmen = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insert(realm, linkedItem, cache);
                    }
                    chairmenOsList.addRow(cacheItemIndexchairmen);
                }
            }

            RealmList<Room> roomsList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$rooms();
            if (roomsList != null) {
                OsList roomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomsColKey);
                Iterator<Room> roomsIterator = roomsList.iterator();
                while (roomsIterator.hasNext()) {
                    Room linkedItem = roomsIterator.next();
                    Long cacheItemIndexrooms = cache.get(linkedItem);
                    if (cacheItemIndexrooms == null) {
                        cacheItemIndexrooms = com_soltavia_core_persistence_entity_room_RoomRealmProxy.insert(realm, linkedItem, cache);
                    }
                    roomsOsList.addRow(cacheItemIndexrooms);
                }
            }

        }
    }

    /**
     * Like insert, but an existing row with the same key is reused instead of rejected. Every
     * column is then written, including explicit nulls, so the row ends up mirroring the object.
     * Links and lists are inserted or updated recursively.
     */
    public static long insertOrUpdate(Realm realm, Session object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) object;
        String primaryKeyValue = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$title = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            // Writing null for title, both dates and summary clears the stored value rather than
            // keeping it, so the row matches the source field for field.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        Date realmGet$startTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeColKey, rowIndex, false);
        }
        Date realmGet$endTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$favorite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowQuestionsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowQuestions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowPollsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowPolls(), false);
        String realmGet$summary = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$summary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowIndex, false);
        }

        SessionDate sessionDateObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionDate();
        if (sessionDateObj != null) {
            Long cachesessionDate = cache.get(sessionDateObj);
            if (cachesessionDate == null) {
                cachesessionDate = com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.insertOrUpdate(realm, sessionDateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionDateColKey, rowIndex, cachesessionDate, false);
        } else {
            // A null link on the source clears the stored link. The previously linked row itself
            // is not deleted.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionDateColKey, rowIndex);
        }

        Sponsor sponsorObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sponsor();
        if (sponsorObj != null) {
            Long cachesponsor = cache.get(sponsorObj);
            if (cachesponsor == null) {
                cachesponsor = com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.insertOrUpdate(realm, sponsorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sponsorColKey, rowIndex, cachesponsor, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sponsorColKey, rowIndex);
        }

        OsList chairmenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chairmenColKey);
        RealmList<Speaker> chairmenList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$chairmen();
        // Lists follow the setter's rule: equal sizes overwrite position by position, anything
        // else clears and appends. A null source list ends as an empty list. Example: 2 stored and
        // 2 given gives two setRow calls.
        if (chairmenList != null && chairmenList.size() == chairmenOsList.size()) {
            int objectCount = chairmenList.size();
            for (int i = 0; i < objectCount; i++) {
                Speaker chairmenItem = chairmenList.get(i);
                Long cacheItemIndexchairmen = cache.get(chairmenItem);
                if (cacheItemIndexchairmen == null) {
                    cacheItemIndexchairmen = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, chairmenItem, cache);
                }
                chairmenOsList.setRow(i, cacheItemIndexchairmen);
            }
        } else {
            chairmenOsList.removeAll();
            if (chairmenList != null) {
                Iterator<Speaker> chairmenIterator = chairmenList.iterator();
                while (chairmenIterator.hasNext()) {
                    Speaker linkedItem = chairmenIterator.next();
                    Long cacheItemIndexchairmen = cache.get(linkedItem);
                    if (cacheItemIndexchairmen == null) {
                        cacheItemIndexchairmen = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, linkedItem, cache);
                    }
                    chairmenOsList.addRow(cacheItemIndexchairmen);
                }
            }
        }

        OsList roomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomsColKey);
        RealmList<Room> roomsList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$rooms();
        if (roomsList != null && roomsList.size() == roomsOsList.size()) {
            int objectCount = roomsList.size();
            for (int i = 0; i < objectCount; i++) {
                Room roomsItem = roomsList.get(i);
                Long cacheItemIndexrooms = cache.get(roomsItem);
                if (cacheItemIndexrooms == null) {
                    cacheItemIndexrooms = com_soltavia_core_persistence_entity_room_RoomRealmProxy.insertOrUpdate(realm, roomsItem, cache);
                }
                roomsOsList.setRow(i, cacheItemIndexrooms);
            }
        } else {
            roomsOsList.removeAll();
            if (roomsList != null) {
                Iterator<Room> roomsIterator = roomsList.iterator();
                while (roomsIterator.hasNext()) {
                    Room linkedItem = roomsIterator.next();
                    Long cacheItemIndexrooms = cache.get(linkedItem);
                    if (cacheItemIndexrooms == null) {
                        cacheItemIndexrooms = com_soltavia_core_persistence_entity_room_RoomRealmProxy.insertOrUpdate(realm, linkedItem, cache);
                    }
                    roomsOsList.addRow(cacheItemIndexrooms);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with one shared cache. Objects already cached are skipped, and
     * managed objects from the same Realm path are only recorded. Each remaining object either
     * updates its keyed row or creates one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) object;
            String primaryKeyValue = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$title = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
            }
            Date realmGet$startTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$startTime();
            if (realmGet$startTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.startTimeColKey, rowIndex, false);
            }
            Date realmGet$endTime = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$endTime();
            if (realmGet$endTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.endTimeColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$favorite(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.allowQuestionsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowQuestions(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.allowPollsColKey, rowIndex, object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$allowPolls(), false);
            String realmGet$summary = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$summary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowIndex, false);
            }

            SessionDate sessionDateObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sessionDate();
            if (sessionDateObj != null) {
                Long cachesessionDate = cache.get(sessionDateObj);
                if (cachesessionDate == null) {
                    cachesessionDate = com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.insertOrUpdate(realm, sessionDateObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sessionDateColKey, rowIndex, cachesessionDate, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionDateColKey, rowIndex);
            }

            Sponsor sponsorObj = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$sponsor();
            if (sponsorObj != null) {
                Long cachesponsor = cache.get(sponsorObj);
                if (cachesponsor == null) {
                    cachesponsor = com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.insertOrUpdate(realm, sponsorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sponsorColKey, rowIndex, cachesponsor, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sponsorColKey, rowIndex);
            }

            OsList chairmenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chairmenColKey);
            RealmList<Speaker> chairmenList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$chairmen();
            if (chairmenList != null && chairmenList.size() == chairmenOsList.size()) {
                int objectCount = chairmenList.size();
                for (int i = 0; i < objectCount; i++) {
                    Speaker chairmenItem = chairmenList.get(i);
                    Long cacheItemIndexchairmen = cache.get(chairmenItem);
                    if (cacheItemIndexchairmen == null) {
                        cacheItemIndexchairmen = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, chairmenItem, cache);
                    }
                    chairmenOsList.setRow(i, cacheItemIndexchairmen);
                }
            } else {
                chairmenOsList.removeAll();
                if (chairmenList != null) {
                    Iterator<Speaker> chairmenIterator = chairmenList.iterator();
                    while (chairmenIterator.hasNext()) {
                        Speaker linkedItem = chairmenIterator.next();
                        Long cacheItemIndexchairmen = cache.get(linkedItem);
                        if (cacheItemIndexchairmen == null) {
                            cacheItemIndexchairmen = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, linkedItem, cache);
                        }
                        chairmenOsList.addRow(cacheItemIndexchairmen);
                    }
                }
            }

            OsList roomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomsColKey);
            RealmList<Room> roomsList = object_com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface.realmGet$rooms();
            if (roomsList != null && roomsList.size() == roomsOsList.size()) {
                int objectCount = roomsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Room roomsItem = roomsList.get(i);
                    Long cacheItemIndexrooms = cache.get(roomsItem);
                    if (cacheItemIndexrooms == null) {
                        cacheItemIndexrooms = com_soltavia_core_persistence_entity_room_RoomRealmProxy.insertOrUpdate(realm, roomsItem, cache);
                    }
                    roomsOsList.setRow(i, cacheItemIndexrooms);
                }
            } else {
                roomsOsList.removeAll();
                if (roomsList != null) {
                    Iterator<Room> roomsIterator = roomsList.iterator();
                    while (roomsIterator.hasNext()) {
                        Room linkedItem = roomsIterator.next();
                        Long cacheItemIndexrooms = cache.get(linkedItem);
                        if (cacheItemIndexrooms == null) {
                            cacheItemIndexrooms = com_soltavia_core_persistence_entity_room_RoomRealmProxy.insertOrUpdate(realm, linkedItem, cache);
                        }
                        roomsOsList.addRow(cacheItemIndexrooms);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged Session tree from a managed one, following links while currentDepth
     * stays within maxDepth. Example with maxDepth 1: the root at depth 0 fills its lists with
     * items copied at depth 1; those items get null links because their own children would sit at
     * depth 2. A null source returns null.
     */
    public static Session createDetachedCopy(Session realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Session unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Session();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Session) cachedObject.object;
            }
            unmanagedObject = (Session) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface unmanagedCopy = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) unmanagedObject;
        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface realmSource = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) realmObject;
        // Scalars are copied onto the unmanaged Session, so the primary-key restriction of the
        // proxy's realmSet$sessionId does not apply to this target.
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());
        unmanagedCopy.realmSet$favorite(realmSource.realmGet$favorite());
        unmanagedCopy.realmSet$allowQuestions(realmSource.realmGet$allowQuestions());
        unmanagedCopy.realmSet$allowPolls(realmSource.realmGet$allowPolls());
        unmanagedCopy.realmSet$summary(realmSource.realmGet$summary());

        // Deep copy of sessionDate
        unmanagedCopy.realmSet$sessionDate(com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.createDetachedCopy(realmSource.realmGet$sessionDate(), currentDepth + 1, maxDepth, cache));

        // Deep copy of sponsor
        unmanagedCopy.realmSet$sponsor(com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.createDetachedCopy(realmSource.realmGet$sponsor(), currentDepth + 1, maxDepth, cache));

        // Deep copy of chairmen
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$chairmen(null);
        } else {
            RealmList<Speaker> managedchairmenList = realmSource.realmGet$chairmen();
            RealmList<Speaker> unmanagedchairmenList = new RealmList<Speaker>();
            unmanagedCopy.realmSet$chairmen(unmanagedchairmenList);
            int nextDepth = currentDepth + 1;
            int size = managedchairmenList.size();
            for (int i = 0; i < size; i++) {
                Speaker item = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.createDetachedCopy(managedchairmenList.get(i), nextDepth, maxDepth, cache);
                unmanagedchairmenList.add(item);
            }
        }

        // Deep copy of rooms
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$rooms(null);
        } else {
            RealmList<Room> managedroomsList = realmSource.realmGet$rooms();
            RealmList<Room> unmanagedroomsList = new RealmList<Room>();
            unmanagedCopy.realmSet$rooms(unmanagedroomsList);
            int nextDepth = currentDepth + 1;
            int size = managedroomsList.size();
            for (int i = 0; i < size; i++) {
                Room item = com_soltavia_core_persistence_entity_room_RoomRealmProxy.createDetachedCopy(managedroomsList.get(i), nextDepth, maxDepth, cache);
                unmanagedroomsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of the source, the primary key included, in a
     * single builder pass. Nested objects are copied or updated with update forced to true. The
     * original proxy is returned, now showing the new values.
     */
    static Session update(Realm realm, SessionColumnInfo columnInfo, Session realmObject, Session newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface realmObjectTarget = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) realmObject;
        com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_session_SessionRealmProxyInterface) newObject;
        Table table = realm.getTable(Session.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addDate(columnInfo.startTimeColKey, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.endTimeColKey, realmObjectSource.realmGet$endTime());
        builder.addBoolean(columnInfo.favoriteColKey, realmObjectSource.realmGet$favorite());
        builder.addBoolean(columnInfo.allowQuestionsColKey, realmObjectSource.realmGet$allowQuestions());
        builder.addBoolean(columnInfo.allowPollsColKey, realmObjectSource.realmGet$allowPolls());
        builder.addString(columnInfo.summaryColKey, realmObjectSource.realmGet$summary());

        SessionDate sessionDateObj = realmObjectSource.realmGet$sessionDate();
        if (sessionDateObj == null) {
            // A null link is written explicitly as null, so an update removes a link the row had
            // before.
            builder.addNull(columnInfo.sessionDateColKey);
        } else {
            SessionDate cachesessionDate = (SessionDate) cache.get(sessionDateObj);
            if (cachesessionDate != null) {
                builder.addObject(columnInfo.sessionDateColKey, cachesessionDate);
            } else {
                builder.addObject(columnInfo.sessionDateColKey, com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_session_SessionDateRealmProxy.SessionDateColumnInfo) realm.getSchema().getColumnInfo(SessionDate.class), sessionDateObj, true, cache, flags));
            }
        }

        Sponsor sponsorObj = realmObjectSource.realmGet$sponsor();
        if (sponsorObj == null) {
            builder.addNull(columnInfo.sponsorColKey);
        } else {
            Sponsor cachesponsor = (Sponsor) cache.get(sponsorObj);
            if (cachesponsor != null) {
                builder.addObject(columnInfo.sponsorColKey, cachesponsor);
            } else {
                builder.addObject(columnInfo.sponsorColKey, com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_sponsor_SponsorRealmProxy.SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class), sponsorObj, true, cache, flags));
            }
        }

        RealmList<Speaker> chairmenList = realmObjectSource.realmGet$chairmen();
        if (chairmenList != null) {
            RealmList<Speaker> chairmenManagedCopy = new RealmList<Speaker>();
            for (int i = 0; i < chairmenList.size(); i++) {
                Speaker chairmenItem = chairmenList.get(i);
                Speaker cachechairmen = (Speaker) cache.get(chairmenItem);
                if (cachechairmen != null) {
                    chairmenManagedCopy.add(cachechairmen);
                } else {
                    chairmenManagedCopy.add(com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.SpeakerColumnInfo) realm.getSchema().getColumnInfo(Speaker.class), chairmenItem, true, cache, flags));
                }
            }
            // The list is replaced as a whole by the managed items gathered above. A null source
            // list is written as an empty list, which clears the stored one.
            builder.addObjectList(columnInfo.chairmenColKey, chairmenManagedCopy);
        } else {
            builder.addObjectList(columnInfo.chairmenColKey, new RealmList<Speaker>());
        }

        RealmList<Room> roomsList = realmObjectSource.realmGet$rooms();
        if (roomsList != null) {
            RealmList<Room> roomsManagedCopy = new RealmList<Room>();
            for (int i = 0; i < roomsList.size(); i++) {
                Room roomsItem = roomsList.get(i);
                Room cacherooms = (Room) cache.get(roomsItem);
                if (cacherooms != null) {
                    roomsManagedCopy.add(cacherooms);
                } else {
                    roomsManagedCopy.add(com_soltavia_core_persistence_entity_room_RoomRealmProxy.copyOrUpdate(realm, (com_soltavia_core_persistence_entity_room_RoomRealmProxy.RoomColumnInfo) realm.getSchema().getColumnInfo(Room.class), roomsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.roomsColKey, roomsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.roomsColKey, new RealmList<Room>());
        }

        // Applied only after all nested objects exist, because the builder needs their row keys
        // for the links and lists.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed Realm yields "Invalid object" instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Session = proxy[");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favorite:");
        stringBuilder.append(realmGet$favorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowQuestions:");
        stringBuilder.append(realmGet$allowQuestions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowPolls:");
        stringBuilder.append(realmGet$allowPolls());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summary:");
        stringBuilder.append(realmGet$summary() != null ? realmGet$summary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionDate:");
        // Links show only their type name or "null", and lists show only their size, such as
        // "{chairmen:RealmList<Speaker>[2]}", so printing never walks the linked objects.
        stringBuilder.append(realmGet$sessionDate() != null ? "SessionDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsor:");
        stringBuilder.append(realmGet$sponsor() != null ? "Sponsor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chairmen:");
        stringBuilder.append("RealmList<Speaker>[").append(realmGet$chairmen().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rooms:");
        stringBuilder.append("RealmList<Room>[").append(realmGet$rooms().size()).append("]");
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
        // The hash combines the Realm path, table name and object key with the usual 17/31 scheme.
        // The 64-bit key is folded to an int by XOR of its high and low halves. equals compares
        // the same three values, so two proxies for one row in one Realm hash alike.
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
        // Only another instance of this exact proxy class can be equal, so an unmanaged Session
        // never equals a managed one.
        if (o == null || getClass() != o.getClass()) return false;

        com_soltavia_core_persistence_entity_session_SessionRealmProxy aSession = (com_soltavia_core_persistence_entity_session_SessionRealmProxy)o;

        BaseRealm otherRealm = aSession.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Beyond path, table and key, both objects must share frozen state and the same Realm
        // version, so a frozen snapshot is not equal to the live object for the same row.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSession.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aSession.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
