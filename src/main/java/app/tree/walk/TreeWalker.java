package app.tree.walk;

import app.tree.node.TreeNode;

/**
 * Depth first walker for node trees
 */
public class TreeWalker {
    private TreeVisitor visitor;

    public TreeWalker(TreeVisitor visitor) {
        this.visitor = visitor;
    }

    /**
     * Walks without recursion; level tracks depth so the climb stops at the root. Every node gets
     * one enterNode and one leaveNode call, children left before their parent.
     */
    public void walk(TreeNode root) {
        TreeNode node = root;
        int level = 0;

        while (node != null) {
            visitor.enterNode(node, level);

            if (node.getChildren().size() > 0) {
                node = node.getChild(0);
                level++;
            } else {
                // climb back up until a node with a next sibling is found
                while (node.getNextSibling() == null && level > 0) {
                    visitor.leaveNode(node, level);
                    node = node.getParent();
                    level--;
                }
                visitor.leaveNode(node, level);
                // Stopping here keeps the walk inside the root's subtree, so the root's own
                // siblings are never visited.
                if (node == root)
                    break;
                node = node.getNextSibling();
            }
        }
    }
}
