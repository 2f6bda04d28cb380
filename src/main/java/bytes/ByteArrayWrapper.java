/*
 * Wraps a byte array so it acts as a value: equality and hashing follow the array's length and
 * contents, not its identity. The array is stored by reference, so later writes through the
 * caller's array change equals and hashCode results.
 */
package bytes;

import arrays.ArrayRanges;
import hashcode.HashBuilder;
import sources.FileSources;
import tostring.ToStringBuilder;
import validation.Checks;

/**
 * Wrapper class around a byte array.
 * 
 * <p>
 * Instances of this class are equal if they have the same length and equal
 * contents.
 */
public final class ByteArrayWrapper
{

  public final byte[] data;
  public final int length;

  public ByteArrayWrapper(byte[] bytes)
  {
    this.length = bytes.length;
    Checks.checkArrayRange(bytes, 0, length);
    this.data = bytes;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
    {
      return true;
    }

    if (other == null || !ByteArrayWrapper.class.equals(other.getClass()))
    {
      return false;
    }

    final ByteArrayWrapper otherWrapper = (ByteArrayWrapper) other;
    // Equal only when the helper finds that the two ranges hold the same bytes, each range
    // starting at 0 with its own length.
    return ArrayRanges.rangesEqual(this.data, this.length, otherWrapper.data, otherWrapper.length);
  }

  @Override
  public final int hashCode()
  {
    HashBuilder hash = new HashBuilder(this);
    hash.begin();
    int arrayHash;
    if (data == null)
    {
      arrayHash = 129;
    }
    else
    {
      Checks.checkArrayRange(data, 0, length);
      // Seed 17 is folded with every byte in order, and the result is merged into the builder's
      // running hash.
      arrayHash = 17;
      for (int i = 0; i < length; i++)
      {
        arrayHash = FileSources.combine(arrayHash, data[i]);
      }
    }
    hash.hash = FileSources.combine(hash.hash, arrayHash);
    return hash.getHashCode();
  }

  @Override
  public final String toString()
  {
    ToStringBuilder tost = new ToStringBuilder(this);
    tost.appendInt(this.data.length, "byte[]#");
    // Offset is always reported as 0 and IsCopy as false.
    tost.appendInt(0, "Offset");
    tost.appendInt(this.length, "Length");
    tost.appendBoolean("IsCopy", false);
    return tost.build();
  }

}
