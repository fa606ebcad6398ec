/*
 * Specializes GenericTree for products by assigning the inherited root field directly from a node,
 * from a product, or to null.
 */
package tree;

import rbvs.product.IProduct;

import tree.node.ITreeNode;
import tree.node.ProductTreeNode;

public class ProductTree extends GenericTree<IProduct>
{
	public ProductTree(ITreeNode<IProduct> root)
	{
		super();
		super.root = root;
	}
	
	public ProductTree(IProduct root)
	{
		super();
		// The node constructor also adds a child node for each part of a CompositeProduct.
		super.root = new ProductTreeNode(root.getName(), root);
	}
	
	public ProductTree()
	{
		super();
		super.root = null;
	}
	
	public ProductTree deepCopy()
	{
		ProductTree clonedTree = new ProductTree();
		
		if (this.root != null)
		{
			clonedTree.setRoot(this.root.deepCopy());
		}
		
		return clonedTree;
	}
}
