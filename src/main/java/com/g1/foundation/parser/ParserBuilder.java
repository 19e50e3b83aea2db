package com.g1.foundation.parser;

/**
 * <p>I am an interface for the construction of {@link Parser} classes.
 * The construction process solely involves the addition of sub-parsers
 * to an instance.  It is the responsibility of the implementing class to
 * implement the {@link Parser#match(List)} implementation required to
 * implement its logical operation.</p>
 *
 *
 */
public interface ParserBuilder {
  /**
   * Subparsers keep the order they are added in, and a sequence runs them in that order.
   */
  public void addParser(Parser parser);
  public Parser getParser();
}
