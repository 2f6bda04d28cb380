/*
 * Marker for parse tree nodes; it adds nothing beyond Serializable.
 */
package cssparser;

import java.io.Serializable;

public interface Node extends Serializable
{
}
