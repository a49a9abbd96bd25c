/*
 * Defines an immutable Wire protobuf response message holding a status enum, an unsigned 64-bit
 * version, a map of string keys to nested ToggleInfo messages and a nested ControlData message. As
 * in the other messages here, values are collected in the Builder, frozen by build() and
 * round-tripped through the nested adapter, with unrecognized tags kept as unknown fields.
 * Decoding hands the nested values to their own adapters, an unrecognized status number is kept as
 * an unknown field instead of failing, and redaction passes into the toggles map and control_data.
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

public final class GetTabToggleResponse extends Message<GetTabToggleResponse, GetTabToggleResponse.Builder> {
    public static final ProtoAdapter<GetTabToggleResponse> ADAPTER = new ProtoAdapter_GetTabToggleResponse();

    /**
     * Published default only; a response without tag 1 decodes with status null, not this
     * constant.
     */
    public static final ServerResponseStatus DEFAULT_STATUS = ServerResponseStatus.RES_STATUS_UNSPECIFIED;

    public static final Long DEFAULT_VERSION = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.tab.sdk.pbdata.ServerResponseStatus#ADAPTER",
            tag = 1
    )
    public final ServerResponseStatus status;

    /**
     * UINT64 is carried in a signed Long, so values of 2^63 and above read back as negative
     * numbers while keeping the same bits on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long version;

    /**
     * key:功能项ID, value:ToggleInfo
     */
    @WireField(
            adapter = "com.tencent.tab.sdk.pbdata.ToggleInfo#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final Map<String, ToggleInfo> toggles;

    /**
     * A nested message written length-delimited under tag 4 by its own adapter.
     */
    @WireField(
            adapter = "com.tencent.tab.sdk.pbdata.ControlData#ADAPTER",
            tag = 4
    )
    public final ControlData control_data;

    public GetTabToggleResponse(ServerResponseStatus status, Long version, Map<String, ToggleInfo> toggles, ControlData control_data) {
        this(status, version, toggles, control_data, ByteString.EMPTY);
    }

    public GetTabToggleResponse(ServerResponseStatus status, Long version, Map<String, ToggleInfo> toggles, ControlData control_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.version = version;
        // Stored as an immutable copy; the ToggleInfo values themselves are immutable messages, so
        // sharing them needs no further copy.
        this.toggles = Internal.immutableCopyOf("toggles", toggles);
        this.control_data = control_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetTabToggleResponse)) return false;
        GetTabToggleResponse o = (GetTabToggleResponse) other;
        // Nested messages are compared through their own equals, so a difference anywhere inside a
        // ToggleInfo or ControlData makes the responses unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(version, o.version)
                && toggles.equals(o.toggles)
                && Internal.equals(control_data, o.control_data);
    }

    @Override
    public int hashCode() {
        // Same lazy cache as the other messages: 0 means not computed yet, and the nested hashes
        // feed into the 37-multiplier chain.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + toggles.hashCode();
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
        // Mutable copy, so adding or removing toggles on the builder leaves this response
        // unchanged.
        builder.toggles = Internal.copyOf("toggles", toggles);
        builder.control_data = control_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (status != null) builder.append(", status=").append(status);
        if (version != null) builder.append(", version=").append(version);
        if (!toggles.isEmpty()) builder.append(", toggles=").append(toggles);
        if (control_data != null) builder.append(", control_data=").append(control_data);
        // An empty toggles map is left out of the text, so a response with only version 5 prints
        // as "GetTabToggleResponse{version=5}".
        return builder.replace(0, 2, "GetTabToggleResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetTabToggleResponse, Builder> {
        public ServerResponseStatus status;

        public Long version;

        public Map<String, ToggleInfo> toggles;

        public ControlData control_data;

        public Builder() {
            toggles = Internal.newMutableMap();
        }

        public Builder status(ServerResponseStatus status) {
            this.status = status;
            return this;
        }

        public Builder version(Long version) {
            this.version = version;
            return this;
        }

        /**
         * Null keys or values are rejected, but the given map is kept by reference until build()
         * copies it.
         */
        public Builder toggles(Map<String, ToggleInfo> toggles) {
            Internal.checkElementsNotNull(toggles);
            this.toggles = toggles;
            return this;
        }

        public Builder control_data(ControlData control_data) {
            this.control_data = control_data;
            return this;
        }

        @Override
        public GetTabToggleResponse build() {
            return new GetTabToggleResponse(status, version, toggles, control_data, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetTabToggleResponse extends ProtoAdapter<GetTabToggleResponse> {
        /**
         * Map adapter whose entry values are encoded and decoded as nested ToggleInfo messages.
         */
        private final ProtoAdapter<Map<String, ToggleInfo>> toggles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ToggleInfo.ADAPTER);

        public ProtoAdapter_GetTabToggleResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTabToggleResponse.class);
        }

        @Override
        public int encodedSize(GetTabToggleResponse value) {
            // Each nested message's size includes its tag and length prefix through
            // encodedSizeWithTag, which keeps the total equal to what encode() writes.
            return (value.status != null ? ServerResponseStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
                    + (value.version != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.version) : 0)
                    + toggles.encodedSizeWithTag(3, value.toggles)
                    + (value.control_data != null ? ControlData.ADAPTER.encodedSizeWithTag(4, value.control_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetTabToggleResponse value) throws IOException {
            if (value.status != null) ServerResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            if (value.version != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.version);
            // Always called; an empty map writes no entries.
            toggles.encodeWithTag(writer, 3, value.toggles);
            if (value.control_data != null) ControlData.ADAPTER.encodeWithTag(writer, 4, value.control_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetTabToggleResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A status number missing from the enum throws EnumConstantNotFoundException;
                    // catching it keeps the number as an unknown varint at tag 1 and leaves status
                    // null, so re-encoding writes the same number back.
                    case 1: {
                        try {
                            builder.status(ServerResponseStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.version(ProtoAdapter.UINT64.decode(reader)); break;
                    // Entries from several tag-3 records are merged, and a repeated key keeps its
                    // last ToggleInfo.
                    case 3: builder.toggles.putAll(toggles.decode(reader)); break;
                    case 4: builder.control_data(ControlData.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage using its token before building the
            // result.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetTabToggleResponse redact(GetTabToggleResponse value) {
            Builder builder = value.newBuilder();
            // Every ToggleInfo in the map and the control_data message pass through their own
            // redact(); status and version are kept, and unknown fields are then dropped.
            Internal.redactElements(builder.toggles, ToggleInfo.ADAPTER);
            if (builder.control_data != null) builder.control_data = ControlData.ADAPTER.redact(builder.control_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
