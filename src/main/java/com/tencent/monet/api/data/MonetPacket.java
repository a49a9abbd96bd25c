/*
 * Base for image packets: subclasses fill the protected size and format fields and report their
 * own packet type. Callers attach string key-value parameters and one optional direct byte buffer,
 * and all parameter access locks on the packet instance.
 */
package com.tencent.monet.api.data;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public abstract class MonetPacket {

  protected int mWidth;
  protected int mHeight;
  protected int mFormat;
  private HashMap<String, String> mParams;
  private ByteBuffer mByteBufferParams;

  {
    mParams = new HashMap<String, String>();
  }

  // get packet type of this packet
  public abstract int packetType();

  public int width() {
    return mWidth;
  }

  public int height() {
    return mHeight;
  }

  public int format() {
    return mFormat;
  }

  public synchronized void clearPacketParameter() {
    mParams.clear();
  }

  public synchronized void setPacketParameter(String key, String value) {
    mParams.put(key, value);
  }

  /**
   * Hands out the live map rather than a copy, so reads made after the lock is released can see
   * later puts or a clear.
   */
  public synchronized Map<String, String> getPacketParameter() {
    return mParams;
  }

  public synchronized void setPacketByteBufferParameter(ByteBuffer buffer) {
    // Null is accepted and clears the buffer; any other object must have exactly the direct buffer
    // class name, so a heap buffer from ByteBuffer.allocate throws.
    if (buffer != null
        && !buffer.getClass().getName().equals("java.nio.DirectByteBuffer")) {
      Log.i("FRoST", "class name :" + buffer.getClass().getName());
      throw new IllegalArgumentException("Class type of byteBuffer must be java.nio.DirectByteBuffer");
    }
    mByteBufferParams = buffer;
  }

  public synchronized ByteBuffer getPacketByteBufferParameter() {
    return mByteBufferParams;
  }

}
