/*
 * Defines four shared collection-kind FieldType constants, created once in a static initializer.
 */
package element.schema;

public final class CollectionType extends FieldType {
  public static final CollectionType listType;
  public static final CollectionType mapType;
  public static final CollectionType setType;
  public static final CollectionType arrayType;

  public CollectionType(int code) {
    super(code);
  }

  static {
    // All four are built with code 13, so the code alone does not distinguish them.
    listType = new CollectionType(13);
    mapType = new CollectionType(13);
    setType = new CollectionType(13);
    arrayType = new CollectionType(13);
  }
}
