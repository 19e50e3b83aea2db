/*
 * Root of the symbol tree, holding one child per character 0 to 255 in a flat array so lookup is
 * by index; every single character is valid as a symbol from the start.
 */
package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Tokenizer;

/**
 * The root node for a tree of symbols.
 */
public class SymbolRootNode extends SymbolNode {
    protected SymbolNode[] children = new SymbolNode[256];

    public SymbolRootNode() {
        super(null, (char) 0);
        init();
    }

    /**
     * s must be non-empty. Its first char picks a root child, and the rest of s is added below
     * that child; the node findDescendant returns for all of s is then marked valid.
     */
    public void add(String s) {
        char c = s.charAt(0);
        SymbolNode n = ensureChildWithChar(c);

        n.addDescendantLine(s.substring(1));

        SymbolNode d = findDescendant(s);

        assert d != null;
        d.setValid(true);
    }

    public String ancestry() {
        return "";
    }
    
    protected SymbolNode findChildWithChar(char c) {
        return children[c];
    }
    
    protected void init() {
        int len = children.length;
        for (char i = 0; i < len; i++) {
            children[i] = new SymbolNode(this, i);
            children[i].setValid(true);
        }
    }

    public String nextSymbol(Tokenizer.Tokenizable t, int first) {
        return findChildWithChar((char) first).deepestRead(t).unreadToValid(t)
                .ancestry();
    }
}
