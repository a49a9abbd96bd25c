/*
 * Holds an immutable protobuf request made of an app id, a guid, lists of layer codes and scene
 * ids, an experiment name, an auth key and two string-to-string maps, and converts it to and from
 * the wire format through the Wire runtime. Messages come either from the Builder or from the
 * nested adapter's decode, which fills a Builder tag by tag and then calls build. The full
 * constructor turns every collection into an immutable copy, so later code treats lists and maps
 * as non-null. Tags not declared here are kept as raw unknown fields and written back on encode.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 批量取值
 */
public final class BatchGetGrayPolicyRequest extends Message<BatchGetGrayPolicyRequest, BatchGetGrayPolicyRequest.Builder> {
    /**
     * Shared codec passed to the Message superclass; size computation, encoding and decoding for
     * every instance go through it.
     */
    public static final ProtoAdapter<BatchGetGrayPolicyRequest> ADAPTER = new ProtoAdapter_BatchGetGrayPolicyRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_APPID = "";

    public static final String DEFAULT_GUID = "";

    public static final String DEFAULT_EXPNAME = "";

    public static final String DEFAULT_AUTHKEY = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String appid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guid;

    /**
     * 层码列表
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> layerCodes;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String expName;

    /**
     * 场景列表
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> sceneIds;

    /**
     * 画像数据
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> profiles;

    /**
     * 鉴权key
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String authKey;

    /**
     * 额外参数
     */
    @WireField(
            tag = 10,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extraParams;

    /**
     * Equivalent to passing ByteString.EMPTY, so the message starts with no unknown fields.
     */
    public BatchGetGrayPolicyRequest(String appid, String guid, List<String> layerCodes, String expName, List<String> sceneIds, Map<String, String> profiles, String authKey, Map<String, String> extraParams) {
        this(appid, guid, layerCodes, expName, sceneIds, profiles, authKey, extraParams, ByteString.EMPTY);
    }

    /**
     * Strings are stored as given, so an unset string field stays null and does not take its
     * DEFAULT_ value; each list and map goes through Internal.immutableCopyOf, which rejects a
     * null collection, so the collection fields are never null afterwards.
     */
    public BatchGetGrayPolicyRequest(String appid, String guid, List<String> layerCodes, String expName, List<String> sceneIds, Map<String, String> profiles, String authKey, Map<String, String> extraParams, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appid = appid;
        this.guid = guid;
        this.layerCodes = Internal.immutableCopyOf("layerCodes", layerCodes);
        this.expName = expName;
        this.sceneIds = Internal.immutableCopyOf("sceneIds", sceneIds);
        this.profiles = Internal.immutableCopyOf("profiles", profiles);
        this.authKey = authKey;
        this.extraParams = Internal.immutableCopyOf("extraParams", extraParams);
    }

    /**
     * The builder gets mutable copies of each collection, so editing the builder cannot change
     * this message; unknown fields are carried over so a rebuilt message encodes them again.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appid = appid;
        builder.guid = guid;
        builder.layerCodes = Internal.copyOf("layerCodes", layerCodes);
        builder.expName = expName;
        builder.sceneIds = Internal.copyOf("sceneIds", sceneIds);
        builder.profiles = Internal.copyOf("profiles", profiles);
        builder.authKey = authKey;
        builder.extraParams = Internal.copyOf("extraParams", extraParams);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BatchGetGrayPolicyRequest)) return false;
        BatchGetGrayPolicyRequest o = (BatchGetGrayPolicyRequest) other;
        // Collections are compared directly because the constructor guarantees they are non-null,
        // while the strings use null-safe Internal.equals; two messages that differ only in
        // unknown fields are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(appid, o.appid)
                && Internal.equals(guid, o.guid)
                && layerCodes.equals(o.layerCodes)
                && Internal.equals(expName, o.expName)
                && sceneIds.equals(o.sceneIds)
                && profiles.equals(o.profiles)
                && Internal.equals(authKey, o.authKey)
                && extraParams.equals(o.extraParams);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache in which zero means not yet computed, so a
        // message whose real hash is zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with a null string adding
            // 0; for example, if the unknown fields hash to h and appid is null, the value after
            // this line is h*37.
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + layerCodes.hashCode();
            result = result * 37 + (expName != null ? expName.hashCode() : 0);
            result = result * 37 + sceneIds.hashCode();
            result = result * 37 + profiles.hashCode();
            result = result * 37 + (authKey != null ? authKey.hashCode() : 0);
            result = result * 37 + extraParams.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", while null strings and empty
        // collections are left out; authKey is printed as is when set.
        StringBuilder builder = new StringBuilder();
        if (appid != null) builder.append(", appid=").append(appid);
        if (guid != null) builder.append(", guid=").append(guid);
        if (!layerCodes.isEmpty()) builder.append(", layerCodes=").append(layerCodes);
        if (expName != null) builder.append(", expName=").append(expName);
        if (!sceneIds.isEmpty()) builder.append(", sceneIds=").append(sceneIds);
        if (!profiles.isEmpty()) builder.append(", profiles=").append(profiles);
        if (authKey != null) builder.append(", authKey=").append(authKey);
        if (!extraParams.isEmpty()) builder.append(", extraParams=").append(extraParams);
        // Replacing the first two characters swaps the leading ", " of the first field for the
        // class name; with nothing set the buffer is empty, replace clamps its end to the length,
        // and the result is BatchGetGrayPolicyRequest{}.
        return builder.replace(0, 2, "BatchGetGrayPolicyRequest{").append('}').toString();
    }

    /**
     * Fields can be set directly or through the chaining setters, and build hands all of them to
     * the full constructor.
     */
    public static final class Builder extends Message.Builder<BatchGetGrayPolicyRequest, Builder> {
        public String appid;
        public String guid;
        public List<String> layerCodes;
        public String expName;
        public List<String> sceneIds;
        public Map<String, String> profiles;
        public String authKey;
        public Map<String, String> extraParams;

        /**
         * Collections start as empty mutable containers because decode appends to them directly
         * with add and putAll instead of going through the setters.
         */
        public Builder() {
            layerCodes = Internal.newMutableList();
            sceneIds = Internal.newMutableList();
            profiles = Internal.newMutableMap();
            extraParams = Internal.newMutableMap();
        }

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * The list is checked for null elements and then kept by reference until build makes the
         * immutable copy, so changes the caller makes to it before build are seen.
         */
        public Builder layerCodes(List<String> layerCodes) {
            Internal.checkElementsNotNull(layerCodes);
            this.layerCodes = layerCodes;
            return this;
        }

        public Builder expName(String expName) {
            this.expName = expName;
            return this;
        }

        public Builder sceneIds(List<String> sceneIds) {
            Internal.checkElementsNotNull(sceneIds);
            this.sceneIds = sceneIds;
            return this;
        }

        /**
         * Maps follow the same rule: entries are checked for nulls, and the map is kept by
         * reference until build.
         */
        public Builder profiles(Map<String, String> profiles) {
            Internal.checkElementsNotNull(profiles);
            this.profiles = profiles;
            return this;
        }

        public Builder authKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        public Builder extraParams(Map<String, String> extraParams) {
            Internal.checkElementsNotNull(extraParams);
            this.extraParams = extraParams;
            return this;
        }

        @Override
        public BatchGetGrayPolicyRequest build() {
            // buildUnknownFields gathers the fields added during decode or copied in by
            // newBuilder.
            return new BatchGetGrayPolicyRequest(appid, guid, layerCodes, expName, sceneIds, profiles, authKey, extraParams, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_BatchGetGrayPolicyRequest extends ProtoAdapter<BatchGetGrayPolicyRequest> {
        /**
         * Map codecs for tags 6 and 10, in which each entry is written as a nested key/value
         * record with string adapters on both sides.
         */
        private final ProtoAdapter<Map<String, String>> profiles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> extraParams = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_BatchGetGrayPolicyRequest() {
            // LENGTH_DELIMITED means the message is written as a length-prefixed field when it is
            // nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, BatchGetGrayPolicyRequest.class);
        }

        @Override
        public int encodedSize(BatchGetGrayPolicyRequest value) {
            // Must equal the number of bytes encode writes: null strings and empty lists or maps
            // add nothing, and unknown fields add their raw length.
            return (value.appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appid) : 0)
                    + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.guid) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.layerCodes)
                    + (value.expName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.expName) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.sceneIds)
                    + this.profiles.encodedSizeWithTag(6, value.profiles)
                    + (value.authKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.authKey) : 0)
                    + this.extraParams.encodedSizeWithTag(10, value.extraParams)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BatchGetGrayPolicyRequest value) throws IOException {
            // Fields are written in ascending tag order and null strings are skipped; repeated
            // strings and map entries produce one tagged record per element.
            if (value.appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appid);
            if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guid);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.layerCodes);
            if (value.expName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.expName);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.sceneIds);
            this.profiles.encodeWithTag(writer, 6, value.profiles);
            if (value.authKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.authKey);
            this.extraParams.encodeWithTag(writer, 10, value.extraParams);
            // Unknown fields go last as the raw bytes that were read, so tags such as 8, 9 or
            // anything above 10 survive a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BatchGetGrayPolicyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound this message's length, so nextTag returns -1 at
            // the end of this message and not at the end of the whole input.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // For single strings a later occurrence of the same tag overwrites an earlier
                    // one, while repeated tags 3 and 5 append every occurrence in order.
                    case 1: builder.appid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.layerCodes.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.expName(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sceneIds.add(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 6 or 10 record holds one entry and putAll merges it, so a key that
                    // appears twice keeps the last value.
                    case 6: builder.profiles.putAll(this.profiles.decode(reader)); break;
                    case 7: builder.authKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.extraParams.putAll(this.extraParams.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // with its tag and encoding as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BatchGetGrayPolicyRequest redact(BatchGetGrayPolicyRequest value) {
            // No field is marked redacted, so redaction keeps every declared field, authKey
            // included, and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
