/*
 * Defines a Wire protobuf request message that carries app credentials, client identity, requested
 * config keys, a cached config version and several string-to-string parameter maps. Instances are
 * immutable: callers fill a mutable Builder, and build() passes every field plus collected unknown
 * fields to the full constructor, which freezes the collections.
 * ProtoAdapter_GetTabRemoteConfigRequest turns messages to and from the protobuf wire format using
 * tags 1 to 14. Decoding goes through a fresh Builder, and newBuilder() goes the other way, so a
 * message can be edited by copying it into a builder and building again. Fields the decoder does
 * not recognise are kept as raw unknown fields and written back out on encode.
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

public final class GetTabRemoteConfigRequest extends Message<GetTabRemoteConfigRequest, GetTabRemoteConfigRequest.Builder> {
    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_APP_KEY = "";

    public static final String DEFAULT_AUTH_KEY = "";

    public static final String DEFAULT_COMPRESS_TYPE = "";

    public static final String DEFAULT_GUID = "";

    public static final String DEFAULT_LANGUAGE = "";

    public static final String DEFAULT_SDK_VERSION = "";

    private static final long serialVersionUID = 0L;

    /**
     * The single shared adapter; every instance hands it to the Message superclass, so encoding
     * any message goes through ProtoAdapter_GetTabRemoteConfigRequest.
     */
    public static final ProtoAdapter<GetTabRemoteConfigRequest> ADAPTER = new ProtoAdapter_GetTabRemoteConfigRequest();

    public static final Long DEFAULT_CONFIG_VERSION = 0L;

    public static final DeviceType DEFAULT_PLATFORM = DeviceType.DEVICE_TYPE_UNSPECIFIED;

    /**
     * app 的标识 id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    /**
     * app 密钥，对应 app id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_key;

    /**
     * 客户端 guid
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guid;

    /**
     * keys 下发字段名
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> config_keys;

    /**
     * 缓存的版本号
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long config_version;

    /**
     * sdk 的版本号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdk_version;

    /**
     * device 类型
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.tab.sdk.pbdata.DeviceType#ADAPTER"
    )
    public final DeviceType platform;

    /**
     * 客户端语言
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String language;

    /**
     * 压缩类型
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String compress_type;

    /**
     * String-to-string map sent under tag 10, with no doc comment; like the other maps it is never
     * null once the constructor has run.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> profiles;

    /**
     * 场景 id 向量.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> scene_ids;

    /**
     * 模型侧需要的参数
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> model_server_params;

    /**
     * token 值
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String auth_key;

    /**
     * 其他参数
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extra_params;

    /**
     * Convenience constructor for messages built in code, which have no unknown fields, so it
     * delegates with an empty ByteString.
     */
    public GetTabRemoteConfigRequest(String app_id, String app_key, String guid, List<String> config_keys, Long config_version, String sdk_version, DeviceType platform, String language, String compress_type, Map<String, String> profiles, List<String> scene_ids, Map<String, String> model_server_params, String auth_key, Map<String, String> extra_params) {
        this(app_id, app_key, guid, config_keys, config_version, sdk_version, platform, language, compress_type, profiles, scene_ids, model_server_params, auth_key, extra_params, ByteString.EMPTY);
    }

    /**
     * Scalar fields are stored as given, including null, which means absent on the wire; the four
     * collections are run through Internal.immutableCopyOf so the message's own collections cannot
     * be changed afterwards.
     */
    public GetTabRemoteConfigRequest(String app_id, String app_key, String guid, List<String> config_keys, Long config_version, String sdk_version, DeviceType platform, String language, String compress_type, Map<String, String> profiles, List<String> scene_ids, Map<String, String> model_server_params, String auth_key, Map<String, String> extra_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.app_key = app_key;
        this.guid = guid;
        this.config_keys = Internal.immutableCopyOf("config_keys", config_keys);
        this.config_version = config_version;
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
     * Two messages are equal only if all fourteen fields and their unknown-field bytes match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetTabRemoteConfigRequest)) return false;
        GetTabRemoteConfigRequest o = (GetTabRemoteConfigRequest) other;
        // The lists and maps are compared with equals directly because the constructor always
        // leaves them non-null, while the scalars may be null and go through the null-tolerant
        // Internal.equals.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(app_key, o.app_key)
                && Internal.equals(guid, o.guid)
                && config_keys.equals(o.config_keys)
                && Internal.equals(config_version, o.config_version)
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
     * The hash is computed once and cached in the inherited hashCode field, which is valid because
     * the message is immutable.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero is read as not yet computed, so a message whose real hash comes out as 0 is
        // recomputed on every call, with the same result each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds into the running value as result * 37 + fieldHash, with a null
            // scalar counting as 0; for example, starting from r, a null app_id gives 37r and a
            // null app_key then gives 1369r.
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (app_key != null ? app_key.hashCode() : 0);
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + config_keys.hashCode();
            result = result * 37 + (config_version != null ? config_version.hashCode() : 0);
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
     * Produces a builder holding this message's values, so a change is made by editing the builder
     * and calling build() rather than touching the message.
     */
    @Override
    public GetTabRemoteConfigRequest.Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_id = app_id;
        builder.app_key = app_key;
        builder.guid = guid;
        // Internal.copyOf gives the builder its own mutable collections, so adding to the
        // builder's lists or maps does not alter this message.
        builder.config_keys = Internal.copyOf("config_keys", config_keys);
        builder.config_version = config_version;
        builder.sdk_version = sdk_version;
        builder.platform = platform;
        builder.language = language;
        builder.compress_type = compress_type;
        builder.profiles = Internal.copyOf("profiles", profiles);
        builder.scene_ids = Internal.copyOf("scene_ids", scene_ids);
        builder.model_server_params = Internal.copyOf("model_server_params", model_server_params);
        builder.auth_key = auth_key;
        builder.extra_params = Internal.copyOf("extra_params", extra_params);
        // Unknown fields are carried over so a rebuilt message still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Builds a readable dump listing only set fields: non-null scalars and non-empty collections.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every fragment starts with ", " so the leading separator can be cut once at the end,
        // whatever field happens to come first.
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (app_key != null) builder.append(", app_key=").append(app_key);
        if (guid != null) builder.append(", guid=").append(guid);
        if (!config_keys.isEmpty()) builder.append(", config_keys=").append(config_keys);
        if (config_version != null) builder.append(", config_version=").append(config_version);
        if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
        if (platform != null) builder.append(", platform=").append(platform);
        if (language != null) builder.append(", language=").append(language);
        if (compress_type != null) builder.append(", compress_type=").append(compress_type);
        if (!profiles.isEmpty()) builder.append(", profiles=").append(profiles);
        if (!scene_ids.isEmpty()) builder.append(", scene_ids=").append(scene_ids);
        if (!model_server_params.isEmpty()) builder.append(", model_server_params=").append(model_server_params);
        if (auth_key != null) builder.append(", auth_key=").append(auth_key);
        if (!extra_params.isEmpty()) builder.append(", extra_params=").append(extra_params);
        // The first two characters are replaced with the class prefix; with only guid "g" set, ",
        // guid=g" becomes "GetTabRemoteConfigRequest{guid=g}". With nothing set the buffer is
        // empty, replace clamps the range to length 0, and the result is
        // "GetTabRemoteConfigRequest{}".
        return builder.replace(0, 2, "GetTabRemoteConfigRequest{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message; its public fields can be assigned directly or through
     * the chained setters, and build() snapshots them into a new immutable message.
     */
    public static final class Builder extends Message.Builder<GetTabRemoteConfigRequest, GetTabRemoteConfigRequest.Builder> {
        public String app_id;

        public String app_key;

        public String guid;

        public List<String> config_keys;

        public Long config_version;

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
         * The collections start as empty mutable instances so the decoder can append to them one
         * element or entry at a time without null checks.
         */
        public Builder() {
            config_keys = Internal.newMutableList();
            profiles = Internal.newMutableMap();
            scene_ids = Internal.newMutableList();
            model_server_params = Internal.newMutableMap();
            extra_params = Internal.newMutableMap();
        }

        /**
         * app 的标识 id
         */
        public GetTabRemoteConfigRequest.Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        /**
         * app 密钥，对应 app id
         */
        public GetTabRemoteConfigRequest.Builder app_key(String app_key) {
            this.app_key = app_key;
            return this;
        }

        /**
         * 客户端 guid
         */
        public GetTabRemoteConfigRequest.Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * keys 下发字段名
         */
        public GetTabRemoteConfigRequest.Builder config_keys(List<String> config_keys) {
            // Null elements are rejected here, at set time, rather than later during encoding; the
            // list is kept by reference, so a caller's later changes to it still show up until
            // build() copies it.
            Internal.checkElementsNotNull(config_keys);
            this.config_keys = config_keys;
            return this;
        }

        /**
         * 缓存的版本号
         */
        public GetTabRemoteConfigRequest.Builder config_version(Long config_version) {
            // Sent as an unsigned 64-bit varint under tag 5; null leaves the field off the wire
            // entirely.
            this.config_version = config_version;
            return this;
        }

        /**
         * sdk 的版本号
         */
        public GetTabRemoteConfigRequest.Builder sdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
            return this;
        }

        /**
         * device 类型
         */
        public GetTabRemoteConfigRequest.Builder platform(DeviceType platform) {
            // Encoded through DeviceType.ADAPTER under tag 7; null means the field is omitted.
            this.platform = platform;
            return this;
        }

        /**
         * 客户端语言
         */
        public GetTabRemoteConfigRequest.Builder language(String language) {
            this.language = language;
            return this;
        }

        /**
         * 压缩类型
         */
        public GetTabRemoteConfigRequest.Builder compress_type(String compress_type) {
            this.compress_type = compress_type;
            return this;
        }

        public GetTabRemoteConfigRequest.Builder profiles(Map<String, String> profiles) {
            // Checks that the map holds no null keys or values before keeping the caller's map by
            // reference, the same rule applied to the other two maps.
            Internal.checkElementsNotNull(profiles);
            this.profiles = profiles;
            return this;
        }

        /**
         * 场景 id 向量.
         */
        public GetTabRemoteConfigRequest.Builder scene_ids(List<String> scene_ids) {
            // Same null-element check as config_keys; the list becomes repeated tag 11 on the
            // wire.
            Internal.checkElementsNotNull(scene_ids);
            this.scene_ids = scene_ids;
            return this;
        }

        /**
         * 模型侧需要的参数
         */
        public GetTabRemoteConfigRequest.Builder model_server_params(Map<String, String> model_server_params) {
            // Entries are written as map entries under tag 12.
            Internal.checkElementsNotNull(model_server_params);
            this.model_server_params = model_server_params;
            return this;
        }

        /**
         * token 值
         */
        public GetTabRemoteConfigRequest.Builder auth_key(String auth_key) {
            // Carried under tag 13 like any other string; redact() keeps it, because redaction in
            // this class only drops unknown fields.
            this.auth_key = auth_key;
            return this;
        }

        /**
         * 其他参数
         */
        public GetTabRemoteConfigRequest.Builder extra_params(Map<String, String> extra_params) {
            // Entries are written as map entries under tag 14.
            Internal.checkElementsNotNull(extra_params);
            this.extra_params = extra_params;
            return this;
        }

        /**
         * Hands all current values to the full constructor, which makes unmodifiable copies of the
         * collections, so the builder can be changed or reused afterwards without affecting the
         * built message.
         */
        @Override
        public GetTabRemoteConfigRequest build() {
            return new GetTabRemoteConfigRequest(app_id, app_key, guid, config_keys, config_version, sdk_version, platform, language, compress_type, profiles, scene_ids, model_server_params, auth_key, extra_params, buildUnknownFields());
        }
    }

    /**
     * Knows the tag, wire type and Java field for each of the fourteen fields; encodedSize and
     * encode must list the same fields with the same null rules, or the length written ahead of a
     * nested message would not match its bytes.
     */
    public static final class ProtoAdapter_GetTabRemoteConfigRequest extends ProtoAdapter<GetTabRemoteConfigRequest> {
        /**
         * Map adapters are built once per adapter instance and reused; each map entry is encoded
         * as its own length-delimited record with a string key and string value.
         */
        private final ProtoAdapter<Map<String, String>> profiles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> model_server_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> extra_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        /**
         * LENGTH_DELIMITED because an embedded message of this type is written as a length prefix
         * followed by its bytes.
         */
        public ProtoAdapter_GetTabRemoteConfigRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTabRemoteConfigRequest.class);
        }

        /**
         * Adds up the exact byte count encode will write, tag bytes included.
         */
        @Override
        public int encodedSize(GetTabRemoteConfigRequest value) {
            // A null scalar adds 0 because encode skips it; the repeated and map adapters add 0
            // for empty collections, and the raw unknown-field bytes are counted as-is.
            return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
                    + (value.app_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_key) : 0)
                    + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.guid) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.config_keys)
                    + (value.config_version != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.config_version) : 0)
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
         * Writes fields in ascending tag order, skipping null scalars, and then appends the
         * unknown-field bytes unchanged so data from fields not listed here survives a
         * decode-encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, GetTabRemoteConfigRequest value) throws IOException {
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
            if (value.app_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_key);
            if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.guid);
            // Each list element becomes its own tag-4 record, so an empty list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.config_keys);
            if (value.config_version != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.config_version);
            if (value.sdk_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sdk_version);
            if (value.platform != null) DeviceType.ADAPTER.encodeWithTag(writer, 7, value.platform);
            if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.language);
            if (value.compress_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.compress_type);
            // Each map entry is written as a separate tag-10 record.
            profiles.encodeWithTag(writer, 10, value.profiles);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.scene_ids);
            model_server_params.encodeWithTag(writer, 12, value.model_server_params);
            if (value.auth_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.auth_key);
            extra_params.encodeWithTag(writer, 14, value.extra_params);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of the message, filling a fresh
         * builder; fields may appear in any order and may repeat.
         */
        @Override
        public GetTabRemoteConfigRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop so the
            // reader returns to the enclosing message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A scalar tag that appears more than once simply overwrites the earlier
                    // value, so the last occurrence wins.
                    case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.app_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    // Repeated fields arrive one element per record, so each occurrence appends;
                    // two tag-4 records "a" then "b" yield the list [a, b].
                    case 4: builder.config_keys.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.config_version(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: {
                        // An enum number that DeviceType does not define makes the adapter throw
                        // instead of returning a value.
                        try {
                            builder.platform(DeviceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // That number is kept as an unknown varint field under tag 7, leaving
                            // platform unset but keeping the raw value so it is written back on
                            // re-encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: builder.language(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.compress_type(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-10 record decodes to a one-entry map merged with putAll, so if a
                    // key appears twice the later entry replaces the earlier one.
                    case 10: builder.profiles.putAll(profiles.decode(reader)); break;
                    case 11: builder.scene_ids.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.model_server_params.putAll(model_server_params.decode(reader)); break;
                    case 13: builder.auth_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.extra_params.putAll(extra_params.decode(reader)); break;
                    // Unrecognised tags are read generically according to their wire encoding and
                    // stored as unknown fields rather than dropped.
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
         * Returns a copy with unknown fields removed; no field here is marked redacted, so every
         * declared field, keys included, is kept.
         */
        @Override
        public GetTabRemoteConfigRequest redact(GetTabRemoteConfigRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
