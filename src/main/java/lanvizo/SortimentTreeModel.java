/*
 * Adapts a product ITree to Swing's tree model by copying it into DefaultMutableTreeNodes and
 * installing the copy as the new root.
 */
package lanvizo;

import java.util.Collection;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import rbvs.product.IProduct;

import tree.ITree;
import tree.node.ITreeNode;

public class SortimentTreeModel extends DefaultTreeModel {


	private static final long serialVersionUID = -1353010177873268195L;
	
	public SortimentTreeModel(TreeNode root) {
		super(root);
	}
	
	/**
	 * When there is no sortiment or it has no root, the tree shown before, or the initial root, stays
	 * in place.
	 */
	public void updateTreeFromITree(ITree<IProduct> tree) {
		if(tree!=null && tree.getRoot()!=null) {
			DefaultMutableTreeNode root = transformITreeToJTree(tree.getRoot());
			super.setRoot(root);
		}
	}

	/**
	 * Recursive copy: each Swing node wraps the ITreeNode itself as user object, so the JTree
	 * shows its toString, children follow getChildren's iteration order, and a null child
	 * collection yields a leaf.
	 */
	private DefaultMutableTreeNode transformITreeToJTree(ITreeNode<IProduct> node) {
		DefaultMutableTreeNode guiNode =  new DefaultMutableTreeNode(node);
		Collection<ITreeNode<IProduct>> list = node.getChildren();
		if(list!=null) {
			for(ITreeNode<IProduct> childNode : list) {
				guiNode.add(transformITreeToJTree(childNode));
			}
			return guiNode;
		}else {
			return guiNode;
		}
	}

}
