package com.g1.foundation.parser;

import java.util.List;

/**
 * <p>I am an assembler that works with a particular parsing construct's
 * {@link com.g1.foundation.parser.Parser#match(List)}
 * to communicate results.
 * </p>
 *
 * <p>The {@link #startAssembly} method is called before the construct matches
 * its input scenarios, and the {@link #finishAssembly} method is called with the
 * scenarios the construct produced, returning the scenarios the construct outputs.</p>
 */
public interface OutputAssembler {

  /**
   * <p>I initialize an assembly. The implementation may query or manipulate
   * the scenarios' stacks using
   * {@link ParseScenario#peek},
   * {@link ParseScenario#pop}, or
   * {@link ParseScenario#push}.</p>
   *
   * @param parser the calling parser
   * @param parseStates the scenarios passed to the calling {@link com.g1.foundation.parser.Parser}
   */
  public void startAssembly(Parser parser, List parseStates);

  /**
   * <p>I finish the assembly of the output scenarios, giving the implementation
   * a chance to complete the output object and assemble it into the
   * appropriate slot in a larger object, typically by popping elements
   * off a scenario's stack and pushing an element representing the
   * successful match by the construct.</p>
   *
   * @param parser the calling parser
   * @param outputParseStates the scenarios produced by the calling parser
   * @return the scenarios the calling parser outputs
   */
  public List finishAssembly(Parser parser, List outputParseStates);

}
