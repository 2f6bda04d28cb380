/*
 * Names a field together with a map of properties. Two descriptors are equal when both name and
 * properties are equal, and the hash is the name hash times 31 plus the map hash.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
  public final String name;
  public final Map properties;

  public FieldDescriptor(Map properties, String name)
  {
    this.name = name;
    this.properties = properties;
  }


  public static FieldDescriptor of(String name)
  {
    return new FieldDescriptor(Collections.EMPTY_MAP, name);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (!(o instanceof FieldDescriptor))
      return false;
    final FieldDescriptor other = (FieldDescriptor) o;
    return this.name.equals(other.name) && this.properties.equals(other.properties);
  }

  @Override
  public final int hashCode()
  {
    int h = (this.name.hashCode() * 31);
    return h + this.properties.hashCode();
  }

  @Override
  public final String toString()
  {
    // Shows only the property values, not their keys.
    return "FieldDescriptor{" + "name=" + this.name + ", properties=" + this.properties.values() + '}';
  }

}
