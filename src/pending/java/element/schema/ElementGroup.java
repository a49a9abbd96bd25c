/*
 * Registers the named elements of a group in parallel lists. addElement first checks the name
 * against a set, then appends the name, its descriptor, an empty tag list and a false flag. As a
 * result, index i in every list refers to the same element.
 */
package element.schema;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.EmptyList;

public final class ElementGroup {
  public final String name;
  public final ArrayList nameList;
  public final HashSet nameSet;
  public final ArrayList descriptors;
  public final ArrayList values;
  public final ArrayList flags;

  public ElementGroup(String name) {
    this.name = name;
    this.nameList = new ArrayList();
    this.nameSet = new HashSet();
    this.descriptors = new ArrayList();
    this.values = new ArrayList();
    this.flags = new ArrayList();
  }

  public static void addElement(
      ElementGroup $this, String name, FieldDescriptor elemDescriptor) {
    ElementGroup element = $this;
    EmptyList elemTags =EmptyList.INSTANCE;
    // HashSet.add returns false for a repeated name, so a duplicate throws before any list changes
    // and the lists stay the same length.
    if (!$this.nameSet.add(name)) {
       throw new IllegalArgumentException(("Element with name '" + name + "' is already registered in " + ($this.name)).toString());
    } else {
      element.nameList.add(name);
      element.descriptors.add(elemDescriptor);
      element.values.add(elemTags);
      element.flags.add(false);
    }
  }
}
