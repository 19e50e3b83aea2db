package com.g1.foundation.parser.outputtree;

import com.g1.foundation.parser.ParseScenario;

/**
 * A match evaluator that always returns possible match.
 */
public class NullMatchEvaluator implements MatchEvaluator {
    /**
     * The only instance; the constructor is private.
     */
    public static final MatchEvaluator INSTANCE = new NullMatchEvaluator();

    private NullMatchEvaluator() {
    }

    public MatchType evaluate(ParseScenario scenario) {
        // Never NO_MATCH, so OutputTreeAssembler keeps every scenario it evaluates.
        return POSSIBLE_MATCH;
    }
}
