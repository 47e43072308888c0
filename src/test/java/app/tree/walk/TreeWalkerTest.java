package app.tree.walk;

import static org.junit.Assert.assertEquals;

import app.tree.node.TreeNode;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TreeWalkerTest {
    private final Map<TreeNode, String> names = new IdentityHashMap<TreeNode, String>();
    private final List<String> events = new ArrayList<String>();
    private final TreeWalker walker = new TreeWalker(new TreeVisitor() {
        public void enterNode(TreeNode node, int level) {
            events.add("+" + names.get(node) + level);
        }

        public void leaveNode(TreeNode node, int level) {
            events.add("-" + names.get(node) + level);
        }
    });

    private TreeNode node(TreeNode parent, String name) {
        TreeNode node = parent == null ? new TreeNode() : parent.addChild(new TreeNode());
        names.put(node, name);
        return node;
    }

    @Test
    public void walksDepthFirstWithChildrenLeftBeforeTheirParent() {
        TreeNode root = node(null, "r");
        TreeNode a = node(root, "a");
        node(a, "x");
        node(a, "y");
        node(root, "b");
        walker.walk(root);
        assertEquals("[+r0, +a1, +x2, -x2, +y2, -y2, -a1, +b1, -b1, -r0]", events.toString());
    }

    @Test
    public void neverWalksPastTheRootIntoItsSiblingsFromAnInnerOrALeafRoot() {
        TreeNode top = node(null, "t");
        TreeNode a = node(top, "a");
        node(a, "x");
        TreeNode b = node(top, "b");
        node(top, "c");
        walker.walk(a);
        walker.walk(b);
        assertEquals("[+a0, +x1, -x1, -a0, +b0, -b0]", events.toString());
    }
}
