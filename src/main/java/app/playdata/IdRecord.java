/*
 * Holds one identifier's cached value and the time it expires.
 */
package app.playdata;

public final class IdRecord {
  public final String key;
  public String value;
  public long expiryMillis;

  public IdRecord(String key) {
    this.key = key;
  }
}
