package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Token;
import com.g1.foundation.parser.Tokenizer;

/**
 * A TokenizerState is used to parse a token stream. It is given a tokenizable
 * and a previously consumed character and it should determine the appropriate
 * type of token to return (or null).
 */
public interface TokenizerState {
    /**
     * firstChar has already been read. t lets a state ask for the following token after skipping
     * input.
     */
    public Token nextToken(Tokenizer.Tokenizable tokenizable,
            int firstChar, TokenizerImpl t);
}
