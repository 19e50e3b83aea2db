package com.g1.foundation.parser.outputtree;

import com.g1.foundation.parser.ParseScenario;

/**
 * Rates the node that an OutputTreeAssembler has just finished. The node is on
 * top of the scenario's stack while it is evaluated.
 */
public interface MatchEvaluator {
    /**
     * The scenario is discarded by OutputTreeAssembler.
     */
    public static final MatchType NO_MATCH = new MatchType("NO_MATCH");

    public static final MatchType POSSIBLE_MATCH = new MatchType("POSSIBLE_MATCH");

    /**
     * GreedyRepetitionOutputTreeAssembler drops shorter repetitions when the
     * last repeated node is rated this.
     */
    public static final MatchType DEFINITE_MATCH = new MatchType("DEFINITE_MATCH");

    public MatchType evaluate(ParseScenario scenario);

    /**
     * A match rating. Only the three constants above exist, so ratings are
     * compared with ==.
     */
    public static final class MatchType {
        private String _name;

        private MatchType(String name) {
            _name = name;
        }

        public String toString() {
            return _name;
        }
    }
}
