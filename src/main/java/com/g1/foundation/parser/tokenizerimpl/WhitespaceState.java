/*
 * Skips a run of whitespace characters and hands control back to the tokenizer, so whitespace
 * never becomes a token.
 */
package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Token;
import com.g1.foundation.parser.Tokenizer;

/**
 * Returns the next token once whitespace has finished.
 */
public class WhitespaceState implements TokenizerState {
    protected boolean[] whitespaceChar = new boolean[256];

    public WhitespaceState() {
        // This table is kept apart from TokenizerImpl's; both mark 0 through space.
        setWhitespaceChars(0, ' ', true);
    }

    public Token nextToken(Tokenizer.Tokenizable tokenizable, int aWhitespaceChar, TokenizerImpl t) {
        int c = aWhitespaceChar;

        while (isWhitespace(c))
            c = tokenizable.nextCharacter();

        // The first non-whitespace character is pushed back so that TokenizerImpl.nextToken reads
        // and dispatches it again; a negative value is not pushed back.
        if (c >= 0)
            tokenizable.rewind();
        
        return t.nextToken(tokenizable);
    }

    public void setWhitespaceChars(int from, int to,
            boolean b) {
        for (int i = from; i <= to; i++)
            if (i >= 0 && i < whitespaceChar.length)
                whitespaceChar[i] = b;
    }

    private boolean isWhitespace(int c) {
        return c >= 0 && c < whitespaceChar.length ? whitespaceChar[c] : false;
    }
}
