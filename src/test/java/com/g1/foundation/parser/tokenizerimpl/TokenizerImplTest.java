/*
 * Tests TokenizerImpl by reading text through a ParseScenarioImpl, as a parser would. It covers
 * splitting on whitespace and commas, longest-match symbols, and word delimiters with optional
 * empty tokens. JUnit makes a new instance for each test, so each test configures its own
 * tokenizer.
 */
package com.g1.foundation.parser.tokenizerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.g1.foundation.parser.ParseScenarioImpl;
import com.g1.foundation.parser.Token;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TokenizerImplTest {
    private TokenizerImpl tokenizer = new TokenizerImpl();

    /**
     * Reads text through a scenario, as a parser does, up to the null that
     * ends it.
     */
    private List read(String text) {
        ParseScenarioImpl scenario = new ParseScenarioImpl(text);
        scenario.registerTokenizer("test", tokenizer);
        scenario.setTokenizationMode("test");
        List tokens = new ArrayList();
        Token token;
        while ((token = scenario.consumeNextToken()) != null)
            tokens.add(token);
        // Reading past the end keeps returning null.
        assertNull(scenario.consumeNextToken());
        // The null at the end is not counted as a consumed token.
        assertEquals(tokens.size(), scenario.getNumberOfTokensConsumed());
        return tokens;
    }

    private static WordToken word(String text) {
        return new WordToken(text);
    }

    @Test
    public void splitsWordsOnWhitespaceAndCommas() {
        // Each comma is a token of its own, even two in a row, while surrounding whitespace yields
        // none.
        assertEquals(Arrays.asList(word("alpha"), word(","), word("beta"), word(","), word(","), word("gamma")),
                read("  alpha, beta\t,,gamma \n"));
        // Empty text yields no tokens at all.
        assertEquals(Arrays.asList(), read(""));
    }

    @Test
    public void readsTheLongestRegisteredSymbol() {
        tokenizer.setCharacterState('<', '>', tokenizer.symbolState());
        // Taking '<', '=' and '>' out of the word characters stops them from joining a
        // neighbouring word.
        tokenizer.wordState().setWordChars('<', '>', false);
        tokenizer.symbolState().add("<=>");
        // Only "<=>" is registered, so "<=" falls back to "<": at "<=x" the 'x' and then '=' are
        // pushed back, and at the final "<=" only '=' is.
        assertEquals(Arrays.asList(word("a"), word("<=>"), word("b"), word("<"), word("="), word("x"), word("<"), word("=")),
                read("a<=>b<=x<="));
    }

    @Test
    public void keepsWordDelimitersAndEmptyTokens() {
        // ';' ends a word and is kept as that token's Delim; "a", ended by a space, keeps \0, and
        // the leading ';' yields no token.
        tokenizer.wordState().setWordDelimiters(';', ';', true);
        assertEquals(Arrays.asList(word("a"), new WordToken("b", ';'), word("c")), read(";a b;c"));
        tokenizer.wordState().setShouldReturnEmptyTokens(true);
        // With empty tokens on, the leading ';' and the ';;' each yield an empty word ended by
        // ';'.
        assertEquals(Arrays.asList(new WordToken("", ';'), new WordToken("a", ';'), new WordToken("", ';'), word("b")),
                read(";a;;b"));
    }
}
