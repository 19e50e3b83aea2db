package com.g1.foundation.parser;

/**
 * A Tokenizer is a component that can consume an input stream
 * and return a {@link Token} to the {@link ParseScenario#consumeNextToken()}
 * class.
 *
 */
public interface Tokenizer {
	public static interface Tokenizable {
		public int nextCharacter();
		public void rewind();
		public void rewind(int numberOfPlaces);
	}
	
	/**
	 * Null means no token, and TerminalParser then drops the scenario.
	 */
	public Token nextToken(Tokenizable in) ;
	
}
