package app.tree.walk;

import app.tree.node.TreeNode;

/**
 * Callbacks from TreeWalker; level is 0 for the root and one more per step down.
 */
public interface TreeVisitor {
    void enterNode(TreeNode node, int level);
    void leaveNode(TreeNode node, int level);
}
