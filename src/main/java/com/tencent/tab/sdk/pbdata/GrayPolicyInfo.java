/*
 * Defines an immutable protobuf message built on the Wire runtime, with four numeric fields, two
 * strings and a string-to-string map, plus the raw bytes of any fields it does not know. Values
 * are gathered in the mutable Builder and frozen by build(), and newBuilder() turns a message back
 * into a Builder. The nested adapter computes sizes, encodes, decodes and redacts. Known fields go
 * out in tag order and unknown bytes follow them, so data from a newer schema survives a decode
 * and re-encode round trip.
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

public final class GrayPolicyInfo extends Message<GrayPolicyInfo, GrayPolicyInfo.Builder> {
    public static final ProtoAdapter<GrayPolicyInfo> ADAPTER = new ProtoAdapter_GrayPolicyInfo();

    /**
     * These defaults are only published for callers: build() and decode() never apply them, so a
     * field that was absent stays null rather than becoming 0 or "".
     */
    public static final Integer DEFAULT_SGRAYPOLICYID = 0;

    public static final Integer DEFAULT_BUCKET = 0;

    public static final Float DEFAULT_PERCENTAGE = 0F;

    public static final String DEFAULT_ASSIGNMENT = "";

    public static final String DEFAULT_EXPNAME = "";

    public static final Integer DEFAULT_MODULEBUCKETS = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Each tag number and adapter below fixes the wire format, and encode(), encodedSize() and
     * decode() repeat the same numbers, so a change to one must be matched in all of them and
     * breaks any data already encoded.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer sGrayPolicyId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer bucket;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            tag = 3
    )
    public final Float percentage;

    /**
     * A map field travels as repeated key/value entries under tag 4, using the string adapter for
     * both the key and the value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final Map<String, String> params;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String assignment;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String expName;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 7
    )
    public final Integer moduleBuckets;

    public GrayPolicyInfo(Integer sGrayPolicyId, Integer bucket, Float percentage, Map<String, String> params, String assignment, String expName, Integer moduleBuckets) {
        this(sGrayPolicyId, bucket, percentage, params, assignment, expName, moduleBuckets, ByteString.EMPTY);
    }

    /**
     * The constructor that decode() and build() reach: unknownFields holds undecoded tags so they
     * can be written back, and params is stored as an immutable copy, so later changes to the
     * caller's map do not reach the message.
     */
    public GrayPolicyInfo(Integer sGrayPolicyId, Integer bucket, Float percentage, Map<String, String> params, String assignment, String expName, Integer moduleBuckets, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sGrayPolicyId = sGrayPolicyId;
        this.bucket = bucket;
        this.percentage = percentage;
        this.params = Internal.immutableCopyOf("params", params);
        this.assignment = assignment;
        this.expName = expName;
        this.moduleBuckets = moduleBuckets;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GrayPolicyInfo)) return false;
        GrayPolicyInfo o = (GrayPolicyInfo) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different extra bytes are not equal; params needs no null guard because the constructor
        // always stores a copied map.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(sGrayPolicyId, o.sGrayPolicyId)
                && Internal.equals(bucket, o.bucket)
                && Internal.equals(percentage, o.percentage)
                && params.equals(o.params)
                && Internal.equals(assignment, o.assignment)
                && Internal.equals(expName, o.expName)
                && Internal.equals(moduleBuckets, o.moduleBuckets);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really comes out as 0 is simply recomputed on every call, which is
        // harmless because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (sGrayPolicyId != null ? sGrayPolicyId.hashCode() : 0);
            result = result * 37 + (bucket != null ? bucket.hashCode() : 0);
            result = result * 37 + (percentage != null ? percentage.hashCode() : 0);
            result = result * 37 + params.hashCode();
            result = result * 37 + (assignment != null ? assignment.hashCode() : 0);
            result = result * 37 + (expName != null ? expName.hashCode() : 0);
            result = result * 37 + (moduleBuckets != null ? moduleBuckets.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sGrayPolicyId = sGrayPolicyId;
        builder.bucket = bucket;
        builder.percentage = percentage;
        // The builder gets a mutable copy, so editing builder.params never touches this message's
        // immutable map.
        builder.params = Internal.copyOf("params", params);
        builder.assignment = assignment;
        builder.expName = expName;
        builder.moduleBuckets = moduleBuckets;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (sGrayPolicyId != null) builder.append(", sGrayPolicyId=").append(sGrayPolicyId);
        if (bucket != null) builder.append(", bucket=").append(bucket);
        if (percentage != null) builder.append(", percentage=").append(percentage);
        if (!params.isEmpty()) builder.append(", params=").append(params);
        if (assignment != null) builder.append(", assignment=").append(assignment);
        if (expName != null) builder.append(", expName=").append(expName);
        if (moduleBuckets != null) builder.append(", moduleBuckets=").append(moduleBuckets);
        // Each present field adds a ", name=value" piece, and the first two characters are then
        // replaced by the header; with only bucket=3 set, ", bucket=3" becomes
        // "GrayPolicyInfo{bucket=3}", and with nothing set the output is "GrayPolicyInfo{}".
        return builder.replace(0, 2, "GrayPolicyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GrayPolicyInfo, Builder> {
        public Integer sGrayPolicyId;

        public Integer bucket;

        public Float percentage;

        public Map<String, String> params;

        public String assignment;

        public String expName;

        public Integer moduleBuckets;

        public Builder() {
            params = Internal.newMutableMap();
        }

        public Builder sGrayPolicyId(Integer sGrayPolicyId) {
            this.sGrayPolicyId = sGrayPolicyId;
            return this;
        }

        public Builder bucket(Integer bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder percentage(Float percentage) {
            this.percentage = percentage;
            return this;
        }

        /**
         * Null keys or values are rejected here, but the map itself is kept by reference, so
         * changes the caller makes before build() show up in the built message.
         */
        public Builder params(Map<String, String> params) {
            Internal.checkElementsNotNull(params);
            this.params = params;
            return this;
        }

        public Builder assignment(String assignment) {
            this.assignment = assignment;
            return this;
        }

        public Builder expName(String expName) {
            this.expName = expName;
            return this;
        }

        public Builder moduleBuckets(Integer moduleBuckets) {
            this.moduleBuckets = moduleBuckets;
            return this;
        }

        @Override
        public GrayPolicyInfo build() {
            // Fields are passed through exactly as set, nulls included; only params is guaranteed
            // to be a map.
            return new GrayPolicyInfo(sGrayPolicyId, bucket, percentage, params, assignment, expName, moduleBuckets, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GrayPolicyInfo extends ProtoAdapter<GrayPolicyInfo> {
        /**
         * A single map adapter is created once per adapter instance and reused to size, encode and
         * decode field 4.
         */
        private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_GrayPolicyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GrayPolicyInfo.class);
        }

        @Override
        public int encodedSize(GrayPolicyInfo value) {
            // The sum has to equal the bytes that encode() writes, so the null checks and tags
            // mirror encode() one for one, and unknown bytes are counted at their raw length.
            return (value.sGrayPolicyId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.sGrayPolicyId) : 0)
                    + (value.bucket != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.bucket) : 0)
                    + (value.percentage != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.percentage) : 0)
                    + params.encodedSizeWithTag(4, value.params)
                    + (value.assignment != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.assignment) : 0)
                    + (value.expName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.expName) : 0)
                    + (value.moduleBuckets != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.moduleBuckets) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GrayPolicyInfo value) throws IOException {
            if (value.sGrayPolicyId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.sGrayPolicyId);
            if (value.bucket != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bucket);
            if (value.percentage != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.percentage);
            // params is written without a null check; an empty map produces no entries, so it
            // costs no bytes.
            params.encodeWithTag(writer, 4, value.params);
            if (value.assignment != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.assignment);
            if (value.expName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.expName);
            if (value.moduleBuckets != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.moduleBuckets);
            // Unknown fields are written last, after every known tag.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GrayPolicyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes, which ends the loop; fields
            // may come in any order, and for scalars a repeated tag means the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.sGrayPolicyId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.bucket(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.percentage(ProtoAdapter.FLOAT.decode(reader)); break;
                    // Map entries are merged rather than replaced, so entries spread over several
                    // tag-4 records add up, and a key that appears again overwrites its earlier
                    // value.
                    case 4: builder.params.putAll(params.decode(reader)); break;
                    case 5: builder.assignment(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.expName(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.moduleBuckets(ProtoAdapter.INT32.decode(reader)); break;
                    // Tags the schema does not name are read with the raw adapter for their wire
                    // type and kept as unknown fields, instead of failing the decode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must be paired with the token from beginMessage so the reader returns to
            // the enclosing message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GrayPolicyInfo redact(GrayPolicyInfo value) {
            // No field here is marked as redacted, so redaction keeps every known value and drops
            // only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
