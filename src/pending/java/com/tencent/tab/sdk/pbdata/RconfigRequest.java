/*
 * Defines an immutable Wire protobuf message with three string identity fields, repeated config
 * keys and scene ids, a uint64 config version, a platform enum, language and compression strings,
 * and a string-to-string profiles map. The Builder starts with empty mutable collections, and the
 * constructor stores immutable copies of them. Scalar fields may be null, but the three collection
 * fields are expected non-null. ProtoAdapter_RconfigRequest writes fields in tag order 1 to 11 and
 * decodes by setting, appending or merging into a fresh Builder. Unrecognised tags and
 * unrecognised platform numbers are kept as unknown fields.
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

public final class RconfigRequest extends Message<RconfigRequest, RconfigRequest.Builder> {
  /**
   * Single codec instance, handed to the superclass by both constructors.
   */
  public static final ProtoAdapter<RconfigRequest> ADAPTER = new ProtoAdapter_RconfigRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_APP_KEY = "";

  public static final String DEFAULT_GUID = "";

  /**
   * None of the DEFAULT_ constants is applied by build or decode; an unset scalar stays null and
   * is omitted when encoding.
   */
  public static final Long DEFAULT_CONFIG_VERSION = 0L;

  public static final String DEFAULT_SDK_VERSION = "";

  public static final PlatformType DEFAULT_PLATFORM = PlatformType.ANDROID;

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_COMPRESS_TYPE = "";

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

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> config_keys;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long config_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_version;

  @WireField(
      tag = 7,
      adapter = "com.tencent.tab.sdk.pbdata.PlatformType#ADAPTER"
  )
  public final PlatformType platform;

  /**
   * 传递语言
   */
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

  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> profiles;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> scene_ids;

  public RconfigRequest(String app_id, String app_key, String guid, List<String> config_keys,
      Long config_version, String sdk_version, PlatformType platform, String language,
      String compress_type, Map<String, String> profiles, List<String> scene_ids) {
    this(app_id, app_key, guid, config_keys, config_version, sdk_version, platform, language, compress_type, profiles, scene_ids, ByteString.EMPTY);
  }

  public RconfigRequest(String app_id, String app_key, String guid, List<String> config_keys,
      Long config_version, String sdk_version, PlatformType platform, String language,
      String compress_type, Map<String, String> profiles, List<String> scene_ids,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.app_key = app_key;
    this.guid = guid;
    // Collections are stored as immutable copies, so later changes to the caller's list or map do
    // not reach the message, and the message cannot be changed through these fields.
    this.config_keys = Internal.immutableCopyOf("config_keys", config_keys);
    this.config_version = config_version;
    this.sdk_version = sdk_version;
    this.platform = platform;
    this.language = language;
    this.compress_type = compress_type;
    this.profiles = Internal.immutableCopyOf("profiles", profiles);
    this.scene_ids = Internal.immutableCopyOf("scene_ids", scene_ids);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RconfigRequest)) return false;
    RconfigRequest o = (RconfigRequest) other;
    // The collection fields are compared with plain equals because the constructor always fills
    // them; unknown fields take part too.
    return unknownFields().equals(o.unknownFields())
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
        && scene_ids.equals(o.scene_ids);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; because the
    // collections are immutable, the cached value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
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
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.app_key = app_key;
    builder.guid = guid;
    // Mutable copies, so callers can add to the builder's lists and map without touching this
    // message.
    builder.config_keys = Internal.copyOf("config_keys", config_keys);
    builder.config_version = config_version;
    builder.sdk_version = sdk_version;
    builder.platform = platform;
    builder.language = language;
    builder.compress_type = compress_type;
    builder.profiles = Internal.copyOf("profiles", profiles);
    builder.scene_ids = Internal.copyOf("scene_ids", scene_ids);
    // Carries the unknown fields across, so a rebuilt message re-emits them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (app_key != null) builder.append(", app_key=").append(app_key);
    if (guid != null) builder.append(", guid=").append(guid);
    // Empty collections are skipped just as null scalars are.
    if (!config_keys.isEmpty()) builder.append(", config_keys=").append(config_keys);
    if (config_version != null) builder.append(", config_version=").append(config_version);
    if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
    if (platform != null) builder.append(", platform=").append(platform);
    if (language != null) builder.append(", language=").append(language);
    if (compress_type != null) builder.append(", compress_type=").append(compress_type);
    if (!profiles.isEmpty()) builder.append(", profiles=").append(profiles);
    if (!scene_ids.isEmpty()) builder.append(", scene_ids=").append(scene_ids);
    // The first ", " is replaced by the class prefix; if nothing is set, the empty buffer yields
    // RconfigRequest{}.
    return builder.replace(0, 2, "RconfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RconfigRequest, Builder> {
    public String app_id;

    public String app_key;

    public String guid;

    public List<String> config_keys;

    public Long config_version;

    public String sdk_version;

    public PlatformType platform;

    /**
     * 传递语言
     */
    public String language;

    public String compress_type;

    public Map<String, String> profiles;

    public List<String> scene_ids;

    public Builder() {
      // These start non-null so decode can add to them directly without calling the setters.
      config_keys = Internal.newMutableList();
      profiles = Internal.newMutableMap();
      scene_ids = Internal.newMutableList();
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

    public Builder config_keys(List<String> config_keys) {
      // A null element is rejected here rather than at encode time; the list itself is kept by
      // reference, not copied.
      Internal.checkElementsNotNull(config_keys);
      this.config_keys = config_keys;
      return this;
    }

    public Builder config_version(Long config_version) {
      this.config_version = config_version;
      return this;
    }

    public Builder sdk_version(String sdk_version) {
      this.sdk_version = sdk_version;
      return this;
    }

    public Builder platform(PlatformType platform) {
      this.platform = platform;
      return this;
    }

    /**
     * 传递语言
     */
    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder compress_type(String compress_type) {
      this.compress_type = compress_type;
      return this;
    }

    public Builder profiles(Map<String, String> profiles) {
      // Keys and values are checked for null, since a map entry cannot encode null.
      Internal.checkElementsNotNull(profiles);
      this.profiles = profiles;
      return this;
    }

    public Builder scene_ids(List<String> scene_ids) {
      Internal.checkElementsNotNull(scene_ids);
      this.scene_ids = scene_ids;
      return this;
    }

    @Override
    public RconfigRequest build() {
      // The constructor copies the collections, so the builder can be reused or changed after
      // build without affecting the result.
      return new RconfigRequest(app_id, app_key, guid, config_keys, config_version, sdk_version, platform, language, compress_type, profiles, scene_ids, buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RconfigRequest extends ProtoAdapter<RconfigRequest> {
    /**
     * Adapter for the tag-10 map; it is built once per adapter instance and shared by encodedSize,
     * encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> profiles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_RconfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RconfigRequest.class);
    }

    @Override
    public int encodedSize(RconfigRequest value) {
      // Each term must mirror a line in encode. For example, app_id "abc" adds 5 bytes (1 tag, 1
      // length, 3 data), and config_keys ["x","y"] adds 3 bytes for each element, 6 in all.
      return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
          + (value.app_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_key) : 0)
          + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.guid) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.config_keys)
          + (value.config_version != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.config_version) : 0)
          + (value.sdk_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.sdk_version) : 0)
          + (value.platform != null ? PlatformType.ADAPTER.encodedSizeWithTag(7, value.platform) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.language) : 0)
          + (value.compress_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.compress_type) : 0)
          + profiles.encodedSizeWithTag(10, value.profiles)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.scene_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RconfigRequest value) throws IOException {
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      if (value.app_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_key);
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.guid);
      // Repeated and map fields are always passed to their adapters, which write nothing for an
      // empty collection.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.config_keys);
      if (value.config_version != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.config_version);
      if (value.sdk_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sdk_version);
      if (value.platform != null) PlatformType.ADAPTER.encodeWithTag(writer, 7, value.platform);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.language);
      if (value.compress_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.compress_type);
      profiles.encodeWithTag(writer, 10, value.profiles);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.scene_ids);
      // Unknown fields go after the eleven known tags, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RconfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.app_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 occurrence appends one element, so the order of the list follows the order
          // on the wire.
          case 4: builder.config_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.config_version(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              // A number that PlatformType does not define throws here instead of failing the
              // whole decode.
              builder.platform(PlatformType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as a varint unknown field, so re-encoding still writes it
              // under tag 7 while platform stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.compress_type(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-10 occurrence carries one entry and is merged in; a repeated key keeps the
          // later value.
          case 10: builder.profiles.putAll(profiles.decode(reader)); break;
          case 11: builder.scene_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes this message's scope, so nested decoding stops at the correct length.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RconfigRequest redact(RconfigRequest value) {
      Builder builder = value.newBuilder();
      // No field is nested or marked for redaction, so redacting only drops the unknown fields and
      // keeps every known field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
