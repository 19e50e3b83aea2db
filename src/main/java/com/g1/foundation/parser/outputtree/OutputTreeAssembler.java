package com.g1.foundation.parser.outputtree;

import com.g1.foundation.parser.OutputAssembler;
import com.g1.foundation.parser.ParseScenario;
import com.g1.foundation.parser.Parser;
import com.g1.foundation.parser.Token;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An OutputAssembler that builds a tree of output nodes from the parse results.
 * A separate tree is created for each parse scenario.
 * 
 * When popping a non-token off the stack, if the node beneath is a token then
 * the node's value is set to that token and the processing is then for the node
 * object rather than the token.
 * 
 * When popping a node off the stack, if there is another node object beneath it
 * then the new node is added as a child.
 * 
 * Scenarios for which a NO_MATCH rating is received from the match evaluator
 * are discarded.
 */
public class OutputTreeAssembler implements OutputAssembler {

    private static final Log log = LogFactory
            .getLog(OutputTreeAssembler.class);

    private String _name;
    private MatchEvaluator _matchEvaluator;

    /**
     * Constructor specifying the node name for nodes created by this assembler.
     */
    public OutputTreeAssembler(String nodeName, MatchEvaluator matchEvaluator) {
        _name = nodeName;
        _matchEvaluator = matchEvaluator;
    }

    /**
     * Pushes one fresh node per scenario. Tokens and child nodes produced by nested parsing then
     * land above it on the stack.
     */
    public void startAssembly(Parser p, List inputScenarios) {
        Iterator scenarioIterator = inputScenarios.iterator();
        ParseScenario scenario;
        OutputTreeNode node;

        while (scenarioIterator.hasNext()) {
            scenario = (ParseScenario) scenarioIterator.next();
            node = new OutputTreeNode(_name);
            scenario.push(node);
            if (log.isTraceEnabled())
                log.trace("Starting assembly for scenario " + scenario
                        + " - created tree node " + node);
        }
    }

    public List finishAssembly(Parser p, List tentativeOutputScenarios) {
        ListIterator scenarioIterator = tentativeOutputScenarios
                .listIterator();
        ParseScenario scenario;
        Object top;
        MatchEvaluator.MatchType matchType;
        Token token;

        while (scenarioIterator.hasNext()) {
            scenario = (ParseScenario) scenarioIterator.next();
            top = scenario.peek();

            if (log.isTraceEnabled())
                log.trace("Finishing assembly for scenario " + scenario
                        + " with top node " + top);

            // A token above our node becomes the node's value. The entry under the token must be
            // an OutputTreeNode, or the cast throws.
            if (top instanceof Token) {
                token = (Token) top;
                scenario.pop();
                top = scenario.peek();
                ((OutputTreeNode) top).setValue(token);
                if (log.isTraceEnabled())
                    log.trace("Set top node value to " + token);
            }

            // Removes our node. A node still beneath it belongs to an enclosing assembly and
            // adopts ours as a child.
            scenario.pop();

            if (scenario.peek() != null)
                ((OutputTreeNode) scenario.peek()).addChild((OutputTreeNode) top);

            // Put back so the evaluator sees this node on top.
            scenario.push(top);

            matchType = _matchEvaluator.evaluate(scenario);
            ((OutputTreeNode) top).setMatchType(matchType);

            if (log.isTraceEnabled())
                log.trace("Top node's match rating is (" + matchType + ")");

            // A rejected scenario leaves the node on its stack, but the scenario itself is gone.
            if (matchType == MatchEvaluator.NO_MATCH) {
                scenarioIterator.remove();
                if (log.isTraceEnabled())
                    log
                            .trace("NO MATCH result received, discarding scenario");
            } else {
                // Removed again so the enclosing node, if any, is on top for the next assembler.
                scenario.pop();
            }
        }

        // The same list, edited in place.
        return tentativeOutputScenarios;
    }

    public String toString() {
        return "[Name = " + _name + ", MatchEvaluator = " + _matchEvaluator
                + "]";
    }
}
