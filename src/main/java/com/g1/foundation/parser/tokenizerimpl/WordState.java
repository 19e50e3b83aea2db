/*
 * Reads a word made of consecutive word characters, and can end it at a delimiter that is stored
 * in the WordToken. Characters go into a growing buffer. The first character that is neither a
 * word character nor a delimiter is pushed back for the next token, while a delimiter is consumed.
 */
package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Token;
import com.g1.foundation.parser.Tokenizer;

public class WordState implements TokenizerState {
    /**
     * Starting capacity; checkBufLength doubles it, so writing index 16 grows it from 16 to 32.
     */
    protected char[] charbuf = new char[16];

    protected boolean[] wordChar = new boolean[256];

    protected boolean[] delimiterChar = new boolean[256];

    private boolean _shouldReturnEmptyTokens;

    public WordState() {
        setWordChars(0, 255, true);
        setWordChars(',', ',', false);
        // Order matters: every character starts as a word character, then comma and 0 through
        // space are removed, matching TokenizerImpl's table. No delimiters are set by default.
        setWordChars(0, ' ', false);
        setShouldReturnEmptyTokens(false);
    }

    protected void checkBufLength(int i) {
        if (i >= charbuf.length) {
            char[] nb = new char[charbuf.length * 2];
            System.arraycopy(charbuf, 0, nb, 0, charbuf.length);
            charbuf = nb;
        }
    }

    public Token nextToken(Tokenizer.Tokenizable tokenizable, int c,
            TokenizerImpl t) {
        int i = 0;
        int delim = -1;

        while (isWordChar(c) || isDelimiterChar(c)) {
            checkBufLength(i);

            // A delimiter ends the word and is consumed with it
            if (isDelimiterChar(c)) {
                delim = c;
                // Setting c to -1 skips the rewind below, so the delimiter is not read again.
                c = -1;
                break;
            }

            charbuf[i++] = (char) c;
            c = tokenizable.nextCharacter();
        }

        if (c >= 0)
            tokenizable.rewind();

        // This happens when the first character is a delimiter or not a word character. For
        // example, with '-' set as a delimiter, "-x" drops the '-' and goes on to read x, unless
        // empty tokens are enabled.
        if (i == 0 && !_shouldReturnEmptyTokens)
            return t.nextToken(tokenizable);

        String text = String.copyValueOf(charbuf, 0, i);

        if (delim >= 0)
            return new WordToken(text, (char) delim);
        return new WordToken(text);
    }

    public void setShouldReturnEmptyTokens(
            boolean shouldReturnEmptyTokens) {
        _shouldReturnEmptyTokens = shouldReturnEmptyTokens;
    }

    public void setWordChars(int from, int to, boolean b) {
        for (int i = from; i <= to; i++)
            if (i >= 0 && i < wordChar.length)
                wordChar[i] = b;
    }

    public void setWordDelimiters(int from, int to,
            boolean b) {
        for (int i = from; i <= to; i++)
            if (i >= 0 && i < delimiterChar.length)
                delimiterChar[i] = b;
    }

    protected boolean isWordChar(int c) {
        return c >= 0 && c < wordChar.length ? wordChar[c] : false;
    }

    protected boolean isDelimiterChar(int c) {
        return c >= 0 && c < delimiterChar.length ? delimiterChar[c] : false;
    }
}
