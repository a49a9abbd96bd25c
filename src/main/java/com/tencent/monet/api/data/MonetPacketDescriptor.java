/*
 * Immutable description of a packet's width, height, format, packet type and texture type.
 */
package com.tencent.monet.api.data;

public class MonetPacketDescriptor {
  private int mWidth;
  private int mHeight;
  private int mFormat;
  private int mPacketType;
  private int mTextureType = 0;

  /**
   * Defaults to packet type 1 with texture type 1.
   */
  public MonetPacketDescriptor(int width, int height, int format) {
    mWidth = width;
    mHeight = height;
    mFormat = format;
    mPacketType = 1;
    mTextureType = 1;
  }

  /**
   * For example, type 2 with textureType 3 yields textureType 0, while type 1 keeps 3.
   */
  public MonetPacketDescriptor(int width, int height, int format, int type, int textureType) {
    mWidth = width;
    mHeight = height;
    mFormat = format;
    mPacketType = type;
    // texture type only applies to texture packets (type 1)
    mTextureType = 1 == mPacketType ? textureType : 0;
  }

  public int width() {
    return mWidth;
  }

  public int height() {
    return mHeight;
  }

  public int format() {
    return mFormat;
  }

  public int packetType() {
    return mPacketType;
  }

  public int textureType() {
    return mTextureType;
  }
}
