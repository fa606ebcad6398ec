/*
 * Specializes the category node for ProductCategory, labelling it with the category's getLabel
 * instead of toString, and overrides deepCopy so copies keep this type while sharing the same
 * category object.
 */
package tree.node;

import rbvs.product.ProductCategory;

public class ProductCategoryTreeNode<NODETYPE> extends CategoryTreeNode<NODETYPE, ProductCategory>
{
	public ProductCategoryTreeNode(ProductCategory category)
	{
		super(category);
	}

	@Override
	public String getLabel()
	{
		return getCategory().getLabel();
	}

	public ProductCategoryTreeNode<NODETYPE> deepCopy()
	{
		ProductCategoryTreeNode<NODETYPE> copiedTreeNode = new ProductCategoryTreeNode<NODETYPE>(this.getCategory());
		
		for (ITreeNode<NODETYPE> node : this.getChildren())
		{
				copiedTreeNode.getChildren().add(node.deepCopy());
		}	
		
		return copiedTreeNode;
	}
}
