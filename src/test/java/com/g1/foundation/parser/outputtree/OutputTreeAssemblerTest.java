/*
 * Tests that OutputTreeAssembler builds named OutputTreeNodes under a root node pushed on each
 * scenario, and that it discards scenarios its evaluator rates NO_MATCH. Also tests how
 * GreedyRepetitionOutputTreeAssembler prunes repetitions of the same input. Scenarios come from
 * ParserFactoryTest.scenario, and results are compared by tokens consumed.
 */
package com.g1.foundation.parser.outputtree;

import static com.g1.foundation.parser.ParserFactoryTest.scenario;
import static com.g1.foundation.parser.ParserFactoryTest.tokensConsumed;
import static org.junit.Assert.assertEquals;

import com.g1.foundation.parser.ParseScenario;
import com.g1.foundation.parser.Parser;
import com.g1.foundation.parser.ParserBuilder;
import com.g1.foundation.parser.ParserFactory;
import com.g1.foundation.parser.tokenizerimpl.WordToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OutputTreeAssemblerTest {

    /**
     * Rates a node whose token is the given word NO_MATCH, and every other
     * node DEFINITE_MATCH.
     */
    private static MatchEvaluator rejecting(final String word) {
        return new MatchEvaluator() {
            public MatchType evaluate(ParseScenario scenario) {
                WordToken value = (WordToken) ((OutputTreeNode) scenario.peek()).getValue();
                // A node can have a null value, as "pair:null" in the tree string shows; with word
                // null, equals is never true, so every word node is rated DEFINITE_MATCH.
                return (value != null && value.getWord().equals(word)) ? NO_MATCH : DEFINITE_MATCH;
            }
        };
    }

    /**
     * Makes a scenario for each text, each with a root node pushed.
     */
    private static List scenarios(String[] texts) {
        List scenarios = new ArrayList();
        for (int i = 0; i < texts.length; i++) {
            ParseScenario scenario = scenario(texts[i]);
            // After matching, peek gives this root with the parsed nodes as its children, and the
            // tests read the tree from it.
            scenario.push(new OutputTreeNode("root"));
            scenarios.add(scenario);
        }
        return scenarios;
    }

    private static Parser word(MatchEvaluator evaluator) {
        return ParserFactory.createTerminal(new OutputTreeAssembler("word", evaluator));
    }

    @Test
    public void buildsATreeUnderTheRootNode() {
        ParserBuilder pair = ParserFactory.createSequence(new OutputTreeAssembler("pair", NullMatchEvaluator.INSTANCE));
        pair.addParser(word(NullMatchEvaluator.INSTANCE));
        pair.addParser(word(NullMatchEvaluator.INSTANCE));
        List matched = pair.getParser().match(scenarios(new String[] {"a b"}));

        OutputTreeNode root = (OutputTreeNode) ((ParseScenario) matched.get(0)).peek();
        // Each level is indented by one more space, and each word node holds the WordToken read,
        // printed with delimiter \0.
        assertEquals("root:null (0)\n pair:null (0)\n  word:[Word = a, Delim = \0] (0)\n  word:[Word = b, Delim = \0] (0)\n",
                root.toString());
        // The pair node was rated by NullMatchEvaluator and carries POSSIBLE_MATCH, which does not
        // discard its scenario.
        assertEquals(MatchEvaluator.POSSIBLE_MATCH, root.getChild(0).getMatchType());
    }

    @Test
    public void dropsAScenarioRatedNoMatch() {
        // The scenario on "x" is rated NO_MATCH and discarded, so only the one on "a" is left.
        List matched = word(rejecting("x")).match(scenarios(new String[] {"x", "a"}));
        assertEquals(1, matched.size());
        OutputTreeNode root = (OutputTreeNode) ((ParseScenario) matched.get(0)).peek();
        assertEquals(new WordToken("a"), root.getChild(0).getValue());
    }

    private static List greedyRepetitionConsumed(boolean shouldConsumeZeroMatches) {
        Parser repetition = ParserFactory.createRepetition(word(rejecting(null)), -1,
                new GreedyRepetitionOutputTreeAssembler(
                        new OutputTreeAssembler("words", NullMatchEvaluator.INSTANCE), shouldConsumeZeroMatches));
        // Two inputs are run together, so pruning must compare only runs over the same input.
        return tokensConsumed(repetition.match(scenarios(new String[] {"a b", "c"})));
    }

    @Test
    public void greedyRepetitionDropsShorterRunsOfTheSameInput() {
        // Before pruning: "a b" and "c" unrepeated, then each once, then "a b" twice.
        assertEquals(Arrays.asList(0, 0, 1, 2), greedyRepetitionConsumed(false));
        // With false, only "a b" once goes, beaten by "a b" twice, and the zero runs stay; with
        // true the zero runs go too, leaving "c" once and "a b" twice.
        assertEquals(Arrays.asList(1, 2), greedyRepetitionConsumed(true));
    }
}
