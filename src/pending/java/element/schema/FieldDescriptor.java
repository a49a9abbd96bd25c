/*
 * Read-only field description: its name, optionality, type, index, and indexed access to child
 * names, descriptors and set flags.
 */
package element.schema;

import finder.ViewFinder;

public abstract interface FieldDescriptor {
  abstract public String getName();
  abstract public boolean isOptional();
  abstract public ViewFinder getType();
  abstract public int getIndex();
  abstract public String getNameAt(int index);
  abstract public FieldDescriptor getChild(int index);
  abstract public boolean isSet(int index);
}
