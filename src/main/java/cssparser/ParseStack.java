/*
 * Keeps parse nodes on a stack with nested marks, so the nodes pushed since a mark can become
 * children of a new node. top counts the nodes and mark is where the current open node began.
 * marks saves outer marks, which splice, trimToMark, or pop (when top falls below mark) restore.
 */
package cssparser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A stack of parse nodes with marks, used while building the parse tree.
 */
public final class ParseStack implements Serializable
{

  public int top, mark;
  public ArrayList nodes;
  public ArrayList marks;
  public final int mode;

  public ParseStack(int mode)
  {
    this.mode = mode;
  }

  public void mark(ParseNode node)
  {
    marks.add(mark);
    mark = top;
  }

  public void trimToMark()
  {
      // trim to mark point
      while (top > mark) {
        pop();
      }
      mark = ((Integer) marks.remove(marks.size() - 1));
  }

  /**
   * Pops the top - mark nodes above the mark, sets each one's parent and adds it at a descending
   * child index. With mark 2 and top 5, the three nodes land at indices 2, 1, 0 in push order;
   * node is then pushed.
   */
  public final void splice(ParseNode node)
  {
    int marksTop;
    int targetCursor;
    ArrayList spliceSource;
    ArrayList marksSrc;
    Node spliceValue;

    switch (mode)
    {
    case 0:
      marksSrc = marks;
      targetCursor = top - mark;
      marksTop = marksSrc.size() - 1;
      mark = (Integer) marksSrc.remove(marksTop);

      while (targetCursor > 0)
      {
        int cursorLeft = targetCursor - 1;
        spliceValue = pop();

        ((ParseNode) spliceValue).parent = node;
        node.addChild(spliceValue, cursorLeft);

        targetCursor = cursorLeft; 
      }

      nodes.add(node);
      top += 1;
      break;

    default:
      spliceSource = nodes;
      marksSrc = marks;
      targetCursor = top - mark;

      marksTop = marksSrc.size() - 1;
      mark = (Integer) marksSrc.remove(marksTop);

      while (targetCursor > 0)
      {
        int cursorLeft = targetCursor - 1;
        top -= 1;
        if (top < mark)
        {
          mark = (Integer) marksSrc.remove(marksSrc.size() - 1);
        }
        spliceValue = (Node) spliceSource.remove(spliceSource.size() - 1);

        ((ParseNode) spliceValue).parent = node;
        node.addChild(spliceValue, cursorLeft);
        targetCursor = cursorLeft;
      }

      spliceSource.add(node);
      top += 1;
    }
  }

  public Node pop()
  {
    top -= 1;
    if (top < mark)
    {
      mark = (Integer) marks.remove(marks.size() - 1);
    }
    return (Node)nodes.remove(nodes.size() - 1);
  }

}
