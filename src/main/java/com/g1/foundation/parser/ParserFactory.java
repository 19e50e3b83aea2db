/*
 * Static factory methods that build repetition, sequence, alternation and terminal parsers. Each
 * has a variant that also sets a tokenization mode before returning the parser.
 */
package com.g1.foundation.parser;

public final class ParserFactory {

  /**
   * The private constructor prevents instantiation, so the class is used only through its static
   * methods.
   */
  private ParserFactory(){}

  /**
   * maxOccurrences limits iterations, and a negative value means no limit. With 0, only the input
   * scenarios are output. With 2, the output is the input plus the results of up to two
   * iterations.
   */
  public static Parser createRepetition(Parser repeatedParser, int maxOccurrences, OutputAssembler assembler) {
    return new RepetitionParser(repeatedParser, maxOccurrences, assembler);
  }
  
  public static Parser createRepetition(String tokenizationMode, Parser repeatedParser, int maxOccurrences, OutputAssembler assembler) {
    RepetitionParser parser = new RepetitionParser(repeatedParser, maxOccurrences, assembler);
    parser.setTokenizationMode(tokenizationMode);
    return parser;
  } 

  /**
   * This returns a builder: callers add subparsers with addParser, then call getParser, which
   * returns the same object.
   */
  public static ParserBuilder createSequence(OutputAssembler assembler){
    return new SequenceParserBuilder(assembler);
  }
  
  /**
   * A null mode behaves like the variant without a mode, because the tokenization helpers skip
   * null.
   */
  public static ParserBuilder createSequence(String tokenizationMode, OutputAssembler assembler){
    SequenceParserBuilder builder = new SequenceParserBuilder(assembler);
    builder.setTokenizationMode(tokenizationMode);
    return builder;
  }

  public static ParserBuilder createAlternation(OutputAssembler assembler){
    return new AlternationParserBuilder(assembler);
  }

  public static ParserBuilder createAlternation(String tokenizationMode, OutputAssembler assembler){
    AlternationParserBuilder builder = new AlternationParserBuilder(assembler);
    builder.setTokenizationMode(tokenizationMode);
    return builder;
  }
  
  /**
   * I create a {@link Parser} that consumes a single token from each input scenario
   * and pushes it onto that scenario's stack.
   * 
   * @return parser
   */
  public static Parser createTerminal(OutputAssembler assembler){
    return new TerminalParser(assembler);
  }

  /**
   * The terminal sets the mode on each scenario as it consumes a token, rather than through the
   * shared helper.
   */
  public static Parser createTerminal(String tokenizationMode, OutputAssembler assembler){
  	TerminalParser parser = new TerminalParser(assembler);
  	parser.setTokenizationMode(tokenizationMode);
    return parser;
  }
}
