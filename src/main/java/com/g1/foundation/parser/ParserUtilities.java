/*
 * Shared helpers for the composite parsers that clone scenario lists, set or restore a
 * tokenization mode on every scenario, and trace scenarios to a log.
 */
package com.g1.foundation.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;

public final class ParserUtilities {

	private ParserUtilities() {}

	/**
	 * Order and size are preserved. Each element must be a ParseScenario, or the cast throws.
	 */
	public static List cloneParseScenarios(List scenariosToClone) {
		List scenarios = new ArrayList(scenariosToClone.size());
		Iterator iterator = scenariosToClone.iterator();
		while (iterator.hasNext()) {
			scenarios.add(((ParseScenario)iterator.next()).publicClone());
		}
		return scenarios;
	}
	
  public static void configureScenarioTokenization(List parseScenarios, String tokenizationMode){
  	// A null mode leaves the scenarios untouched. The restore method also skips null, so sets and
  	// restores stay paired.
  	if (tokenizationMode == null){
					return;
    }
		Iterator iterator = parseScenarios.iterator();
		while (iterator.hasNext()){
			ParseScenario scenario = (ParseScenario)iterator.next();
			scenario.setTokenizationMode(tokenizationMode);
		}
  }
  
  
  public static void restoreScenarioTokenization(List parseScenarios, String tokenizationMode){
  	if (tokenizationMode == null){
  		return;
  	}
  	Iterator iterator = parseScenarios.iterator();
  	while (iterator.hasNext()){
  		ParseScenario scenario = (ParseScenario)iterator.next();
  		scenario.restorePreviousTokenizationMode();
  	}
  }
  
  /**
   * This writes one trace entry for each scenario, using its toString form.
   */
  public static void traceScenarios(Log log, List scenarios){
  	Iterator iterator = scenarios.iterator();
  	while (iterator.hasNext()) {
  		log.trace(iterator.next());
  	}
  }
}
