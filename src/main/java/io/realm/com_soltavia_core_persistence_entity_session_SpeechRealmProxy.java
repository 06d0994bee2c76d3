/*
 * Binds the Speech model to a Realm table row: every field read or write on an instance goes
 * through proxyState to the row, using the column keys held in SpeechColumnInfo. Callers must fill
 * BaseRealm.objectContext with the realm, row and column info before constructing a proxy, because
 * realm$injectObjectContext reads it; they clear it right after. The static methods turn JSON,
 * unmanaged objects or iterators of objects into rows, and createDetachedCopy turns rows back into
 * unmanaged objects. Each of them passes one identity cache through the Session, Poster and
 * Speaker proxies, so an object that is shared or reached twice maps to a single row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.soltavia.core.persistence.entity.poster.Poster;
import com.soltavia.core.persistence.entity.session.Session;
import com.soltavia.core.persistence.entity.session.Speech;
import com.soltavia.core.persistence.entity.speaker.Speaker;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the Speech model, so code holding a Speech reference reads and writes the backing row
 * without knowing it. The interface supplies the realmGet$ and realmSet$ accessors that the static
 * helpers call on managed proxies and on plain unmanaged Speech objects alike.
 */
@SuppressWarnings("all")
public class com_soltavia_core_persistence_entity_session_SpeechRealmProxy extends Speech
    implements RealmObjectProxy, com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface {

    /**
     * Holds the column key of each of the eleven Speech properties. The keys are looked up once
     * from the schema, so the accessors address columns by key and never by name.
     */
    static final class SpeechColumnInfo extends ColumnInfo {
        long speechIdColKey;
        long titleColKey;
        long summaryColKey;
        long startTimeColKey;
        long endTimeColKey;
        long favoriteColKey;
        long sessionColKey;
        long posterColKey;
        long urlColKey;
        long pdfColKey;
        long speakersColKey;

        SpeechColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 11 sizes the map for the properties registered below. A new property needs
            // a larger count plus matching lines here, in copy and in
            // createExpectedObjectSchemaInfo, or its key stays unset.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Speech");
            // The Java field name and the stored column name are the same string for every
            // property, so both arguments match.
            this.speechIdColKey = addColumnDetails("speechId", "speechId", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.summaryColKey = addColumnDetails("summary", "summary", objectSchemaInfo);
            this.startTimeColKey = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeColKey = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.favoriteColKey = addColumnDetails("favorite", "favorite", objectSchemaInfo);
            this.sessionColKey = addColumnDetails("session", "session", objectSchemaInfo);
            this.posterColKey = addColumnDetails("poster", "poster", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.pdfColKey = addColumnDetails("pdf", "pdf", objectSchemaInfo);
            this.speakersColKey = addColumnDetails("speakers", "speakers", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the requested mutability. copy(src, this) then
         * fills in the eleven key fields that this subclass adds.
         */
        SpeechColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SpeechColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SpeechColumnInfo src = (SpeechColumnInfo) rawSrc;
            final SpeechColumnInfo dst = (SpeechColumnInfo) rawDst;
            dst.speechIdColKey = src.speechIdColKey;
            dst.titleColKey = src.titleColKey;
            dst.summaryColKey = src.summaryColKey;
            dst.startTimeColKey = src.startTimeColKey;
            dst.endTimeColKey = src.endTimeColKey;
            dst.favoriteColKey = src.favoriteColKey;
            dst.sessionColKey = src.sessionColKey;
            dst.posterColKey = src.posterColKey;
            dst.urlColKey = src.urlColKey;
            dst.pdfColKey = src.pdfColKey;
            dst.speakersColKey = src.speakersColKey;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext. Every accessor reads its column keys from here.
     */
    private SpeechColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it carries the realm, the row, the
     * accept-default-value flag and the excluded link fields for this instance.
     */
    private ProxyState<Speech> proxyState;
    /**
     * Created on the first realmGet$speakers call and returned on every later call made on this
     * proxy.
     */
    private RealmList<Speaker> speakersRealmList;

    /**
     * Marks construction as finished, so later setter calls take the managed path and not the
     * under-construction path. proxyState must already exist when this body runs; every caller in
     * this class fills BaseRealm.objectContext before calling new, so realm$injectObjectContext
     * has something to read.
     */
    com_soltavia_core_persistence_entity_session_SpeechRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call cannot rebind this proxy to a different
        // row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that the creating code set just before construction. The
        // context supplies the realm, the row, the column info, whether default values may be
        // written and which link fields to skip.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SpeechColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Speech>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$speechId() {
        // checkIfValid runs before the row is touched. This read-then-check pattern repeats in
        // every accessor below.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.speechIdColKey);
    }

    @Override
    public void realmSet$speechId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'speechId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            // While under construction the value is written through the table, using the row's
            // object key.
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        // Once construction has finished, the value is written directly through the row.
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @Override
    public String realmGet$summary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.summaryColKey);
    }

    @Override
    public void realmSet$summary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.summaryColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.summaryColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.summaryColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.summaryColKey, value);
        }
    }

    @Override
    public Date realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a timestamp, and it comes back as a java.util.Date.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startTimeColKey);
    }

    @Override
    public void realmSet$startTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            }
            row.getTable().setDate(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.startTimeColKey, value);
    }

    @Override
    public Date realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endTimeColKey);
    }

    @Override
    public void realmSet$endTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            }
            row.getTable().setDate(columnInfo.endTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.endTimeColKey, value);
    }

    @Override
    public boolean realmGet$favorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.favoriteColKey);
    }

    @Override
    public void realmSet$favorite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.favoriteColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.favoriteColKey, value);
    }

    @Override
    public Session realmGet$session() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sessionColKey)) {
            return null;
        }
        // Each call resolves the link again, so the caller gets a new proxy for the current target
        // every time.
        return proxyState.getRealm$realm().get(Session.class, proxyState.getRow$realm().getLink(columnInfo.sessionColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$session(Session value) {
        // The realm is read up front because the construction path may need it to copy an
        // unmanaged Session into the realm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller listed session as excluded. createOrUpdateUsingJsonObject
            // does this whenever its JSON carries a session, so a default value cannot create an
            // extra Session row before the JSON value arrives.
            if (proxyState.getExcludeFields$realm().contains("session")) {
                return;
            }
            // An unmanaged Session has no row to link to. It is copied into the realm first, and
            // the link points at that copy.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sessionColKey);
            } else {
                // The value is validated before its object key is read through the
                // RealmObjectProxy cast.
                proxyState.checkValidObject(value);

                Table table = row.getTable();
                long targetColKey = columnInfo.sessionColKey;
                long targetObjKey = row.getObjectKey();
                // The link stores the target's object key, not the Java object.
                long linkTargetObjKey = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey();
                table.setLink(targetColKey, targetObjKey, linkTargetObjKey, true);
            }
            return;
        }

        // Outside construction no copy is made. The value must pass checkValidObject and be a
        // RealmObjectProxy for the cast that reads its object key.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sessionColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.sessionColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public Poster realmGet$poster() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.posterColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Poster.class, proxyState.getRow$realm().getLink(columnInfo.posterColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$poster(Poster value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("poster")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.posterColKey);
            } else {
                proxyState.checkValidObject(value);

                Table table = row.getTable();
                long targetColKey = columnInfo.posterColKey;
                long targetObjKey = row.getObjectKey();
                long linkTargetObjKey = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey();
                table.setLink(targetColKey, targetObjKey, linkTargetObjKey, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.posterColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.posterColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
        }
    }

    @Override
    public String realmGet$pdf() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pdfColKey);
    }

    @Override
    public void realmSet$pdf(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pdfColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pdfColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pdfColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pdfColKey, value);
        }
    }

    @Override
    public RealmList<Speaker> realmGet$speakers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (speakersRealmList != null) {
            return speakersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.speakersColKey);
            speakersRealmList = new RealmList<Speaker>(Speaker.class, osList, proxyState.getRealm$realm());
            return speakersRealmList;
        }
    }

    @Override
    public void realmSet$speakers(RealmList<Speaker> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("speakers")) {
                return;
            }
            // Only an unmanaged list needs rebuilding, because the items of a managed list already
            // have rows.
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

        proxyState.getRealm$realm().checkIfValid();
        // The native list is fetched for this row's column on each call, apart from the cached
        // speakersRealmList.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.speakersColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // For example, replacing three speakers with three others writes positions 0, 1 and 2
            // through setRow. Passing this proxy's own list also takes this path, and each slot is
            // rewritten with the key it already holds.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different length or null, fall back to the slower clear/re-add approach.
            osList.removeAll();
            // After removeAll, a null value leaves the list empty; this is how a null clears the
            // speakers.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Every element must pass checkValidObject and be a RealmObjectProxy for its
                // object key to be read.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table the proxy expects: class Speech with eleven persisted properties and
        // no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Speech", false, 11, 0);
        // speechId is the primary key. title, startTime, endTime and favorite are required, while
        // summary, url and pdf allow null. This matches which setters accept null.
        builder.addPersistedProperty("speechId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("summary", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("endTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("favorite", RealmFieldType.BOOLEAN, false, false, true);
        // Each link property names its target class. session and poster hold a single object;
        // speakers holds an ordered list of Speaker links.
        builder.addPersistedLinkProperty("session", RealmFieldType.OBJECT, "Session");
        builder.addPersistedLinkProperty("poster", RealmFieldType.OBJECT, "Poster");
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pdf", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("speakers", RealmFieldType.LIST, "Speaker");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up the column keys in the given schema and produces the SpeechColumnInfo that the
     * accessors rely on.
     */
    public static SpeechColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SpeechColumnInfo(schemaInfo);
    }

    /**
     * Writes one JSON object into the realm. With update set, an existing row whose speechId
     * matches is reused; otherwise a new row is created with that key. Only keys present in the
     * JSON are written, so absent fields keep their current or default value, while explicit nulls
     * go to the setters and may throw.
     */
    public static Speech createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // A capacity of three fits the three link fields that may be excluded below.
        final List<String> excludeFields = new ArrayList<String>(3);
        Speech obj = null;
        if (update) {
            Table table = realm.getTable(Speech.class);
            SpeechColumnInfo columnInfo = (SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class);
            long pkColumnKey = columnInfo.speechIdColKey;
            long colKey = Table.NO_MATCH;
            // A null speechId in the JSON skips the lookup. colKey then stays NO_MATCH, and a new
            // object is created further down.
            if (!json.isNull("speechId")) {
                colKey = table.findFirstString(pkColumnKey, json.getString("speechId"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set only for this constructor call and cleared in finally, so
                    // a failed construction does not leave it on the thread.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(Speech.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_soltavia_core_persistence_entity_session_SpeechRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are excluded from construction-time writes, because
            // the JSON values are set on them right afterwards.
            if (json.has("session")) {
                excludeFields.add("session");
            }
            if (json.has("poster")) {
                excludeFields.add("poster");
            }
            if (json.has("speakers")) {
                excludeFields.add("speakers");
            }
            // The key must be passed at creation, since realmSet$speechId refuses later changes. A
            // missing key throws, while an explicit null creates an object keyed by null.
            if (json.has("speechId")) {
                if (json.isNull("speechId")) {
                    obj = (io.realm.com_soltavia_core_persistence_entity_session_SpeechRealmProxy) realm.createObjectInternal(Speech.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_soltavia_core_persistence_entity_session_SpeechRealmProxy) realm.createObjectInternal(Speech.class, json.getString("speechId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'speechId'.");
            }
        }
        // From here on the same code fills either the reused row or the new one, through the
        // proxy's setters.
        final com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) obj;
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("summary")) {
            if (json.isNull("summary")) {
                objProxy.realmSet$summary(null);
            } else {
                objProxy.realmSet$summary((String) json.getString("summary"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                objProxy.realmSet$startTime(null);
            } else {
                // Dates are accepted as strings, parsed by JsonUtils.stringToDate, or as numbers
                // read as milliseconds since the epoch. For example, 0 becomes
                // 1970-01-01T00:00:00Z.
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
        // favorite is a primitive, so a JSON null throws instead of being stored.
        if (json.has("favorite")) {
            if (json.isNull("favorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
            } else {
                objProxy.realmSet$favorite((boolean) json.getBoolean("favorite"));
            }
        }
        if (json.has("session")) {
            if (json.isNull("session")) {
                objProxy.realmSet$session(null);
            } else {
                // The nested object goes through the Session proxy with the same update flag, so
                // it is matched or created in the same way before the link is set.
                Session sessionObj = com_soltavia_core_persistence_entity_session_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("session"), update);
                objProxy.realmSet$session(sessionObj);
            }
        }
        if (json.has("poster")) {
            if (json.isNull("poster")) {
                objProxy.realmSet$poster(null);
            } else {
                // The poster is handled like the session, through the Poster proxy with the same
                // update flag.
                Poster posterObj = com_soltavia_core_persistence_entity_poster_PosterRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("poster"), update);
                objProxy.realmSet$poster(posterObj);
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("pdf")) {
            if (json.isNull("pdf")) {
                objProxy.realmSet$pdf(null);
            } else {
                objProxy.realmSet$pdf((String) json.getString("pdf"));
            }
        }
        if (json.has("speakers")) {
            if (json.isNull("speakers")) {
                objProxy.realmSet$speakers(null);
            } else {
                // The existing links are cleared first, so the list ends up as exactly the JSON
                // array, in order. Each element is created or updated through the Speaker proxy
                // before it is appended.
                objProxy.realmGet$speakers().clear();
                JSONArray array = json.getJSONArray("speakers");
                for (int i = 0; i < array.length(); i++) {
                    Speaker item = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$speakers().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Speech createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final Speech obj = new Speech();
        final com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface objProxy = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether speechId appeared at all, because a null value still counts as present.
        boolean hasSpeechId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("speechId")) {
                // peek decides between reading the value and skipping a JSON null. The null token
                // must be consumed before the next name can be read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speechId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speechId(null);
                }
                hasSpeechId = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("summary")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$summary((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$summary(null);
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$startTime(null);
                } else {
                    // A number is read as milliseconds since the epoch. A negative number such as
                    // -1 is consumed but not stored, so startTime keeps whatever the new Speech
                    // held.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            objProxy.realmSet$startTime(new Date(timestamp));
                        }
                    } else {
                        objProxy.realmSet$startTime(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$endTime(null);
                } else {
                    // endTime follows the same rules as startTime: numbers of -1 or less are
                    // consumed but ignored, and strings are parsed.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            objProxy.realmSet$endTime(new Date(timestamp));
                        }
                    } else {
                        objProxy.realmSet$endTime(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("favorite")) {
                // The null token is consumed before throwing, but the exception still ends the
                // whole read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
                } else {
                    objProxy.realmSet$favorite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("session")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$session(null);
                } else {
                    // The nested reader consumes the full Session object, leaving the reader
                    // positioned at the next name.
                    Session sessionObj = com_soltavia_core_persistence_entity_session_SessionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$session(sessionObj);
                }
            } else if (name.equals("poster")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$poster(null);
                } else {
                    Poster posterObj = com_soltavia_core_persistence_entity_poster_PosterRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$poster(posterObj);
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("pdf")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pdf((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pdf(null);
                }
            } else if (name.equals("speakers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$speakers(null);
                } else {
                    // A fresh list is installed first. Each streamed Speaker is then appended
                    // through realmGet$speakers, in array order.
                    objProxy.realmSet$speakers(new RealmList<Speaker>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Speaker item = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$speakers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, so extra JSON properties do not break the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, because keys may arrive in any order.
        if (!hasSpeechId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'speechId'.");
        }
        // copyToRealm turns the fully read unmanaged Speech into a managed one and returns it.
        return realm.copyToRealm(obj);
    }

    static com_soltavia_core_persistence_entity_session_SpeechRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the realm's schema, and default values are refused, so the
        // constructor writes nothing to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Speech.class), false, Collections.<String>emptyList());
        com_soltavia_core_persistence_entity_session_SpeechRealmProxy obj = new com_soltavia_core_persistence_entity_session_SpeechRealmProxy();
        // Cleared right after construction, so the next proxy built on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Speech for the given object. A live object already in a realm with the
     * same path is returned unchanged, and one from another thread is refused. Anything else is
     * copied, or, with update set and a matching speechId, written onto the existing row. The
     * cache maps source objects to their managed results across the whole operation.
     */
    public static Speech copyOrUpdate(Realm realm, SpeechColumnInfo columnInfo, Speech object,
            boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and always go on to the cache check and then copy or
        // update, even when they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so another thread's object is
                // refused even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A Speech already handled earlier in this operation returns its first result, which also
        // ends cycles of links.
        if (cachedRealmObject != null) {
            return (Speech) cachedRealmObject;
        }

        Speech realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Speech.class);
            long pkColumnKey = columnInfo.speechIdColKey;
            // The lookup uses the source object's speechId. A miss falls back to copy, which
            // creates a new row.
            long colKey = table.findFirstString(pkColumnKey, ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$speechId());
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_soltavia_core_persistence_entity_session_SpeechRealmProxy();
                    // The existing row is cached before update runs, so any link back to this
                    // Speech resolves to it and does not recurse.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Control goes to update only when a row with the same key was found; otherwise copy runs,
        // still carrying the caller's update flag down to nested objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a Speech in two phases. Scalar fields are collected in an
     * OsObjectBuilder and written by createNewObject; links are then set through the new proxy's
     * setters.
     */
    public static Speech copy(Realm realm, SpeechColumnInfo columnInfo, Speech newObject,
            boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // If this source object was already copied in this operation, its first copy is returned
        // and no second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Speech) cachedRealmObject;
        }

        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) newObject;

        Table table = realm.getTable(Speech.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.speechIdColKey, realmObjectSource.realmGet$speechId());
        // Nulls are handed to the builder as they are; the required columns get no check here.
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.summaryColKey, realmObjectSource.realmGet$summary());
        builder.addDate(columnInfo.startTimeColKey, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.endTimeColKey, realmObjectSource.realmGet$endTime());
        builder.addBoolean(columnInfo.favoriteColKey, realmObjectSource.realmGet$favorite());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.pdfColKey, realmObjectSource.realmGet$pdf());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new proxy is built with default values refused, so only the builder's values are in
        // the row before the links are added.
        com_soltavia_core_persistence_entity_session_SpeechRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Session sessionObj = realmObjectSource.realmGet$session();
        if (sessionObj == null) {
            realmObjectCopy.realmSet$session(null);
        } else {
            // A Session already handled in this operation is reused from the cache. Otherwise
            // copyOrUpdate copies or updates it with the same flags, which may call back into this
            // class.
            Session cachesession = (Session) cache.get(sessionObj);
            if (cachesession != null) {
                realmObjectCopy.realmSet$session(cachesession);
            } else {
                com_soltavia_core_persistence_entity_session_SessionRealmProxy.SessionColumnInfo sessionColumnInfo = (com_soltavia_core_persistence_entity_session_SessionRealmProxy.SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
                realmObjectCopy.realmSet$session(com_soltavia_core_persistence_entity_session_SessionRealmProxy.copyOrUpdate(realm, sessionColumnInfo, sessionObj, update, cache, flags));
            }
        }

        Poster posterObj = realmObjectSource.realmGet$poster();
        if (posterObj == null) {
            realmObjectCopy.realmSet$poster(null);
        } else {
            // The poster is resolved in the same way: first the cache, then the Poster proxy's
            // copyOrUpdate.
            Poster cacheposter = (Poster) cache.get(posterObj);
            if (cacheposter != null) {
                realmObjectCopy.realmSet$poster(cacheposter);
            } else {
                com_soltavia_core_persistence_entity_poster_PosterRealmProxy.PosterColumnInfo posterColumnInfo = (com_soltavia_core_persistence_entity_poster_PosterRealmProxy.PosterColumnInfo) realm.getSchema().getColumnInfo(Poster.class);
                realmObjectCopy.realmSet$poster(com_soltavia_core_persistence_entity_poster_PosterRealmProxy.copyOrUpdate(realm, posterColumnInfo, posterObj, update, cache, flags));
            }
        }

        // A null source list leaves the copy's list untouched. Otherwise the copy's list is
        // cleared and then filled in source order, with each Speaker resolved through the cache or
        // copyOrUpdate.
        RealmList<Speaker> speakersList = realmObjectSource.realmGet$speakers();
        if (speakersList != null) {
            RealmList<Speaker> speakersRealmList = realmObjectCopy.realmGet$speakers();
            speakersRealmList.clear();
            for (int i = 0; i < speakersList.size(); i++) {
                Speaker speakersItem = speakersList.get(i);
                Speaker cachespeakers = (Speaker) cache.get(speakersItem);
                if (cachespeakers != null) {
                    speakersRealmList.add(cachespeakers);
                } else {
                    com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.SpeakerColumnInfo speakerColumnInfo = (com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.SpeakerColumnInfo) realm.getSchema().getColumnInfo(Speaker.class);
                    speakersRealmList.add(com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.copyOrUpdate(realm, speakerColumnInfo, speakersItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table without creating proxies and returns its object key.
     * A live object of the same realm is not written again; its existing key is returned instead.
     * If the speechId is already present, the call goes to Table.throwDuplicatePrimaryKeyException
     * instead of creating a row.
     */
    public static long insert(Realm realm, Speech object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Speech.class);
        long tableNativePtr = table.getNativePtr();
        SpeechColumnInfo columnInfo = (SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class);
        long pkColumnKey = columnInfo.speechIdColKey;
        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface object_core = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object;
        String primaryKeyValue = (String) object_core.realmGet$speechId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search and goes straight to createRowWithPrimaryKey with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before any links are followed, so a nested object pointing back at
        // this Speech reuses this row and does not insert it again.
        cache.put(object, rowIndex);
        String realmGet$title = object_core.realmGet$title();
        // Null values are not written, so the new row keeps whatever the column starts with.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$summary = object_core.realmGet$summary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
        }
        java.util.Date realmGet$startTime = object_core.realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
        }
        java.util.Date realmGet$endTime = object_core.realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
        }
        // favorite is written unconditionally, since a boolean has no null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, object_core.realmGet$favorite(), false);

        Session sessionObj = object_core.realmGet$session();
        if (sessionObj != null) {
            // A linked object reuses its cached key when it was already inserted in this call;
            // otherwise it is inserted recursively with the same cache.
            Long cachesession = cache.get(sessionObj);
            if (cachesession == null) {
                cachesession = com_soltavia_core_persistence_entity_session_SessionRealmProxy.insert(realm, sessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionColKey, rowIndex, cachesession, false);
        }

        Poster posterObj = object_core.realmGet$poster();
        if (posterObj != null) {
            Long cacheposter = cache.get(posterObj);
            if (cacheposter == null) {
                cacheposter = com_soltavia_core_persistence_entity_poster_PosterRealmProxy.insert(realm, posterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.posterColKey, rowIndex, cacheposter, false);
        }
        String realmGet$url = object_core.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$pdf = object_core.realmGet$pdf();
        if (realmGet$pdf != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pdfColKey, rowIndex, realmGet$pdf, false);
        }

        RealmList<Speaker> speakersList = object_core.realmGet$speakers();
        if (speakersList != null) {
            // Speaker keys are appended in source order. A Speaker that appears twice is inserted
            // once and linked twice, because the cache returns its key the second time.
            OsList speakersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakersColKey);
            for (Speaker speakersItem : speakersList) {
                Long cacheItemIndexspeakers = cache.get(speakersItem);
                if (cacheItemIndexspeakers == null) {
                    cacheItemIndexspeakers = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insert(realm, speakersItem, cache);
                }
                speakersOsList.addRow(cacheItemIndexspeakers);
            }
        }

        // The returned value is the object key, the same value stored in the cache for this
        // object.
        return rowIndex;
    }

    /**
     * Does the same per-object work as the single insert, but fetches the table, its native
     * pointer and the column info once for the whole iterator. Objects already in the cache are
     * skipped, and live objects of this realm only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Speech.class);
        long tableNativePtr = table.getNativePtr();
        SpeechColumnInfo columnInfo = (SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class);
        long pkColumnKey = columnInfo.speechIdColKey;
        Speech object = null;
        while (objects.hasNext()) {
            object = (Speech) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$speechId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single insert, an existing key goes to the duplicate-key exception and
                // nothing is overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$title = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }
            String realmGet$summary = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$summary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
            }
            java.util.Date realmGet$startTime = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$startTime();
            if (realmGet$startTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
            }
            java.util.Date realmGet$endTime = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$endTime();
            if (realmGet$endTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$favorite(), false);

            Session sessionObj = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$session();
            if (sessionObj != null) {
                Long cachesession = cache.get(sessionObj);
                if (cachesession == null) {
                    cachesession = com_soltavia_core_persistence_entity_session_SessionRealmProxy.insert(realm, sessionObj, cache);
                }
                table.setLink(columnInfo.sessionColKey, rowIndex, cachesession, false);
            }
            Poster posterObj = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$poster();
            if (posterObj != null) {
                Long cacheposter = cache.get(posterObj);
                if (cacheposter == null) {
                    cacheposter = com_soltavia_core_persistence_entity_poster_PosterRealmProxy.insert(realm, posterObj, cache);
                }
                table.setLink(columnInfo.posterColKey, rowIndex, cacheposter, false);
            }
            String realmGet$url = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            String realmGet$pdf = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$pdf();
            if (realmGet$pdf != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pdfColKey, rowIndex, realmGet$pdf, false);
            }

            RealmList<Speaker> speakersList = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$speakers();
            if (speakersList != null) {
                OsList speakersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakersColKey);
                for (Speaker speakersItem : speakersList) {
                    Long cacheItemIndexspeakers = cache.get(speakersItem);
                    if (cacheItemIndexspeakers == null) {
                        cacheItemIndexspeakers = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insert(realm, speakersItem, cache);
                    }
                    speakersOsList.addRow(cacheItemIndexspeakers);
                }
            }

        }
    }

    /**
     * Works like insert, but an existing row with the same speechId is overwritten instead of
     * refused. Every column is written: a null value is stored as null and an absent link is
     * cleared, so the row ends up matching the source instead of mixing with old values.
     */
    public static long insertOrUpdate(Realm realm, Speech object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Speech.class);
        long tableNativePtr = table.getNativePtr();
        SpeechColumnInfo columnInfo = (SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class);
        long pkColumnKey = columnInfo.speechIdColKey;
        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface object_core = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object;
        String primaryKeyValue = (String) object_core.realmGet$speechId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a miss creates a row; a hit writes over the found row in the steps below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$title = object_core.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$summary = object_core.realmGet$summary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowIndex, false);
        }
        java.util.Date realmGet$startTime = object_core.realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeColKey, rowIndex, false);
        }
        java.util.Date realmGet$endTime = object_core.realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, object_core.realmGet$favorite(), false);

        Session sessionObj = object_core.realmGet$session();
        if (sessionObj != null) {
            Long cachesession = cache.get(sessionObj);
            if (cachesession == null) {
                cachesession = com_soltavia_core_persistence_entity_session_SessionRealmProxy.insertOrUpdate(realm, sessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionColKey, rowIndex, cachesession, false);
        } else {
            // A null link in the source clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionColKey, rowIndex);
        }

        Poster posterObj = object_core.realmGet$poster();
        if (posterObj != null) {
            Long cacheposter = cache.get(posterObj);
            if (cacheposter == null) {
                cacheposter = com_soltavia_core_persistence_entity_poster_PosterRealmProxy.insertOrUpdate(realm, posterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.posterColKey, rowIndex, cacheposter, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.posterColKey, rowIndex);
        }
        String realmGet$url = object_core.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$pdf = object_core.realmGet$pdf();
        if (realmGet$pdf != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pdfColKey, rowIndex, realmGet$pdf, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pdfColKey, rowIndex, false);
        }

        // The list is opened on the row before the sizes are compared, so the row's existing
        // speakers decide which path is taken.
        OsList speakersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakersColKey);
        RealmList<Speaker> speakersList = object_core.realmGet$speakers();
        if (speakersList != null && speakersList.size() == speakersOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = speakersList.size();
            for (int i = 0; i < objects; i++) {
                Speaker speakersItem = speakersList.get(i);
                Long cacheItemIndexspeakers = cache.get(speakersItem);
                if (cacheItemIndexspeakers == null) {
                    cacheItemIndexspeakers = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, speakersItem, cache);
                }
                speakersOsList.setRow(i, cacheItemIndexspeakers);
            }
        } else {
            // Reached when the sizes differ or the source is null: the list is emptied, and a null
            // source leaves it empty. For example, two stored speakers replaced by three are all
            // removed, and then three are appended.
            speakersOsList.removeAll();
            if (speakersList != null) {
                for (Speaker speakersItem : speakersList) {
                    Long cacheItemIndexspeakers = cache.get(speakersItem);
                    if (cacheItemIndexspeakers == null) {
                        cacheItemIndexspeakers = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, speakersItem, cache);
                    }
                    speakersOsList.addRow(cacheItemIndexspeakers);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Runs the single-object insertOrUpdate logic over an iterator, fetching the table and column
     * info once. Cached objects are skipped, and live objects of this realm only record their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Speech.class);
        long tableNativePtr = table.getNativePtr();
        SpeechColumnInfo columnInfo = (SpeechColumnInfo) realm.getSchema().getColumnInfo(Speech.class);
        long pkColumnKey = columnInfo.speechIdColKey;
        Speech object = null;
        while (objects.hasNext()) {
            object = (Speech) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen((RealmObjectProxy) object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$speechId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Cached before the fields and links are written, so a nested object that links back
            // to this Speech finds its key.
            cache.put(object, rowIndex);
            String realmGet$title = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
            }
            String realmGet$summary = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$summary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowIndex, false);
            }
            java.util.Date realmGet$startTime = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$startTime();
            if (realmGet$startTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeColKey, rowIndex, realmGet$startTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.startTimeColKey, rowIndex, false);
            }
            java.util.Date realmGet$endTime = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$endTime();
            if (realmGet$endTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeColKey, rowIndex, realmGet$endTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.endTimeColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteColKey, rowIndex, ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$favorite(), false);

            Session sessionObj = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$session();
            if (sessionObj != null) {
                Long cachesession = cache.get(sessionObj);
                if (cachesession == null) {
                    cachesession = com_soltavia_core_persistence_entity_session_SessionRealmProxy.insertOrUpdate(realm, sessionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sessionColKey, rowIndex, cachesession, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionColKey, rowIndex);
            }

            Poster posterObj = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$poster();
            if (posterObj != null) {
                Long cacheposter = cache.get(posterObj);
                if (cacheposter == null) {
                    cacheposter = com_soltavia_core_persistence_entity_poster_PosterRealmProxy.insertOrUpdate(realm, posterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.posterColKey, rowIndex, cacheposter, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.posterColKey, rowIndex);
            }
            String realmGet$url = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            }
            String realmGet$pdf = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$pdf();
            if (realmGet$pdf != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pdfColKey, rowIndex, realmGet$pdf, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pdfColKey, rowIndex, false);
            }

            OsList speakersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakersColKey);
            RealmList<Speaker> speakersList = ((com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) object).realmGet$speakers();
            // With equal sizes each slot is overwritten in place. For example, a stored list of
            // two replaced by another list of two is updated at positions 0 and 1.
            if (speakersList != null && speakersList.size() == speakersOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = speakersList.size();
                for (int i = 0; i < objectCount; i++) {
                    Speaker speakersItem = speakersList.get(i);
                    Long cacheItemIndexspeakers = cache.get(speakersItem);
                    if (cacheItemIndexspeakers == null) {
                        cacheItemIndexspeakers = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, speakersItem, cache);
                    }
                    speakersOsList.setRow(i, cacheItemIndexspeakers);
                }
            } else {
                speakersOsList.removeAll();
                if (speakersList != null) {
                    for (Speaker speakersItem : speakersList) {
                        Long cacheItemIndexspeakers = cache.get(speakersItem);
                        if (cacheItemIndexspeakers == null) {
                            cacheItemIndexspeakers = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.insertOrUpdate(realm, speakersItem, cache);
                        }
                        speakersOsList.addRow(cacheItemIndexspeakers);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed Speech, following links down to maxDepth. The cache
     * maps each managed object to its copy and to the shallowest depth it was copied at, so a
     * shared object gets one copy and cycles come to an end.
     */
    public static Speech createDetachedCopy(Speech realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null link, the result is null; this is how deep links are cut
        // off.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Speech unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Speech();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Speech) cachedObject.object;
            }
            unmanagedObject = (Speech) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface unmanagedCopy = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) unmanagedObject;
        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface realmSource = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) realmObject;
        // Scalar fields are copied as read. Going through realmSet$speechId is allowed here
        // because the target is a plain Speech, not a proxy.
        unmanagedCopy.realmSet$speechId(realmSource.realmGet$speechId());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$summary(realmSource.realmGet$summary());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());
        unmanagedCopy.realmSet$favorite(realmSource.realmGet$favorite());

        // Deep copy of session
        unmanagedCopy.realmSet$session(com_soltavia_core_persistence_entity_session_SessionRealmProxy.createDetachedCopy(realmSource.realmGet$session(), currentDepth + 1, maxDepth, cache));

        // Deep copy of poster
        unmanagedCopy.realmSet$poster(com_soltavia_core_persistence_entity_poster_PosterRealmProxy.createDetachedCopy(realmSource.realmGet$poster(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$pdf(realmSource.realmGet$pdf());

        // Deep copy of speakers
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$speakers(null);
        } else {
            RealmList<Speaker> managedspeakersList = realmSource.realmGet$speakers();
            RealmList<Speaker> unmanagedspeakersList = new RealmList<Speaker>();
            unmanagedCopy.realmSet$speakers(unmanagedspeakersList);
            int nextDepth = currentDepth + 1;
            // Items are copied one level deeper and appended in the order of the managed list.
            int size = managedspeakersList.size();
            for (int i = 0; i < size; i++) {
                Speaker item = com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.createDetachedCopy(managedspeakersList.get(i), nextDepth, maxDepth, cache);
                unmanagedspeakersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed Speech with every field of newObject, including the links and
     * the speakers list, collected in one OsObjectBuilder. updateExistingTopLevelObject then
     * applies the collected values to the existing object. Nested objects are always resolved with
     * update set to true.
     */
    static Speech update(Realm realm, SpeechColumnInfo columnInfo, Speech realmObject, Speech newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface realmObjectTarget = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) realmObject;
        com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface realmObjectSource = (com_soltavia_core_persistence_entity_session_SpeechRealmProxyInterface) newObject;
        Table table = realm.getTable(Speech.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.speechIdColKey, realmObjectSource.realmGet$speechId());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.summaryColKey, realmObjectSource.realmGet$summary());
        builder.addDate(columnInfo.startTimeColKey, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.endTimeColKey, realmObjectSource.realmGet$endTime());
        builder.addBoolean(columnInfo.favoriteColKey, realmObjectSource.realmGet$favorite());

        Session sessionObj = realmObjectSource.realmGet$session();
        if (sessionObj == null) {
            // A null link is recorded as null, so the stored link is cleared and not kept.
            builder.addNull(columnInfo.sessionColKey);
        } else {
            Session cachesession = (Session) cache.get(sessionObj);
            if (cachesession != null) {
                // The cached managed Session is linked directly; otherwise it is copied or updated
                // first.
                builder.addObject(columnInfo.sessionColKey, cachesession);
            } else {
                com_soltavia_core_persistence_entity_session_SessionRealmProxy.SessionColumnInfo sessionColumnInfo = (com_soltavia_core_persistence_entity_session_SessionRealmProxy.SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
                builder.addObject(columnInfo.sessionColKey, com_soltavia_core_persistence_entity_session_SessionRealmProxy.copyOrUpdate(realm, sessionColumnInfo, sessionObj, true, cache, flags));
            }
        }

        Poster posterObj = realmObjectSource.realmGet$poster();
        if (posterObj == null) {
            builder.addNull(columnInfo.posterColKey);
        } else {
            Poster cacheposter = (Poster) cache.get(posterObj);
            if (cacheposter != null) {
                builder.addObject(columnInfo.posterColKey, cacheposter);
            } else {
                com_soltavia_core_persistence_entity_poster_PosterRealmProxy.PosterColumnInfo posterColumnInfo = (com_soltavia_core_persistence_entity_poster_PosterRealmProxy.PosterColumnInfo) realm.getSchema().getColumnInfo(Poster.class);
                builder.addObject(columnInfo.posterColKey, com_soltavia_core_persistence_entity_poster_PosterRealmProxy.copyOrUpdate(realm, posterColumnInfo, posterObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.pdfColKey, realmObjectSource.realmGet$pdf());

        RealmList<Speaker> speakersList = realmObjectSource.realmGet$speakers();
        if (speakersList != null) {
            // The source speakers are collected as managed objects, in order, before being handed
            // to the builder.
            RealmList<Speaker> speakersManagedCopy = new RealmList<Speaker>();
            for (int i = 0; i < speakersList.size(); i++) {
                Speaker speakersItem = speakersList.get(i);
                Speaker cachespeakers = (Speaker) cache.get(speakersItem);
                if (cachespeakers != null) {
                    speakersManagedCopy.add(cachespeakers);
                } else {
                    com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.SpeakerColumnInfo speakerColumnInfo = (com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.SpeakerColumnInfo) realm.getSchema().getColumnInfo(Speaker.class);
                    speakersManagedCopy.add(com_soltavia_core_persistence_entity_speaker_SpeakerRealmProxy.copyOrUpdate(realm, speakerColumnInfo, speakersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.speakersColKey, speakersManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored speakers are cleared
            // and not left as they were.
            builder.addObjectList(columnInfo.speakersColKey, new RealmList<Speaker>());
        }

        builder.updateExistingTopLevelObject();
        // The proxy passed in is returned; it now reads the values just written.
        return realmObject;
    }

    /**
     * Gives the class name used for the schema and the column-info lookup, the same string passed
     * to the schema builder.
     */
    public static String getSimpleClassName() {
        return "Speech";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Speech";
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("Speech = proxy[");
        stringBuilder.append("{speechId:");
        stringBuilder.append(realmGet$speechId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summary:");
        stringBuilder.append(realmGet$summary() != null ? realmGet$summary() : "null");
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
        stringBuilder.append("{session:");
        stringBuilder.append(realmGet$session() != null ? "Session" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{poster:");
        stringBuilder.append(realmGet$poster() != null ? "Poster" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pdf:");
        stringBuilder.append(realmGet$pdf() != null ? realmGet$pdf() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speakers:");
        // The size comes from the live list, so it reflects the row at the moment of printing.
        stringBuilder.append("RealmList<Speaker>[").append(realmGet$speakers().size()).append("]");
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
        // The 64-bit key is folded with its upper half before the cast. For example, key 5
        // contributes 5 and key 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_soltavia_core_persistence_entity_session_SpeechRealmProxy aSpeech = (com_soltavia_core_persistence_entity_session_SpeechRealmProxy)o;

        final BaseRealm otherRealm = aSpeech.proxyState.getRealm$realm();
        final BaseRealm realm = proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live object for the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version IDs must match, so objects from different snapshots of the same row compare
        // unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSpeech.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Once path, state, version and table all match, the object key alone decides.
        return proxyState.getRow$realm().getObjectKey() == aSpeech.proxyState.getRow$realm().getObjectKey();
    }

}
