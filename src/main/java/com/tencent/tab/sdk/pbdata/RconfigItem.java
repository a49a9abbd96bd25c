/*
 * Defines an immutable Wire protobuf message with four optional, nullable fields: a string value,
 * an int32 condition id, a nested GrayPolicyInfo and a string key. Instances come from the Builder
 * or from ProtoAdapter_RconfigItem.decode, which fills a fresh Builder tag by tag and then calls
 * build. The shared ADAPTER sizes, encodes, decodes and redacts messages. Tags 1 to 4 must agree
 * across the field annotations, encodedSize, encode and the decode switch. Bytes under
 * unrecognised tags are kept as unknown fields, so they survive a decode followed by an encode.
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

import okio.ByteString;

public final class RconfigItem extends Message<RconfigItem, RconfigItem.Builder> {
  /**
   * Single codec instance, passed to the superclass by every constructor and named as this type's
   * adapter wherever it is nested.
   */
  public static final ProtoAdapter<RconfigItem> ADAPTER = new ProtoAdapter_RconfigItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VALUE = "";

  /**
   * The DEFAULT_ constants are never applied by build or decode: a field that was not set stays
   * null and is left out of the encoding.
   */
  public static final Integer DEFAULT_CONDITION_ID = 0;

  public static final String DEFAULT_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer condition_id;

  @WireField(
      tag = 3,
      adapter = "com.tencent.tab.sdk.pbdata.GrayPolicyInfo#ADAPTER"
  )
  public final GrayPolicyInfo exp_data;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  public RconfigItem(String value, Integer condition_id, GrayPolicyInfo exp_data, String key) {
    this(value, condition_id, exp_data, key, ByteString.EMPTY);
  }

  public RconfigItem(String value, Integer condition_id, GrayPolicyInfo exp_data, String key,
      ByteString unknownFields) {
    // No field is validated, so any of the four may be null.
    super(ADAPTER, unknownFields);
    this.value = value;
    this.condition_id = condition_id;
    this.exp_data = exp_data;
    this.key = key;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RconfigItem)) return false;
    RconfigItem o = (RconfigItem) other;
    // Unknown fields take part in equality, so two messages with the same four fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value)
        && Internal.equals(condition_id, o.condition_id)
        && Internal.equals(exp_data, o.exp_data)
        && Internal.equals(key, o.key);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
    // computed result of 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (condition_id != null ? condition_id.hashCode() : 0);
      result = result * 37 + (exp_data != null ? exp_data.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.condition_id = condition_id;
    builder.exp_data = exp_data;
    builder.key = key;
    // Copying the unknown fields means a rebuilt message keeps the bytes of tags this class does
    // not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    if (condition_id != null) builder.append(", condition_id=").append(condition_id);
    if (exp_data != null) builder.append(", exp_data=").append(exp_data);
    if (key != null) builder.append(", key=").append(key);
    // Each present field adds a leading ", ", and replacing the first two characters turns it into
    // the prefix; with only key "k" set this gives RconfigItem{key=k}, and with all fields null
    // the empty buffer becomes RconfigItem{}.
    return builder.replace(0, 2, "RconfigItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RconfigItem, Builder> {
    public String value;

    public Integer condition_id;

    public GrayPolicyInfo exp_data;

    public String key;

    public Builder() {
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder condition_id(Integer condition_id) {
      this.condition_id = condition_id;
      return this;
    }

    public Builder exp_data(GrayPolicyInfo exp_data) {
      this.exp_data = exp_data;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public RconfigItem build() {
      return new RconfigItem(value, condition_id, exp_data, key, buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RconfigItem extends ProtoAdapter<RconfigItem> {
    public ProtoAdapter_RconfigItem() {
      super(FieldEncoding.LENGTH_DELIMITED, RconfigItem.class);
    }

    @Override
    public int encodedSize(RconfigItem value) {
      // Null fields add nothing. For example, value "ab" costs 1 tag byte, 1 length byte and 2
      // data bytes, and condition_id 5 costs 1 tag byte and 1 varint byte, giving 6 when nothing
      // else is set; a negative condition_id takes a 10-byte varint.
      return (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.value) : 0)
          + (value.condition_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.condition_id) : 0)
          + (value.exp_data != null ? GrayPolicyInfo.ADAPTER.encodedSizeWithTag(3, value.exp_data) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RconfigItem value) throws IOException {
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
      if (value.condition_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.condition_id);
      if (value.exp_data != null) GrayPolicyInfo.ADAPTER.encodeWithTag(writer, 3, value.exp_data);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.key);
      // Unknown fields are written last as raw bytes, after the known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RconfigItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag appears twice, the setter keeps
      // the later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.condition_id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.exp_data(GrayPolicyInfo.ADAPTER.decode(reader)); break;
          case 4: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so it
            // is re-emitted on encode.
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
    public RconfigItem redact(RconfigItem value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter, and unknown fields are dropped
      // because their meaning cannot be known.
      if (builder.exp_data != null) builder.exp_data = GrayPolicyInfo.ADAPTER.redact(builder.exp_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
