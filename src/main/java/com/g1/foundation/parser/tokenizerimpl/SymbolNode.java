package com.g1.foundation.parser.tokenizerimpl;

import com.g1.foundation.parser.Tokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in a tree of symbols. The characters on the path from the root to a
 * node spell a symbol, or the start of one; a node is valid when that spelling
 * is a symbol in its own right.
 */
public class SymbolNode {
    protected SymbolNode parent;

    protected char myChar;

    protected List childNodes = new ArrayList();

    protected boolean valid;

    public SymbolNode(SymbolNode parent, char myChar) {
        this.parent = parent;
        this.myChar = myChar;
    }

    /**
     * Adds a chain of descendants spelling s below this node.
     */
    protected void addDescendantLine(String s) {
        if (s.length() > 0)
            ensureChildWithChar(s.charAt(0)).addDescendantLine(s.substring(1));
    }

    /**
     * Gets the symbol spelled from the root down to this node.
     */
    public String ancestry() {
        return parent.ancestry() + myChar;
    }

    /**
     * Reads characters while this tree has a child for each and returns the
     * deepest node reached. The character that did not continue the tree is
     * pushed back; at end of input nothing is.
     */
    protected SymbolNode deepestRead(Tokenizer.Tokenizable t) {
        int c = t.nextCharacter();
        SymbolNode n = (c >= 0) ? findChildWithChar((char) c) : null;

        if (n != null)
            return n.deepestRead(t);
        if (c >= 0)
            t.rewind();
        return this;
    }

    protected SymbolNode ensureChildWithChar(char c) {
        SymbolNode n = findChildWithChar(c);

        if (n == null) {
            n = new SymbolNode(this, c);
            childNodes.add(n);
        }
        return n;
    }

    protected SymbolNode findChildWithChar(char c) {
        for (int i = 0; i < childNodes.size(); i++) {
            SymbolNode n = (SymbolNode) childNodes.get(i);

            if (n.myChar == c)
                return n;
        }
        return null;
    }

    /**
     * Finds the node reached from this one by the characters of s, or null.
     */
    protected SymbolNode findDescendant(String s) {
        if (s.length() == 0)
            return this;

        SymbolNode n = findChildWithChar(s.charAt(0));

        return (n == null) ? null : n.findDescendant(s.substring(1));
    }

    protected void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Walks back towards the root until a valid node, pushing back one
     * character for each node left, so the longest symbol read wins.
     */
    protected SymbolNode unreadToValid(Tokenizer.Tokenizable t) {
        if (valid)
            return this;
        t.rewind();
        return parent.unreadToValid(t);
    }
}
