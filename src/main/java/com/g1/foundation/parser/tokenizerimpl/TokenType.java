package com.g1.foundation.parser.tokenizerimpl;

/**
 * Represents a particular type of token.
 */
public class TokenType {
    /**
     * equals is not overridden, so two instances with the same name are still unequal.
     */
    protected String name;

    public TokenType(String name) {
        this.name = name;
    }
}
