package app.tree.node;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree that TreeWalker can walk; addChild builds the tree.
 */
public class TreeNode {
    private TreeNode parent;
    private List<TreeNode> children = new ArrayList<TreeNode>();

    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return child;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getChild(int index) {
        return children.get(index);
    }

    public TreeNode getParent() {
        return parent;
    }

    /** The next child of the same parent, or null for the last child and for the root. */
    public TreeNode getNextSibling() {
        if (parent == null)
            return null;
        int index = parent.children.indexOf(this) + 1;
        return index < parent.children.size() ? parent.children.get(index) : null;
    }
}
