package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Token;
import com.g1.foundation.parser.Tokenizer;

/**
 * Reads the longest registered symbol, such as "<=" rather than "<", as a
 * WordToken. Every single character is a symbol already.
 */
public class SymbolState implements TokenizerState {
    protected SymbolRootNode symbols = new SymbolRootNode();

    public Token nextToken(Tokenizer.Tokenizable tokenizable, int firstChar,
            TokenizerImpl t) {
        return new WordToken(symbols.nextSymbol(tokenizable, firstChar));
    }

    /**
     * Registers a multi-character symbol. Its first character must also be routed
     * to this state with TokenizerImpl.setCharacterState.
     */
    public void add(String s) {
        symbols.add(s);
    }
}
