package com.g1.foundation.parser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>I am a parser supporting a "repeat" operation.</p>
 * <h3>Repetition Iteration</h3>
 * <p>For
 * each iteration of the parser, I retain the result
 * of each iteration's <code>match</code> and send it along to the
 * next loop of the parser.  The scenarios of every iteration, including
 * the input scenarios, are part of my output.  I stop when an iteration
 * produces no matches or when the maximum number of occurrences is reached;
 * a negative maximum means no limit.</p>
 */
public class RepetitionParser implements Parser {

	private static final Log log = LogFactory.getLog(RepetitionParser.class);
	private Parser _repeatedParser;
	private int _maxOccurrences; 
	private OutputAssembler _assembler;
	private String _tokenizationMode;
	
	/**
	 * <p>I configure the repetition parser
	 * and share the <code>repeatedParser</code> in all iterations.</p>
	 *
	 * @param repeatedParser the parser applied on each iteration
	 * @param maxOccurrences the maximum number of iterations, or a negative value for no limit
	 * @param assembler the output assembler
	 */
	public RepetitionParser(Parser repeatedParser, int maxOccurrences, OutputAssembler assembler) {
		 _repeatedParser = repeatedParser;
		 _maxOccurrences = maxOccurrences;
		 _assembler = assembler;
	}

	public void setTokenizationMode(String tokenizationMode){
		_tokenizationMode = tokenizationMode;
	}
	
	/**
	 * {@inheritDoc}
	 * @param parseStates 
	 */
	public List match(List parseStates) {
		// The output holds the input scenarios plus every iteration's result. Example: with
		// maxOccurrences 2 and one match per round, the output has the input, then the
		// one-repetition and two-repetition scenarios, and the repeated parser runs at most twice.
		List output = new ArrayList();
		_assembler.startAssembly(this, parseStates);
		List current = parseStates;
		int i = 0;
		if (log.isDebugEnabled()){
			log.debug("OutputAssembler = " + _assembler + ", max repetitions = " + _maxOccurrences);
		}
		// The mode is pushed on the input scenarios, so clones taken later inherit it.
		ParserUtilities.configureScenarioTokenization(current, _tokenizationMode);
		while (current.size() > 0) {
			if (log.isTraceEnabled()){
				log.trace("Match loop index = " + i);
				log.trace("Candidate scenarios = ");
				ParserUtilities.traceScenarios(log, current);
			}
			output.addAll(current);
			// With maxOccurrences 0 the input is returned without calling the repeated parser. A
			// negative limit relies on the repeated parser eventually returning an empty list.
			if ((_maxOccurrences >= 0) && (i >= _maxOccurrences)){
				break;
			}
			
			// The repeated parser works on clones so that the scenarios
			// already added to the output stay unchanged
			current = _repeatedParser.match(ParserUtilities.cloneParseScenarios(current));
			i++;
			if (log.isTraceEnabled()){
				log.trace("Matched scenarios = ");
				ParserUtilities.traceScenarios(log, current);
			}

		}
		// The output list accumulates the scenarios of every iteration,
		// whether the repeated parser actually matched anything or not
		output = _assembler.finishAssembly(this, output);
		// The mode is restored on every scenario the assembler returns, including the original
		// inputs.
		ParserUtilities.restoreScenarioTokenization(output, _tokenizationMode);
		return output;
	}

  /**
   * <p>I override toString() for logging/debugging.</p>
   * @return report
   */
  public String toString() {
      return "[Repetition assembler = " + _assembler + ", parser = " + _repeatedParser + ", max-occurrences = " + _maxOccurrences + "]";
  }

}
