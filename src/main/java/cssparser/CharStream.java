/*
 * Reads characters from a reader into a ring buffer and records each one's line and column, so a
 * tokenizer can take the current token's text and step back over characters. fillAndRead pulls raw
 * text in chunks into nextCharBuf, copies one char to buffer at bufpos and updates line and
 * column. readChar replays chars given back by backup, or starts a fresh token and calls
 * fillAndRead. tokenBegin, bufpos and available are shared by every method and mark the token
 * start, the last char read and the limit of free space.
 */
package cssparser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import logging.LogTarget;
import readers.BufferedCharReader;
import streams.StreamUtil;
import validation.Checks;

/**
 * A character stream that buffers characters read from a reader and tracks their line and column positions.
 */
public final class CharStream
{
    public final Reader reader;
    /**
     * The CR and LF flags make the next char start a new line, so CR LF counts as one line break.
     */
    public boolean prevCharIsCr = false;
    public boolean prevCharIsLf = false;
    public char[] buffer;
    public int bufferSize;
    public int available;
    public int tokenBegin = 0;
    /** Position in buffer. */
    public int bufpos = -1;
    public int[] bufline;
    public int[] bufcolumn;
    /** Line number. */
    public int line;
    /** Column number. */
    public int column = 0;
    public int nextCharInd = -1;
    public final char[] nextCharBuf;
    /**
     * inBuf counts chars given back by backup, which are replayed before more input is read;
     * maxNextCharInd is how far nextCharBuf is filled.
     */
    public int inBuf = 0;
    public int maxNextCharInd = 0;

    /**
     * Constructor.
     * 
     * @param reader The reader to read from.
     */
    public CharStream(final InputStreamReader reader)
    {
        bufferSize = 4096;
        int startline = 1;
        Checks.checkNumber(startline, "StartLine");
        line = startline;
        int startcolumn = 1;
        Checks.checkNumber(startcolumn, "StartColumn");
        column = startcolumn - 1;
        available = this.bufferSize;

        this.buffer = new char[this.bufferSize];
        this.bufline = new int[this.bufferSize];
        this.bufcolumn = new int[this.bufferSize];
        this.nextCharBuf = new char[this.bufferSize];

        Checks.checkNumber(this.bufferSize, "BufferSize");
        Checks.checkNotNull(reader, "Reader");

        Reader actualReader;
        if (reader != null)
        {
          LogTarget log = StreamUtil.LOG;
          actualReader = new BufferedCharReader(reader);
        }
        else
        {
          LogTarget log = StreamUtil.LOG;
         actualReader = reader;
        }
        this.reader = actualReader;
    }

    /**
     * Grows every array by 2048 and moves the current token to index 0. With wrapAround the token
     * runs past the end of the ring: for size 4096, tokenBegin 4000 and bufpos 50, it copies 96
     * tail chars and then 50 head chars, so bufpos becomes 146.
     */
    public final void expandBuff(boolean wrapAround) {
        int newBufSize = bufferSize + 2048;
        char[] newBuffer = new char[newBufSize];
        int[] newBufLine = new int[newBufSize];
        int[] newBufColumn = new int[newBufSize];

        try {
            if (wrapAround) {
                System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
                System.arraycopy(buffer, 0, newBuffer, bufferSize - tokenBegin, bufpos);
                buffer = newBuffer;

                System.arraycopy(bufline, tokenBegin, newBufLine, 0, bufferSize - tokenBegin);
                System.arraycopy(bufline, 0, newBufLine, bufferSize - tokenBegin, bufpos);
                bufline = newBufLine;

                System.arraycopy(bufcolumn, tokenBegin, newBufColumn, 0, bufferSize - tokenBegin);
                System.arraycopy(bufcolumn, 0, newBufColumn, bufferSize - tokenBegin, bufpos);
                bufcolumn = newBufColumn;

                bufpos += (bufferSize - tokenBegin);
            } else {
                System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
                buffer = newBuffer;

                System.arraycopy(bufline, tokenBegin, newBufLine, 0, bufferSize - tokenBegin);
                bufline = newBufLine;

                System.arraycopy(bufcolumn, tokenBegin, newBufColumn, 0, bufferSize - tokenBegin);
                bufcolumn = newBufColumn;

                bufpos -= tokenBegin;
            }
        } catch (Exception e) {
            throw new Error("Something went wrong", e);
        }

        available = (bufferSize += 2048);
        tokenBegin = 0;
    }

