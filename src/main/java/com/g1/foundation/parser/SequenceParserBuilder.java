package com.g1.foundation.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * I implement an aggregate {@link Parser} compound grammar element made
 * up of multiple simpler elements.  My parsing process is
 * to apply each subparser in turn and drop any
 * parse scenarios that fail to match.
 *
 *
 */
public class SequenceParserBuilder implements ParserBuilder, Parser {

  private static final Log log = LogFactory.getLog(SequenceParserBuilder.class);
  private List _sequencedParsers = new ArrayList();
  private OutputAssembler _assembler;
  private String _tokenizationMode;

  /**
   * The assembler's {@link OutputAssembler#startAssembly(Parser, List)} is invoked before
   * the sequence runs and {@link OutputAssembler#finishAssembly(Parser, List)} after it completes.
   * @param assembler
   */
  public SequenceParserBuilder(OutputAssembler assembler) {
      _assembler = assembler;
  }

  
  public void setTokenizationMode(String tokenizationMode){
    _tokenizationMode = tokenizationMode;
  }
  
  /**
   * <p>I iterate through all of my sequenced parsers in order, passing in
   * the parser states from one parser to the next.  I stop early once
   * no scenario remains.</p>
   *
   * @param parserStates
   */
  public List match(List parserStates) {
    // The same list and scenario objects are handed on, not clones, so each subparser may modify
    // the scenarios the caller passed in.
    List outputStates = parserStates;
    _assembler.startAssembly(this, parserStates);
    if (log.isDebugEnabled()){
      log.debug("OutputAssembler = " + _assembler + ", number of sequenced parsers = " + _sequencedParsers.size());
    }
    ParserUtilities.configureScenarioTokenization(outputStates, _tokenizationMode);
    for (int i = 0; i < _sequencedParsers.size() ; i++){
	    // Once no scenario survives, later subparsers are skipped. An empty input calls none of
	    // them, and with no subparsers the input goes straight to finishAssembly.
	    if (outputStates.size() <= 0) {
	        break;
	    }
	    Parser parser = (Parser)_sequencedParsers.get(i);
	    if (log.isTraceEnabled()){
	      log.trace("Current parser = " + parser);
	      log.trace("Candidate scenarios = ");
	      ParserUtilities.traceScenarios(log, outputStates);
      }
      // Each subparser's result becomes the next one's input, so a scenario dropped here is gone
      // for the rest of the sequence.
      outputStates = parser.match(outputStates);
	    if (log.isTraceEnabled()){
	      log.trace("Remaining scenarios = ");
	      ParserUtilities.traceScenarios(log, outputStates);
    	}
    }
    // finishAssembly may return a different list, and tokenization is restored on whatever it
    // returns.
    outputStates = _assembler.finishAssembly(this, outputStates);
    ParserUtilities.restoreScenarioTokenization(outputStates, _tokenizationMode);
    return outputStates;
  }

  /**
   * I add a parser to the end of the sequence.
   * Any parser that fails makes the entire sequence fail.
   * @param parser
   */
  public void addParser(Parser parser) {
      _sequencedParsers.add(parser);
  }


  public Parser getParser() {
    return this;
  }
  
  /**
   * <p>I override toString() for logging/debugging.</p>
   * @return toString
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("[Sequence assembler = " + _assembler + ", ");
    Iterator iterator = _sequencedParsers.iterator();
    int parserIndex = 0;
    while (iterator.hasNext()) {
        sb.append("Parser (" + parserIndex + ") = " + iterator.next());
        parserIndex ++;
    }
    sb.append(']');
    return sb.toString();
  }

}
