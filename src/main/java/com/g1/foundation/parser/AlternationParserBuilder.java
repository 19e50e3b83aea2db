/*
 * Matches each registered alternative against its own clone of the input scenarios and
 * concatenates the scenarios every alternative returns, in the order the alternatives were added.
 * The tokenization mode, if set, is applied to the input scenarios before cloning, so each clone
 * starts with that mode. The mode is then restored on the combined output after finishAssembly.
 * startAssembly receives the caller's original list, and finishAssembly receives the combined
 * list.
 */
package com.g1.foundation.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * I am a parser that may match one of several parser alternatives specified by {@link #addParser}.
 * <p>Each alternative is matched against its own clone of the input scenarios, and the
 * scenarios matched by all alternatives are combined into my output.</p>
 */
public class AlternationParserBuilder implements ParserBuilder, Parser {

  private static final Log log = LogFactory.getLog(AlternationParserBuilder.class);
  /**
   * Alternatives run in insertion order. Adding the same parser twice makes it run twice and
   * contribute its matches twice.
   */
  private List _alternateParsers = new ArrayList();
  private OutputAssembler _assembler;
  private String _tokenizationMode;

  public AlternationParserBuilder(OutputAssembler assembler) {
		_assembler = assembler;
  }

  public void setTokenizationMode(String tokenizationMode){
    _tokenizationMode = tokenizationMode;
  }

  public List match(List parseStates) {
    _assembler.startAssembly(this, parseStates);
    List outputScenarios = new ArrayList();
		if (log.isDebugEnabled()){
    	log.debug("OutputAssembler = " + _assembler + ", number of alternating parsers = " + _alternateParsers.size());
    }
		Iterator iterator = _alternateParsers.iterator();
		// This must happen before cloning so that every clone copies a mode stack that already has
		// this mode on top.
		ParserUtilities.configureScenarioTokenization(parseStates, _tokenizationMode);
		while (iterator.hasNext()) {
			// Fresh clones for each alternative keep one alternative's consumed tokens and stack
			// pushes from leaking into the next alternative or into the caller's scenarios.
			List states = ParserUtilities.cloneParseScenarios(parseStates);
			Parser parser = (Parser) iterator.next();
			if (log.isTraceEnabled()){
				log.trace("Current parser = " + parser);
				log.trace("Candidate scenarios = ");
				ParserUtilities.traceScenarios(log, states);
			}
			states = parser.match(states);
			// An alternative that matches nothing adds nothing, so if no alternative matches, the
			// output is empty.
			outputScenarios.addAll(states);
			if (log.isTraceEnabled()){
				log.trace("Matched scenarios = ");
				ParserUtilities.traceScenarios(log, states);
			}
		}
    outputScenarios = _assembler.finishAssembly(this, outputScenarios);
    // This undoes the mode on the output scenarios, which carry the mode that was set on the
    // clones.
    ParserUtilities.restoreScenarioTokenization(outputScenarios, _tokenizationMode);
    return outputScenarios;
  }

  public void addParser(Parser parser) {
    _alternateParsers.add(parser);
  }

  public Parser getParser() {
    return this;
  }

  /**
   * <p>I override toString() for logging/debugging.</p>
   * @return toString
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("[Alternation assembler = " + _assembler + ", ");
    Iterator iterator = _alternateParsers.iterator();
    int parserIndex = 0;
    while (iterator.hasNext()) {
      sb.append("Parser (" + parserIndex + ") = " + iterator.next());
      parserIndex ++;
    }
    sb.append(']');
    return sb.toString();
  }

}
