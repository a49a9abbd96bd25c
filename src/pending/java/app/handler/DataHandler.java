/*
 * Contract for a handler that writes a value, converts from a VideoInfoConverter and exposes its
 * field descriptor.
 */
package app.handler;

import element.schema.FieldDescriptor;

import videoinfo.VideoInfoConverter;

import writer.DataWriter;

public interface DataHandler {

    void handle(DataWriter writer, Object value);

    Object convert(VideoInfoConverter videoInfoConverter);

    FieldDescriptor getSerializer();
}
