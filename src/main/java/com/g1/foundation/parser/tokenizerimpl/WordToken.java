/*
 * Holds a word and, optionally, the delimiter that ended it.
 */
package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Token;

/**
 * Used by the default tokenizer to store words.
 */
public class WordToken implements Token {
    private String _word;
    private char _delimiter;
    private boolean _hasDelimiter;

    /**
     * Without a delimiter, _delimiter stays char 0 and hasDelimiter returns false.
     */
    public WordToken(String word) {
        _word = word;
    }

    public WordToken(String word, char delimiter) {
        _word = word;
        _delimiter = delimiter;
        _hasDelimiter = true;
    }

    public String getWord() {
        return _word;
    }

    public boolean hasDelimiter() {
        return _hasDelimiter;
    }

    public char getDelimiter() {
        return _delimiter;
    }

    public String toString() {
        return "[Word = " + getWord() + ", Delim = " + getDelimiter() + ']';
    }

    public boolean equals(Object o) {
        if (!(o instanceof WordToken))
            return false;

        WordToken rhs = (WordToken) o;

        // Compares only the word and the delimiter, so a token with no delimiter equals one whose
        // delimiter is char 0; the word must be non-null here and in hashCode.
        return getWord().equals(rhs.getWord())
                && getDelimiter() == rhs.getDelimiter();
    }

    public int hashCode() {
        // Adds the delimiter's char value to the word's hash, so equal tokens get equal hashes.
        return getWord().hashCode() + getDelimiter();
    }
}
