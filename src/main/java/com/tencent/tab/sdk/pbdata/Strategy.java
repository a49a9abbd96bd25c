/*
 * Holds a protobuf message with four optional fields (a refresh interval, a report flag, a report
 * channel type and a string-to-string report config map) and converts it to and from the wire
 * format through the Wire runtime. Decoding runs through ProtoAdapter_Strategy, which fills a
 * Builder tag by tag and then calls build. Build passes the builder's values to the constructor,
 * which freezes the map. newBuilder goes the other way for edits, and unknown tags survive both
 * directions as unknown field bytes.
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

public final class Strategy extends Message<Strategy, Strategy.Builder> {
  /**
   * A single shared adapter is handed to Message by the constructor, so encoding any instance goes
   * through ProtoAdapter_Strategy.
   */
  public static final ProtoAdapter<Strategy> ADAPTER = new ProtoAdapter_Strategy();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied inside this class; a field whose tag is absent decodes and
   * builds as null rather than taking these values.
   */
  public static final Integer DEFAULT_REFRESHDURATION = 0;

  public static final Boolean DEFAULT_ENABLEREPORT = false;

  public static final String DEFAULT_REPORTTYPE = "";

  /**
   *  Tab数据刷新间隔
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer refreshDuration;

  /**
   *  是否启用上报
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enableReport;

  /**
   *  上报信道类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reportType;

  /**
   *  上报配置参数
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> reportConfig;

  public Strategy(Integer refreshDuration, Boolean enableReport, String reportType, Map<String, String> reportConfig) {
    this(refreshDuration, enableReport, reportType, reportConfig, ByteString.EMPTY);
  }

  public Strategy(Integer refreshDuration, Boolean enableReport, String reportType, Map<String, String> reportConfig, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.refreshDuration = refreshDuration;
    this.enableReport = enableReport;
    this.reportType = reportType;
    // The map is copied into an immutable one, so later changes to a builder's map cannot alter a
    // built message. Unlike the scalar fields it is non-null after construction, which is why
    // equals, hashCode and toString use it without null checks.
    this.reportConfig = Internal.immutableCopyOf("reportConfig", reportConfig);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.refreshDuration = refreshDuration;
    builder.enableReport = enableReport;
    builder.reportType = reportType;
    // A mutable copy lets the builder's map be edited without touching this immutable message.
    builder.reportConfig = Internal.copyOf("reportConfig", reportConfig);
    // Unknown field bytes carry over, so a rebuilt message still re-encodes tags this class does
    // not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Strategy)) return false;
    Strategy o = (Strategy) other;
    // Unknown bytes take part in equality, so a message carrying an extra unknown tag is not equal
    // to one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(refreshDuration, o.refreshDuration)
        && Internal.equals(enableReport, o.enableReport)
        && Internal.equals(reportType, o.reportType)
        && reportConfig.equals(o.reportConfig);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed. A message
    // whose hash really is 0 is therefore recomputed on every call. The final fields keep a cached
    // value valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (refreshDuration != null ? refreshDuration.hashCode() : 0);
      result = result * 37 + (enableReport != null ? enableReport.hashCode() : 0);
      result = result * 37 + (reportType != null ? reportType.hashCode() : 0);
      result = result * 37 + reportConfig.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (refreshDuration != null) builder.append(", refreshDuration=").append(refreshDuration);
    if (enableReport != null) builder.append(", enableReport=").append(enableReport);
    if (reportType != null) builder.append(", reportType=").append(reportType);
    if (!reportConfig.isEmpty()) builder.append(", reportConfig=").append(reportConfig);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that for the type name. For example, only refreshDuration 30 gives ",
    // refreshDuration=30" and then "Strategy{refreshDuration=30}". With nothing set, the empty
    // buffer becomes "Strategy{}".
    return builder.replace(0, 2, "Strategy{").append('}').toString();
  }

  public static final class ProtoAdapter_Strategy extends ProtoAdapter<Strategy> {
    /**
     * Wire encodes a map as repeated key/value entries under one tag, and this adapter reads or
     * writes those entries.
     */
    private final ProtoAdapter<Map<String, String>> reportConfig = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_Strategy() {
      super(FieldEncoding.LENGTH_DELIMITED, Strategy.class);
    }

    @Override
    public Strategy decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop. Fields may
      // arrive in any order, and a repeated scalar tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.refreshDuration(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.enableReport(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.reportType(ProtoAdapter.STRING.decode(reader)); break;
          // Entries from each occurrence of tag 4 are merged into the builder's map, so a repeated
          // key keeps the value read last.
          case 4: builder.reportConfig.putAll(reportConfig.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept rather
            // than skipped, so re-encoding does not drop it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this nested read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Strategy value) throws IOException {
      // Null fields are left out of the output entirely rather than written as defaults.
      if (value.refreshDuration != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.refreshDuration);
      }
      if (value.enableReport != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enableReport);
      }
      if (value.reportType != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reportType);
      }
      reportConfig.encodeWithTag(writer, 4, value.reportConfig);
      // Unknown bytes are written last, after every known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Strategy value) {
      // This must equal what encode writes, using the same null checks per field, because Wire
      // uses it to size this message when it is length-prefixed inside another.
      return (value.refreshDuration != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.refreshDuration) : 0)
          + (value.enableReport != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enableReport) : 0)
          + (value.reportType != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reportType) : 0)
          + reportConfig.encodedSizeWithTag(4, value.reportConfig)
          + value.unknownFields().size();
    }

    @Override
    public Strategy redact(Strategy value) {
      // Only unknown fields are removed; no field here is marked redacted, so all four known
      // fields pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Strategy, Builder> {
    public Integer refreshDuration;

    public Boolean enableReport;

    public String reportType;

    public Map<String, String> reportConfig;

    public Builder() {
      reportConfig = Internal.newMutableMap();
    }

    /**
     *  Tab数据刷新间隔
     */
    public Builder refreshDuration(Integer refreshDuration) {
      this.refreshDuration = refreshDuration;
      return this;
    }

    /**
     *  是否启用上报
     */
    public Builder enableReport(Boolean enableReport) {
      this.enableReport = enableReport;
      return this;
    }

    /**
     *  上报信道类型
     */
    public Builder reportType(String reportType) {
      this.reportType = reportType;
      return this;
    }

    /**
     *  上报配置参数
     */
    public Builder reportConfig(Map<String, String> reportConfig) {
      // Null keys or values are rejected, but the map itself is kept by reference. Because build
      // copies it, later edits to the passed map affect only later builds.
      Internal.checkElementsNotNull(reportConfig);
      this.reportConfig = reportConfig;
      return this;
    }

    @Override
    public Strategy build() {
      // Each call makes a new message from the current values, so one builder can produce several
      // messages.
      return new Strategy(refreshDuration, enableReport, reportType, reportConfig, buildUnknownFields());
    }
  }
}
