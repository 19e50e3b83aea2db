package com.g1.foundation.parser.outputtree;

import com.g1.foundation.parser.PubliclyCloneable;
import com.g1.foundation.parser.Token;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The output object for an OutputTreeAssembler. It is a node of a tree with a
 * name, score, and a single value.
 */
public class OutputTreeNode implements PubliclyCloneable {
    /**
     * Match type and marker are package-private and used by the assemblers in this package.
     */
    private MatchEvaluator.MatchType _matchType;
    private OutputTreeNode _parent;
    private List _children;
    private String _name;
    private Token _value;
    private int _score;
    private int _marker;

    /**
     * Constructor specifying the node's name.
     * 
     * @param name The name.
     */
    public OutputTreeNode(String name) {
        _name = name;
        _children = new ArrayList();
    }

    /**
     * Gets the parent tree.
     * 
     * @return The parent tree
     */
    public OutputTreeNode getParent() {
        return _parent;
    }

    /**
     * Sets the parent tree. The old parent is discarded.
     * 
     * @param parent The parent
     */
    public void setParent(OutputTreeNode parent) {
        _parent = parent;
    }

    /**
     * Gets the number of child trees.
     * 
     * @return The count
     */
    public int getChildCount() {
        return _children.size();
    }

    /**
     * Gets the specified child tree.
     * 
     * @param index The index
     * @return The child node
     */
    public OutputTreeNode getChild(int index) {
        return (OutputTreeNode) _children.get(index);
    }

    /**
     * Adds a child tree.
     * 
     * @param treeNode The child tree to add
     */
    public void addChild(OutputTreeNode treeNode) {
        // Only the new parent is recorded; the node is not removed from any earlier parent's child
        // list.
        treeNode.setParent(this);
        _children.add(treeNode);
    }

    /**
     * Gets this tree node's name.
     * 
     * @return The name
     */
    public String getName() {
        return _name;
    }

    /**
     * Gets the score.
     * 
     * @return The score.
     */
    public int getScore() {
        return _score;
    }

    /**
     * Sets the score.
     * 
     * @param score The new score.
     */
    public void setScore(int score) {
        _score = score;
    }

    /**
     * Gets the token value.
     * 
     * @return The value
     */
    public Token getValue() {
        return _value;
    }

    /**
     * Sets the value.
     * 
     * @param value The value
     */
    public void setValue(Token value) {
        _value = value;
    }

    /**
     * Gets the tree depth, i.e. this depth is 1 for a node with no parent, 2
     * for a node with no grandparent but a parent, etc.
     * 
     * @return The depth
     */
    public int getDepth() {
        // Walks up the parents, so the cost grows with depth.
        if (getParent() == null)
            return 1;
        else
            return 1 + getParent().getDepth();
    }

    /**
     * Gets a string representation of this tree node. Prints all subtrees.
     * 
     * @return The string
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        Iterator children;

        // Indents depth minus one spaces; a node at depth 3 gets 2 spaces.
        for (int i = 1; i < getDepth(); ++i)
            sb.append(' ');

        // Each node prints as "name:value (score)" on its own line, followed by its subtrees.
        sb.append(getName() + ':' + getValue() + " (" + getScore() + ")\n");

        children = _children.iterator();

        while (children.hasNext())
            sb.append(children.next().toString());

        return sb.toString();
    }

    /**
     * Gets a copy of this parse tree.
     * 
     * @return The copy
     */
    public Object publicClone() {
        // Deep copy: children are copied, the Token value is shared.
        return copy();
    }

    public Iterator childIterator() {
        return _children.iterator();
    }

    void setMatchType(MatchEvaluator.MatchType matchType) {
        _matchType = matchType;
    }

    MatchEvaluator.MatchType getMatchType() {
        return _matchType;
    }

    void setMarker(int marker) {
        _marker = marker;
    }

    int getMarker() {
        return _marker;
    }

    /**
     * Copies this tree node.
     * 
     * @return The copy
     */
    private OutputTreeNode copy() {
        // The copy has no parent unless a caller's addChild() sets one. Children get the copy as
        // parent.
        OutputTreeNode node = new OutputTreeNode(getName());

        for (int i = 0; i < getChildCount(); ++i)
            node.addChild(getChild(i).copy());

        node.setMatchType(getMatchType());
        node.setScore(getScore());
        node.setValue(getValue());
        // Keeping the marker lets GreedyRepetitionOutputTreeAssembler group copies of one
        // scenario.
        node.setMarker(getMarker());
        return node;
    }
}
