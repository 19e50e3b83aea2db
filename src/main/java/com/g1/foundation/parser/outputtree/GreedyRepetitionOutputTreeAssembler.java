/*
 * Wraps another OutputAssembler and prunes earlier scenarios when a later scenario from the same
 * input ended on a definite match. startAssembly runs the wrapped assembler first, then tags the
 * top node of each scenario (cast to OutputTreeNode) with that scenario's position in the input
 * list. finishAssembly walks the outputs from last to first, drops each scenario whose marker was
 * flagged by a later one, and passes the rest to the wrapped assembler.
 */
package com.g1.foundation.parser.outputtree;

import com.g1.foundation.parser.OutputAssembler;
import com.g1.foundation.parser.ParseScenario;
import com.g1.foundation.parser.Parser;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GreedyRepetitionOutputTreeAssembler implements OutputAssembler {
    /**
     * Boxed markers 0 to 9 are reused rather than allocated; any other marker gets a new Integer,
     * which still works as a map key because HashMap compares keys with equals.
     */
    private static final Integer[] INTEGERS = new Integer[] {new Integer(0),
            new Integer(1), new Integer(2), new Integer(3), new Integer(4),
            new Integer(5), new Integer(6), new Integer(7), new Integer(8),
            new Integer(9)};
    
    private static final Log log = LogFactory
            .getLog(GreedyRepetitionOutputTreeAssembler.class);

    private OutputAssembler _assembler;
    /**
     * When true, one child is enough to flag earlier scenarios; when false, at least two children
     * are needed.
     */
    private boolean _shouldConsumeZeroMatches;

    public GreedyRepetitionOutputTreeAssembler(OutputAssembler assembler,
            boolean shouldConsumeZeroMatches) {
        _assembler = assembler;
        _shouldConsumeZeroMatches = shouldConsumeZeroMatches;
    }

    public void startAssembly(Parser p, List inputScenarios) {
        _assembler.startAssembly(p, inputScenarios);

        ListIterator iterator = inputScenarios.listIterator();
        int nodeMarker = 0;

        while (iterator.hasNext()) {
            ParseScenario scenario = (ParseScenario) iterator.next();
            OutputTreeNode node = (OutputTreeNode) scenario.peek();

            // OutputTreeNode.copy keeps the marker, so scenarios cloned from this one share it,
            // and finishAssembly groups them by it.
            node.setMarker(nodeMarker);
            ++nodeMarker;
        }

        if (log.isDebugEnabled())
            log.debug("Assigned " + nodeMarker + " node markers");
    }

    public List finishAssembly(Parser p, List tentativeOutputScenarios) {
        // Starting at the end means each scenario is judged by the status left by the nearest
        // later scenario with the same marker.
        ListIterator iterator = tentativeOutputScenarios
                .listIterator(tentativeOutputScenarios.size());
        ParseScenario scenario;
        OutputTreeNode node;
        int childCount;
        Map discardStatusMap = new HashMap();
        boolean shouldDiscard;

        if (log.isDebugEnabled())
            log.debug("Considering " + tentativeOutputScenarios.size()
                    + " input scenarios");

        shouldDiscard = false;

        while (iterator.hasPrevious()) {
            scenario = (ParseScenario) iterator.previous();
            node = (OutputTreeNode) scenario.peek();

            // A removed scenario still falls through, and the status it computes below overwrites
            // its marker's entry.
            if (shouldDiscardScenario(node, discardStatusMap)) {
                iterator.remove();
                if (log.isTraceEnabled())
                    log.trace("Discarded scenario " + scenario);
            }

            childCount = node.getChildCount();
            // Example: with _shouldConsumeZeroMatches false, two children whose last is
            // DEFINITE_MATCH give true, so the next earlier scenario with this marker is removed;
            // one child gives false unless the flag is set.
            shouldDiscard = ((_shouldConsumeZeroMatches && childCount > 0) || childCount > 1)
                    && (node.getChild(childCount - 1).getMatchType() == MatchEvaluator.DEFINITE_MATCH);

            setScenarioDiscardStatus(node, discardStatusMap, shouldDiscard);
        }

        if (log.isDebugEnabled())
            log.debug("Retained " + tentativeOutputScenarios.size()
                    + " scenarios");

        return _assembler.finishAssembly(p, tentativeOutputScenarios);
    }

    private boolean shouldDiscardScenario(OutputTreeNode node,
            Map discardStatusMap) {
        Boolean status = (Boolean) discardStatusMap.get(getInteger(node
                .getMarker()));

        return (status != null && status.booleanValue());
    }

    private void setScenarioDiscardStatus(OutputTreeNode node,
            Map discardStatusMap, boolean shouldDiscard) {
        Boolean status = shouldDiscard ? Boolean.TRUE : Boolean.FALSE;

        discardStatusMap.put(getInteger(node.getMarker()), status);
    }

    private Integer getInteger(int i) {
        return (i >= 0 && i < INTEGERS.length) ? INTEGERS[i] : new Integer(i);
    }
}
