/*
 * Chooses a TokenizerState from a 256-entry table indexed by the first character read, and that
 * state reads the rest of the token.
 */
package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Token;
import com.g1.foundation.parser.Tokenizer;

/**
 * Default tokenizer implementation. Splits words on whitespace and treats
 * commas as symbols.
 */
public class TokenizerImpl implements Tokenizer {
    protected static final int DEFAULT_SYMBOL_MAX = 4;

    protected TokenizerState[] characterState = new TokenizerState[256];

    protected SymbolState symbolState = new SymbolState();

    protected WhitespaceState whitespaceState = new WhitespaceState();

    protected WordState wordState = new WordState();

    public TokenizerImpl() {
        // Order matters because later ranges overwrite earlier ones: every character starts as a
        // word character, control characters and space become whitespace, and comma becomes a
        // symbol.
        setCharacterState(0, 255, wordState());
        setCharacterState(0, ' ', whitespaceState());
        setCharacterState(',', ',', symbolState());
    }

    public Token nextToken(Tokenizable tokenizable) {
        int c = tokenizable.nextCharacter();

        // Characters outside 0 to 255, including a negative end-of-input value, give null instead
        // of a token.
        return ((c >= 0 && c < characterState.length) ? characterState[c]
                .nextToken(tokenizable, c, this) : null);
    }

    public void setCharacterState(int from, int to,
            TokenizerState state) {
        // Indices outside the table are skipped without error.
        for (int i = from; i <= to; i++)
            if (i >= 0 && i < characterState.length)
                characterState[i] = state;
    }

    public SymbolState symbolState() {
        return symbolState;
    }

    public WhitespaceState whitespaceState() {
        return whitespaceState;
    }

    public WordState wordState() {
        return wordState;
    }
}
