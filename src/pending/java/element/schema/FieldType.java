/*
 * Abstract base for schema field types, passing its id on to ViewFinder.
 */
package element.schema;

import finder.ViewFinder;

public abstract class FieldType extends ViewFinder {
  public FieldType(int id) {
    super(id);
  }
}
