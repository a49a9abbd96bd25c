/*
 * Defines an immutable protobuf request message with fourteen fields, built with the Wire library:
 * mostly string scalars, an unsigned 64-bit counter, an enum, two repeated string lists and three
 * string-to-string maps. Callers fill a Builder and call build(), which hands every value to the
 * full constructor; the constructor freezes the collections into immutable copies. The nested
 * adapter turns the message into bytes and back. encodedSize and encode walk the fields in the
 * same tag order, so the size they report matches the bytes written. decode fills a fresh Builder
 * tag by tag and keeps any tag it does not recognise as unknown fields.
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

public final class GetTabToggleRequest extends Message<GetTabToggleRequest, GetTabToggleRequest.Builder> {
    /**
     * The single shared codec for this message; the constructor passes it to the Message base,
     * which uses it when the message is encoded or serialized.
     */
    public static final ProtoAdapter<GetTabToggleRequest> ADAPTER = new ProtoAdapter_GetTabToggleRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Default values for the scalar fields. The constructor does not apply them, so an unset field
     * stays null, and encode and encodedSize skip null fields entirely.
     */
    public static final String DEFAULT_APP_ID = "";
    public static final String DEFAULT_APP_KEY = "";
    public static final String DEFAULT_GUID = "";
    public static final Long DEFAULT_TOGGLE_VERSION = 0L;
    public static final String DEFAULT_SDK_VERSION = "";
    public static final DeviceType DEFAULT_PLATFORM = DeviceType.DEVICE_TYPE_UNSPECIFIED;
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_COMPRESS_TYPE = "";
    public static final String DEFAULT_AUTH_KEY = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_key;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guid;

    /**
     * Repeated field: each element goes on the wire as its own tag-4 record, so three keys produce
     * three records. An empty list writes nothing.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> toggle_keys;

    /**
     * Carried in a signed Long. An unsigned value above Long.MAX_VALUE therefore reads back as a
     * negative number.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long toggle_version;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdk_version;

    @WireField(
            tag = 7,
            adapter = "com.tencent.tab.sdk.pbdata.DeviceType#ADAPTER"
    )
    public final DeviceType platform;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String language;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String compress_type;

    /**
     * Map field: each entry is written as a separate tag-10 record holding a key and a value, both
     * strings.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> profiles;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> scene_ids;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> model_server_params;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String auth_key;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extra_params;

    /**
     * Convenience form for messages created in code; it starts with no unknown fields by passing
     * ByteString.EMPTY.
     */
    public GetTabToggleRequest(String app_id, String app_key, String guid, List<String> toggle_keys,
                               Long toggle_version, String sdk_version, DeviceType platform, String language,
                               String compress_type, Map<String, String> profiles,
                               List<String> scene_ids, Map<String, String> model_server_params, String auth_key,
                               Map<String, String> extra_params) {
        this(app_id, app_key, guid, toggle_keys, toggle_version, sdk_version, platform, language, compress_type,
                profiles, scene_ids, model_server_params, auth_key,extra_params, ByteString.EMPTY);
    }

    public GetTabToggleRequest(String app_id, String app_key, String guid, List<String> toggle_keys,
                               Long toggle_version, String sdk_version, DeviceType platform, String language,
                               String compress_type, Map<String, String> profiles,
                               List<String> scene_ids, Map<String, String> model_server_params, String auth_key,
                               Map<String, String> extra_params,
                               ByteString unknownFields) {
        // Hands the adapter and the raw unknown bytes to the base class, which keeps them for
        // unknownFields() and re-encoding.
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.app_key = app_key;
        this.guid = guid;
        // Freezes a copy of the list, so later changes to the Builder's list or the caller's list
        // cannot change this message.
        this.toggle_keys = Internal.immutableCopyOf("toggle_keys", toggle_keys);
        this.toggle_version = toggle_version;
        this.sdk_version = sdk_version;
        this.platform = platform;
        this.language = language;
        this.compress_type = compress_type;
        this.profiles = Internal.immutableCopyOf("profiles", profiles);
        this.scene_ids = Internal.immutableCopyOf("scene_ids", scene_ids);
        this.model_server_params = Internal.immutableCopyOf("model_server_params", model_server_params);
        this.auth_key = auth_key;
        this.extra_params = Internal.immutableCopyOf("extra_params", extra_params);
    }

    /**
     * Two messages are equal only when their unknown bytes and all fourteen fields match. Nullable
     * scalars go through the null-safe Internal.equals. The collections are compared directly
     * because the constructor stored them as copies.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetTabToggleRequest)) {
            return false;
        }
        GetTabToggleRequest o = (GetTabToggleRequest) other;
        // Unknown fields are compared first. A decoded message carrying an extra unrecognised tag
        // is therefore not equal to an otherwise identical one built in code.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(app_key, o.app_key)
                && Internal.equals(guid, o.guid)
                && toggle_keys.equals(o.toggle_keys)
                && Internal.equals(toggle_version, o.toggle_version)
                && Internal.equals(sdk_version, o.sdk_version)
                && Internal.equals(platform, o.platform)
                && Internal.equals(language, o.language)
                && Internal.equals(compress_type, o.compress_type)
                && profiles.equals(o.profiles)
                && scene_ids.equals(o.scene_ids)
                && model_server_params.equals(o.model_server_params)
                && Internal.equals(auth_key, o.auth_key)
                && extra_params.equals(o.extra_params);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field. A value of 0 means
     * "not computed yet", so a hash that itself comes out as 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, or 0
            // for null. With an unknown-bytes hash h and a null app_id, the running value becomes
            // h*37.
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (app_key != null ? app_key.hashCode() : 0);
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + toggle_keys.hashCode();
            result = result * 37 + (toggle_version != null ? toggle_version.hashCode() : 0);
            result = result * 37 + (sdk_version != null ? sdk_version.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (compress_type != null ? compress_type.hashCode() : 0);
            result = result * 37 + profiles.hashCode();
            result = result * 37 + scene_ids.hashCode();
            result = result * 37 + model_server_params.hashCode();
            result = result * 37 + (auth_key != null ? auth_key.hashCode() : 0);
            result = result * 37 + extra_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Produces a Builder that starts from this message's values. The collections are copied into
     * mutable ones so the Builder can edit them without touching this frozen message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_id = app_id;
        builder.app_key = app_key;
        builder.guid = guid;
        builder.toggle_keys = Internal.copyOf("toggle_keys", toggle_keys);
        builder.toggle_version = toggle_version;
        builder.sdk_version = sdk_version;
        builder.platform = platform;
        builder.language = language;
        builder.compress_type = compress_type;
        builder.profiles = Internal.copyOf("profiles", profiles);
        builder.scene_ids = Internal.copyOf("scene_ids", scene_ids);
        builder.model_server_params = Internal.copyOf("model_server_params", model_server_params);
        builder.auth_key = auth_key;
        builder.extra_params = Internal.copyOf("extra_params", extra_params);
        // Carries the unknown bytes over, so a build() without edits reproduces an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists only the fields that are set: non-null scalars and non-empty collections. Each one is
     * appended with a leading ", ".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (app_key != null) builder.append(", app_key=").append(app_key);
        if (guid != null) builder.append(", guid=").append(guid);
        if (!toggle_keys.isEmpty()) builder.append(", toggle_keys=").append(toggle_keys);
        if (toggle_version != null) builder.append(", toggle_version=").append(toggle_version);
        if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
        if (platform != null) builder.append(", platform=").append(platform);
        if (language != null) builder.append(", language=").append(language);
        if (compress_type != null) builder.append(", compress_type=").append(compress_type);
        if (!profiles.isEmpty()) builder.append(", profiles=").append(profiles);
        if (!scene_ids.isEmpty()) builder.append(", scene_ids=").append(scene_ids);
        if (!model_server_params.isEmpty()) builder.append(", model_server_params=").append(model_server_params);
        if (auth_key != null) builder.append(", auth_key=").append(auth_key);
        if (!extra_params.isEmpty()) builder.append(", extra_params=").append(extra_params);
        // Swaps the first two characters, the leading ", ", for the class name and brace. For
        // example, ", app_id=a, guid=g" becomes "GetTabToggleRequest{app_id=a, guid=g}". With
        // nothing set the builder is empty, and the result is "GetTabToggleRequest{}".
        return builder.replace(0, 2, "GetTabToggleRequest{").append('}').toString();
    }

    /**
     * Wire codec for the message. It is length-delimited, so when this message is nested inside
     * another it is written as a length prefix followed by its bytes.
     */
    public static final class ProtoAdapter_GetTabToggleRequest extends ProtoAdapter<GetTabToggleRequest> {
        /**
         * Entry codecs for the three map fields, one per field, each with string keys and string
         * values. Each is created once per adapter instance.
         */
        private final ProtoAdapter<Map<String, String>> profiles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> model_server_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> extra_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_GetTabToggleRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTabToggleRequest.class);
        }

        /**
         * Must agree byte for byte with encode. A null scalar adds 0, an empty list or map adds 0,
         * and the raw unknown bytes are counted at their stored length.
         */
        @Override
        public int encodedSize(GetTabToggleRequest value) {
            return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
                    + (value.app_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_key) : 0)
                    + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.guid) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.toggle_keys)
                    + (value.toggle_version != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.toggle_version) : 0)
                    + (value.sdk_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.sdk_version) : 0)
                    + (value.platform != null ? DeviceType.ADAPTER.encodedSizeWithTag(7, value.platform) : 0)
                    + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.language) : 0)
                    + (value.compress_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.compress_type) : 0)
                    + profiles.encodedSizeWithTag(10, value.profiles)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.scene_ids)
                    + model_server_params.encodedSizeWithTag(12, value.model_server_params)
                    + (value.auth_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.auth_key) : 0)
                    + extra_params.encodedSizeWithTag(14, value.extra_params)
                    + value.unknownFields().size();
        }

        /**
         * Writes known fields in ascending tag order, skipping null scalars. The unknown bytes are
         * appended unchanged at the end, so fields this code does not know survive a
         * decode-and-encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, GetTabToggleRequest value) throws IOException {
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
            if (value.app_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_key);
            if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.guid);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.toggle_keys);
            if (value.toggle_version != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.toggle_version);
            if (value.sdk_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sdk_version);
            if (value.platform != null) DeviceType.ADAPTER.encodeWithTag(writer, 7, value.platform);
            if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.language);
            if (value.compress_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.compress_type);
            profiles.encodeWithTag(writer, 10, value.profiles);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.scene_ids);
            model_server_params.encodeWithTag(writer, 12, value.model_server_params);
            if (value.auth_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.auth_key);
            extra_params.encodeWithTag(writer, 14, value.extra_params);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of the message. The beginMessage token
         * must be passed back to endMessage to close the read.
         */
        @Override
        public GetTabToggleRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // For a scalar tag that appears more than once, each setter call overwrites
                    // the previous value, so the last occurrence wins.
                    case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.app_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends one element per tag-4 record. This relies on the Builder constructor
                    // having already created the list.
                    case 4: builder.toggle_keys.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.toggle_version(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
                    // Enum field with special handling for unknown numbers.
                    case 7:
                        try {
                            builder.platform(DeviceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 8: builder.language(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.compress_type(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-10 record decodes to a single entry, which is merged into the
                    // Builder's map. If a key is repeated, the later value replaces the earlier
                    // one.
                    case 10: builder.profiles.putAll(profiles.decode(reader)); break;
                    case 11: builder.scene_ids.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.model_server_params.putAll(model_server_params.decode(reader)); break;
                    case 13: builder.auth_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.extra_params.putAll(extra_params.decode(reader)); break;
                    // Any other tag is read with the raw codec that matches its wire encoding, as
                    // peeked from the reader. It is then stored as an unknown field so it can be
                    // re-emitted.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field in this message is marked as redacted. Redaction therefore keeps every known
         * value and only removes unknown fields.
         */
        @Override
        public GetTabToggleRequest redact(GetTabToggleRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area for a message. Its fields are public and can be assigned directly,
     * which skips the null-element checks done by the collection setters.
     */
    public static final class Builder extends Message.Builder<GetTabToggleRequest, Builder> {
        public String app_id;

        public String app_key;

        public String guid;

        public List<String> toggle_keys;

        public Long toggle_version;

        public String sdk_version;

        public DeviceType platform;

        public String language;

        public String compress_type;

        public Map<String, String> profiles;

        public List<String> scene_ids;

        public Map<String, String> model_server_params;

        public String auth_key;

        public Map<String, String> extra_params;

        /**
         * Starts every collection as an empty mutable container. decode adds to these directly,
         * and build() can freeze them even if no setter is ever called.
         */
        public Builder() {
            toggle_keys = Internal.newMutableList();
            profiles = Internal.newMutableMap();
            scene_ids = Internal.newMutableList();
            model_server_params = Internal.newMutableMap();
            extra_params = Internal.newMutableMap();
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder app_key(String app_key) {
            this.app_key = app_key;
            return this;
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * Rejects a list containing null elements. The list is then stored by reference, so edits
         * made by the caller before build() still reach the message.
         */
        public Builder toggle_keys(List<String> toggle_keys) {
            Internal.checkElementsNotNull(toggle_keys);
            this.toggle_keys = toggle_keys;
            return this;
        }

        /**
         * Passing null clears the value, and an absent field is not written on encode.
         */
        public Builder toggle_version(Long toggle_version) {
            this.toggle_version = toggle_version;
            return this;
        }

        public Builder sdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
            return this;
        }

        public Builder platform(DeviceType platform) {
            this.platform = platform;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder compress_type(String compress_type) {
            this.compress_type = compress_type;
            return this;
        }

        /**
         * Replaces the whole map, rather than merging into it, after checking for null elements.
         * Any entries added earlier, for example by decode, are discarded.
         */
        public Builder profiles(Map<String, String> profiles) {
            Internal.checkElementsNotNull(profiles);
            this.profiles = profiles;
            return this;
        }

        /**
         * Like toggle_keys: the elements are checked for null, then the caller's list is stored by
         * reference.
         */
        public Builder scene_ids(List<String> scene_ids) {
            Internal.checkElementsNotNull(scene_ids);
            this.scene_ids = scene_ids;
            return this;
        }

        /**
         * Like profiles, this replaces the map after the null-element check instead of adding to
         * it.
         */
        public Builder model_server_params(Map<String, String> model_server_params) {
            Internal.checkElementsNotNull(model_server_params);
            this.model_server_params = model_server_params;
            return this;
        }

        public Builder auth_key(String auth_key) {
            this.auth_key = auth_key;
            return this;
        }

        /**
         * Like profiles, this replaces the map after the null-element check instead of adding to
         * it.
         */
        public Builder extra_params(Map<String, String> extra_params) {
            Internal.checkElementsNotNull(extra_params);
            this.extra_params = extra_params;
            return this;
        }

        /**
         * Each call produces a new message with fresh immutable copies of the collections, so the
         * Builder can be reused afterwards. Unknown fields collected so far are packed into a
         * ByteString.
         */
        @Override
        public GetTabToggleRequest build() {
            return new GetTabToggleRequest(app_id, app_key, guid, toggle_keys, toggle_version, sdk_version, platform,
                    language, compress_type, profiles, scene_ids, model_server_params, auth_key, extra_params, buildUnknownFields());
        }
    }
}
