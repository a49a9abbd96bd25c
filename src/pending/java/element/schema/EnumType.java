/*
 * Two shared enum-kind type constants, both built with code 13 in a static initializer.
 */
package element.schema;

import finder.ViewFinder;

public final class EnumType extends ViewFinder {
  public static final EnumType enumTypeA;
  public static final EnumType enumTypeB;

  public EnumType(int code) {
    super(code);
  }

  static {
    enumTypeA = new EnumType(13);
    enumTypeB = new EnumType(13);
  }
}
