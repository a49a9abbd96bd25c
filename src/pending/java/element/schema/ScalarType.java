/*
 * Seven shared scalar type constants, from int through bytes, created once in a static
 * initializer.
 */
package element.schema;

public final class ScalarType extends FieldType {
  public static final ScalarType intType;
  public static final ScalarType longType;
  public static final ScalarType floatType;
  public static final ScalarType doubleType;
  public static final ScalarType boolType;
  public static final ScalarType stringType;
  public static final ScalarType bytesType;

  public ScalarType(int code) {
    super(code);
  }

  static {
    // Every constant gets code 13, the same code the collection and enum types use, so object
    // identity rather than code separates them.
    intType = new ScalarType(13);
    longType = new ScalarType(13);
    floatType = new ScalarType(13);
    doubleType = new ScalarType(13);
    boolType = new ScalarType(13);
    stringType = new ScalarType(13);
    bytesType = new ScalarType(13);
  }
}
