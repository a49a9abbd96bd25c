/*
 * Holds a protobuf response carrying a status enum, a version number, a map from string keys to
 * RconfigItem messages and an optional ControlData message, and converts it to and from the wire
 * format through the Wire runtime. ProtoAdapter_RconfigResponse decodes by filling a Builder tag
 * by tag and calling build, whose constructor freezes the map. newBuilder reverses this for edits.
 * Nested values go through the RconfigItem, ControlData and ResponseStatus adapters, and unknown
 * tags, including unmatched status numbers, are carried along as unknown field bytes.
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

public final class RconfigResponse extends Message<RconfigResponse, RconfigResponse.Builder> {
  public static final ProtoAdapter<RconfigResponse> ADAPTER = new ProtoAdapter_RconfigResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied in this class, so a response without a status tag decodes with
   * status null, not SUCCESS.
   */
  public static final ResponseStatus DEFAULT_STATUS = ResponseStatus.SUCCESS;

  public static final Long DEFAULT_VERSION = 0L;

  /**
   * RESPONSE状态码
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.tab.sdk.pbdata.ResponseStatus#ADAPTER"
  )
  public final ResponseStatus status;

  /**
   * 远程配置版本号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long version;

  /**
   * 远程配置内容
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.tencent.tab.sdk.pbdata.RconfigItem#ADAPTER"
  )
  public final Map<String, RconfigItem> data;

  /**
   * 控制参数
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.tab.sdk.pbdata.ControlData#ADAPTER"
  )
  public final ControlData control_data;

  public RconfigResponse(ResponseStatus status, Long version, Map<String, RconfigItem> data, ControlData control_data) {
    this(status, version, data, control_data, ByteString.EMPTY);
  }

  public RconfigResponse(ResponseStatus status, Long version, Map<String, RconfigItem> data, ControlData control_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    // version holds a uint64 in a signed Long, so wire values above Long.MAX_VALUE appear here as
    // negative numbers.
    this.version = version;
    // data becomes an immutable, non-null copy, which lets equals, hashCode and toString skip null
    // checks for it. control_data is stored as given and may be null.
    this.data = Internal.immutableCopyOf("data", data);
    this.control_data = control_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.version = version;
    // A mutable copy lets the builder change entries without touching this immutable message.
    builder.data = Internal.copyOf("data", data);
    builder.control_data = control_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RconfigResponse)) return false;
    RconfigResponse o = (RconfigResponse) other;
    // Unknown bytes count toward equality, and control_data is compared through ControlData's own
    // equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(version, o.version)
        && data.equals(o.data)
        && Internal.equals(control_data, o.control_data);
  }

  @Override
  public int hashCode() {
    // The cached hash is recomputed only while it is 0, so a true hash of 0 is recomputed on each
    // call.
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
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (version != null) builder.append(", version=").append(version);
    if (!data.isEmpty()) builder.append(", data=").append(data);
    if (control_data != null) builder.append(", control_data=").append(control_data);
    // The first ", " is swapped for the type name. For example, only version 7 gives ", version=7"
    // and then "RconfigResponse{version=7}", and an empty response gives "RconfigResponse{}".
    return builder.replace(0, 2, "RconfigResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_RconfigResponse extends ProtoAdapter<RconfigResponse> {
    /**
     * This map adapter pairs string keys with RconfigItem values decoded by RconfigItem's adapter.
     */
    private final ProtoAdapter<Map<String, RconfigItem>> data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, RconfigItem.ADAPTER);

    public ProtoAdapter_RconfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RconfigResponse.class);
    }

    @Override
    public RconfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of this message; a repeated scalar tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no matching ResponseStatus constant throws
              // EnumConstantNotFoundException. It is caught and the raw number is kept as an
              // unknown varint under tag 1, so status stays unset but the number is written back
              // out on re-encode.
              builder.status(ResponseStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.version(ProtoAdapter.UINT64.decode(reader)); break;
          // Entries from every occurrence of tag 3 are merged, so a repeated key keeps the item
          // read last.
          case 3: builder.data.putAll(data.decode(reader)); break;
          // A second tag 4 replaces the earlier ControlData in the builder rather than combining
          // the two.
          case 4: builder.control_data(ControlData.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by wire type and kept, so re-encoding does not lose
            // them.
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
    public void encode(ProtoWriter writer, RconfigResponse value) throws IOException {
      // Null fields are omitted from the output rather than written as defaults.
      if (value.status != null) {
        ResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      }
      if (value.version != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.version);
      }
      data.encodeWithTag(writer, 3, value.data);
      if (value.control_data != null) {
        ControlData.ADAPTER.encodeWithTag(writer, 4, value.control_data);
      }
      // Unknown bytes, including any unmatched status number, are written last, after all known
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RconfigResponse value) {
      // This must match encode byte for byte, using the same null checks, because Wire relies on
      // it for the length prefix when this message is nested.
      return (value.status != null ? ResponseStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + (value.version != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.version) : 0)
          + data.encodedSizeWithTag(3, value.data)
          + (value.control_data != null ? ControlData.ADAPTER.encodedSizeWithTag(4, value.control_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public RconfigResponse redact(RconfigResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses: each RconfigItem value goes through its adapter's redact, and
      // control_data through ControlData's. Unknown fields are then cleared, while status and
      // version are kept.
      Internal.redactElements(builder.data, RconfigItem.ADAPTER);
      if (builder.control_data != null) builder.control_data = ControlData.ADAPTER.redact(builder.control_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RconfigResponse, Builder> {
    public ResponseStatus status;

    public Long version;

    public Map<String, RconfigItem> data;

    public ControlData control_data;

    public Builder() {
      data = Internal.newMutableMap();
    }

    /**
     * RESPONSE状态码
     */
    public Builder status(ResponseStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 远程配置版本号
     */
    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    /**
     * 远程配置内容
     */
    public Builder data(Map<String, RconfigItem> data) {
      // Null keys or values are rejected, but the map is kept by reference; build makes the
      // immutable copy.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    /**
     * 控制参数
     */
    public Builder control_data(ControlData control_data) {
      this.control_data = control_data;
      return this;
    }

    @Override
    public RconfigResponse build() {
      // Each call builds a new message from the current values, so one builder can produce several
      // messages.
      return new RconfigResponse(status, version, data, control_data, buildUnknownFields());
    }
  }
}
