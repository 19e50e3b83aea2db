package com.g1.foundation.parser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * I am an implementation of {@link com.g1.foundation.parser.Parser} that matches
 * a single token.
 */
public class TerminalParser implements Parser {

	private static final Log log = LogFactory.getLog(TerminalParser.class);
	private OutputAssembler _assembler;
	private String _tokenizationMode;

	/**
	 * @param assembler
	 */
	public TerminalParser(OutputAssembler assembler) {
		_assembler = assembler;
	}

	public void setTokenizationMode(String mode){
		_tokenizationMode = mode;
	}
	
	/**
	 * I iterate through each of the {@link ParseScenario}'s in the list,
	 * consume a single token and push it onto the {@link ParseScenario}'s stack.
	 * Only scenarios that yielded a token are returned.
	 * @param parserStates
	 */
	public final List match(List parserStates) {
		// Input scenarios are changed in place: the mode is set and the token pushed on the same
		// objects that are returned.
		_assembler.startAssembly(this, parserStates);
		List outputStates = new ArrayList();
    if (log.isDebugEnabled()){
      log.debug("OutputAssembler = " + _assembler);
    }
		// Scenarios are tried in list order, and the output keeps that order.
		for (int i = 0; i < parserStates.size(); i++) {
			ParseScenario state = (ParseScenario)parserStates.get(i);
  		if (log.isTraceEnabled()) {
    		log.trace("Input scenario = " + state);
  		}
			// A null mode keeps each scenario's current tokenizer.
			if (_tokenizationMode != null){
				state.setTokenizationMode(_tokenizationMode);
			}
			Token token = state.consumeNextToken();	
			// A scenario that yields no token is dropped from the output.
			if (token != null) {
				state.push(token);
				outputStates.add(state);
				if (log.isTraceEnabled()) {
				  log.trace("Pushed token = " + token);
				}
			}
			if (log.isTraceEnabled()) {
			  log.trace("Updated scenario = " + state);
			}
		}
		outputStates = _assembler.finishAssembly(this, outputStates);
		ParserUtilities.restoreScenarioTokenization(outputStates, _tokenizationMode);
		return outputStates;
	}

	/**
	 * I override toString() for logging/debugging.
	 * @return toString
	 */
	public String toString() {
		return "[Terminal assembler = " + _assembler + "]";
	}

}
