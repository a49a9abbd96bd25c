/*
 * Wire-style protobuf message for a remote-config reply: a status enum, an unsigned 64-bit
 * version, a string-keyed map of config items and optional control data. The nested adapter writes
 * fields in tag order 1 to 4 and then the preserved unknown bytes. It decodes by feeding each tag
 * into a Builder, whose build() produces the final message. Unknown tags, and status numbers the
 * enum lacks, are kept as unknown fields so that re-encoding reproduces them.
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
import java.util.Map;

import okio.ByteString;

public final class GetTabRemoteConfigResponse extends Message<GetTabRemoteConfigResponse, GetTabRemoteConfigResponse.Builder> {
  public static final ProtoAdapter<GetTabRemoteConfigResponse> ADAPTER = new ProtoAdapter_GetTabRemoteConfigResponse();

  private static final long serialVersionUID = 0L;

  public static final ServerResponseStatus DEFAULT_STATUS = ServerResponseStatus.RES_STATUS_UNSPECIFIED;

  /**
   * Only a declared default; neither the constructor nor decode applies it, so an absent version
   * stays null.
   */
  public static final Long DEFAULT_VERSION = 0L;

  /**
   * 返回状态
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.tab.sdk.pbdata.ServerResponseStatus#ADAPTER"
  )
  public final ServerResponseStatus status;

  /**
   * 版本号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long version;

  /**
   * 配置项
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.tab.sdk.pbdata.RconfigItem#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, RconfigItem> data;

  /**
   * Nullable; Wire's encodeWithTag writes nothing for a null value, so a missing control block
   * adds no bytes.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.tab.sdk.pbdata.ControlData#ADAPTER"
  )
  public final ControlData control_data;

  public GetTabRemoteConfigResponse(ServerResponseStatus status, Long version,
      Map<String, RconfigItem> data, ControlData control_data) {
    // Messages built directly carry no preserved unknown bytes.
    this(status, version, data, control_data, ByteString.EMPTY);
  }

  public GetTabRemoteConfigResponse(ServerResponseStatus status, Long version,
      Map<String, RconfigItem> data, ControlData control_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.version = version;
    // The map is held as an immutable copy, so later changes to the caller's or Builder's map
    // cannot alter this message.
    this.data = Internal.immutableCopyOf("data", data);
    this.control_data = control_data;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTabRemoteConfigResponse)) return false;
    GetTabRemoteConfigResponse o = (GetTabRemoteConfigResponse) other;
    // Preserved unknown bytes take part in equality, so two replies with identical known fields
    // but different unknown data are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(version, o.version)
        && data.equals(o.data)
        && Internal.equals(control_data, o.control_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + data.hashCode();
      result = result * 37 + (control_data != null ? control_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.version = version;
    // A mutable copy, so editing the Builder's map leaves this immutable message unchanged.
    builder.data = Internal.copyOf("data", data);
    builder.control_data = control_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (version != null) builder.append(", version=").append(version);
    if (!data.isEmpty()) builder.append(", data=").append(data);
    if (control_data != null) builder.append(", control_data=").append(control_data);
    // Every present field is prefixed with ", ", so the first two characters are swapped for the
    // header: ", version=5" becomes "GetTabRemoteConfigResponse{version=5}". With no fields set,
    // the result is "GetTabRemoteConfigResponse{}".
    return builder.replace(0, 2, "GetTabRemoteConfigResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_GetTabRemoteConfigResponse extends ProtoAdapter<GetTabRemoteConfigResponse> {
    /**
     * Each map entry goes on the wire as its own tag-3 record holding a string key and an
     * RconfigItem value.
     */
    private final ProtoAdapter<Map<String, RconfigItem>> data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, RconfigItem.ADAPTER);

    public ProtoAdapter_GetTabRemoteConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTabRemoteConfigResponse.class);
    }

    @Override
    public int encodedSize(GetTabRemoteConfigResponse value) {
      // Must stay in step with encode(): same tags, same adapters, plus the raw unknown bytes.
      return ServerResponseStatus.ADAPTER.encodedSizeWithTag(1, value.status)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.version)
          + data.encodedSizeWithTag(3, value.data)
          + ControlData.ADAPTER.encodedSizeWithTag(4, value.control_data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTabRemoteConfigResponse value) throws IOException {
      ServerResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.version);
      data.encodeWithTag(writer, 3, value.data);
      ControlData.ADAPTER.encodeWithTag(writer, 4, value.control_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTabRemoteConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Marks the message bounds; endMessage(token) must be called with this token once all tags
      // are read.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.status(ServerResponseStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number unknown to the enum leaves status null but is stored as a varint
              // unknown field, so it survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.version(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag-3 record decodes to a one-entry map, so entries build up across records; a
          // repeated key keeps the last value read.
          case 3: builder.data.putAll(data.decode(reader)); break;
          case 4: builder.control_data(ControlData.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read by its wire type alone and kept as raw data.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetTabRemoteConfigResponse redact(GetTabRemoteConfigResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each config item, and the control data below, through their own adapters.
      Internal.redactElements(builder.data, RconfigItem.ADAPTER);
      if (builder.control_data != null) builder.control_data = ControlData.ADAPTER.redact(builder.control_data);
      // Redacted copies drop unknown fields, since their content cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetTabRemoteConfigResponse, Builder> {
    public ServerResponseStatus status;

    public Long version;

    public Map<String, RconfigItem> data;

    public ControlData control_data;

    public Builder() {
      // Starts with an empty mutable map so that decode can putAll into it without a null check.
      data = Internal.newMutableMap();
    }

    /**
     * 返回状态
     */
    public Builder status(ServerResponseStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 版本号
     */
    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    /**
     * 配置项
     */
    public Builder data(Map<String, RconfigItem> data) {
      // Rejects null keys or values. The map is kept as passed, not copied, until build().
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    public Builder control_data(ControlData control_data) {
      this.control_data = control_data;
      return this;
    }

    @Override
    public GetTabRemoteConfigResponse build() {
      // No field is required; any unset field is passed through as null.
      return new GetTabRemoteConfigResponse(status, version, data, control_data, buildUnknownFields());
    }
  }
}
