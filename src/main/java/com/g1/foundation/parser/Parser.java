package com.g1.foundation.parser;

import java.util.List;

/**
 *
 * I am an interface for a "push-down" top-down parser.
 * <p>The <code>match</code> method takes an input list of {@link ParseScenario} objects
 * and returns the list of scenarios that matched.  An empty list means no scenario matched.</p>
 * <p>Domain-specific {@link OutputAssembler} implementations
 * translate the output of a <code>match</code> method into
 * the appropriate type of object or sub-objects for a particular object hierarchy.</p>
 *
 */
public interface Parser {

    /**
     * Implementations may modify the passed scenarios, so callers needing the originals unchanged
     * pass clones, as alternation and repetition do.
     */
    public List match(List parseStates) ;

}