    public final void backup(int amount) {
        inBuf += amount;
        // Steps back across the ring: in a 4096 buffer, bufpos 1 backed up by 3 becomes 4094.
        if ((bufpos -= amount) < 0) {
            bufpos += bufferSize;
        }
    }

    /**
     * Reads a char from the stream.
     * 
     * @throws IOException
     */
    public final char readChar() throws IOException
    {
        if (inBuf > 0)
        {
            --inBuf;
            if (++bufpos == bufferSize)
                bufpos = 0;

            tokenBegin = bufpos;
            return buffer[bufpos];
        }
        tokenBegin = 0;
        bufpos = -1;
        return fillAndRead();
    }

    public final String getImage() {
        if (bufpos >= tokenBegin) {
            return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
        } else {
            // The token wraps past the ring end, so its tail from tokenBegin is joined with the
            // head up to bufpos.
            return new String(buffer, tokenBegin, bufferSize - tokenBegin) +
                    new String(buffer, 0, bufpos + 1);
        }
    }

    public final char[] getSuffix(int len) {
        char[] ret = new char[len];
        if ((bufpos + 1) >= len) {
            System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
        } else {
            // Wrapped case: bufpos 2 and len 5 take 2 chars from the buffer's end, then 3 from its
            // start.
            System.arraycopy(buffer, bufferSize - (len - bufpos - 1), ret, 0, len - bufpos - 1);
            System.arraycopy(buffer, 0, ret, len - bufpos - 1, bufpos + 1);
        }
        return ret;
    }

    public final char fillAndRead() throws IOException {
        if (inBuf > 0) {
            --inBuf;
            if (++bufpos == bufferSize) {
                bufpos = 0;
            }
            return buffer[bufpos];
        }

        // At the free-space limit, the code reuses the slots before tokenBegin when the token
        // began past the middle and grows the buffer when it began earlier. Otherwise it widens
        // available back to the buffer end or up to tokenBegin.
        if (++bufpos == available) {
            if (available == bufferSize) {
                if (tokenBegin > (bufferSize / 2)) {
                    bufpos = 0;
                    available = tokenBegin;
                } else {
                    expandBuff(false);
                }
            } else if (available > tokenBegin) {
                available = bufferSize;
            } else if ((tokenBegin - available) < (bufferSize / 2)) {
                expandBuff(true);
            } else {
                available = tokenBegin;
            }
        }

        if (++nextCharInd >= maxNextCharInd) {
            final Reader localReader = reader;

            // A full 4096-char chunk buffer restarts at 0; otherwise the read appends after the
            // chars already held.
            if (maxNextCharInd == 4096) {
                maxNextCharInd = nextCharInd = 0;
            }

            try {
                int i = localReader.read(nextCharBuf, maxNextCharInd, 4096 - maxNextCharInd);
                // End of input closes the reader and is reported as an IOException.
                if (i == -1) {
                    localReader.close();
                    throw new IOException("EOF in JavaCharStream");
                }
                maxNextCharInd += i;
            } catch (IOException e) {
                // On a failed read, bufpos steps back so the slot taken for this char is not
                // counted; at slot 0 the current line and column are recorded there instead.
                if (bufpos != 0) {
                    --bufpos;
                    backup(0);
                } else {
                    bufline[bufpos] = line;
                    bufcolumn[bufpos] = column;
                }
                throw e;
            }
        }

        char c = nextCharBuf[nextCharInd];
        buffer[bufpos] = c;

        column++;

        // After LF, the new char starts the next line. After CR it does too, unless it is the LF
        // of a CR LF pair, which defers the break to the char after it.
        if (prevCharIsLf) {
            prevCharIsLf = false;
            column = 1;
            line += 1;
        } else if (prevCharIsCr) {
            prevCharIsCr = false;
            if (c == '\n') {
                prevCharIsLf = true;
            } else {
                column = 1;
                line += 1;
            }
        }

        switch (c) {
            case '\r':
                prevCharIsCr = true;
                break;
            case '\n':
                prevCharIsLf = true;
                break;
            case '\t':
                // Tabs move to the next multiple of 8: a tab read with column at 2 goes to 3, back
                // to 2, then to 8.
                column--;
                column += 8 - (column % 8);
                break;
            default:
                break;
        }

        bufline[bufpos] = line;
        bufcolumn[bufpos] = column;

        return c;
    }
}
