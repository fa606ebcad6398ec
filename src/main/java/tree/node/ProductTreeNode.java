package tree.node;

import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.Product;

/**
 * When built through the public constructors, a CompositeProduct's contained products become child
 * nodes.
 */
public class ProductTreeNode extends GenericTreeNode<IProduct>
{
	public ProductTreeNode(String label, IProduct value)
	{
		super(label, value);
		initialize(value);
	}
	
	public ProductTreeNode(IProduct value)
	{
		super(value.getName(), value);
		initialize(value);
	}

	/**
	 * These private constructors skip initialize. deepCopy uses them so a copied composite does
	 * not get its children twice, once from initialize and once from the copy loop.
	 */
	private ProductTreeNode(CompositeProduct value)
	{
		super(value.getName(), value);
	}
	
	private ProductTreeNode(String label, CompositeProduct value)
	{
		super(label, value);
	}
	
	private void initialize(IProduct item)
	{
		if (item instanceof CompositeProduct)
		{
			for (Product prod : ((CompositeProduct)item).getProducts())
			{
				// Each contained product becomes a child labelled by its name, in the order
				// getProducts returns them.
				this.getChildren().add(new ProductTreeNode(prod.getName(), prod));
			}
		}
		else
		{
			return;
		}
		
	}
	
	public String toString()
	{
		// Requires a non-null value; prints the label followed by the name and price in brackets.
		return getLabel() + " [" + nodeValue().getName() + ", " + nodeValue().getPrice() + "]";
	}

	public ProductTreeNode deepCopy()
	{
		ProductTreeNode copiedTreeNode = null;
		IProduct copiedObject;
		
		//Create a deep copy of the node value.
		copiedObject = (this.nodeValue()).deepCopy();
		
		//Make sure the deep copied object is of the same type as the object the method was called on.
		if ((this.nodeValue()).getClass().equals(copiedObject.getClass()))
		{	
			//If the copied object is a CompositeProduct, we have to create the new ProductTreeNode
			//not as a normal ProductTreeNode but as a special, private case CompositeProduct Node.
			//Normally a ProductTreeNode initializes itself with a constructor of a single IProduct
			//and constructs the children with that constructor if it is a CompositeProduct.
			//However, we won't know the size of the CompositeProduct or anything about the products
			//inside it, nor do we want to recreate that for the new composite product.  Therefore,
			//using the private CompositeProduct constructor enforces the Node to be a CompositeProduct
			//and does not run the initialization, while creating the cloned node in the copyNode process
			//handles the initialization by iterating through children.
			if (copiedObject instanceof CompositeProduct)
			{
				// The CompositeProduct cast makes overload resolution pick the private
				// constructor. Otherwise initialize would add children that the loop below adds
				// again.
				copiedTreeNode = new ProductTreeNode(new String(this.getLabel()), (CompositeProduct)copiedObject);
			}
			else
			{
				copiedTreeNode = new ProductTreeNode(new String(this.getLabel()), copiedObject);
			}
			
			//Make a deep copy of all the childnodes
			for (ITreeNode<IProduct> node : this.getChildren())
			{
				copiedTreeNode.getChildren().add(node.deepCopy());
			}		
			return copiedTreeNode;
		}
		else
		{
			throw new ClassCastException();
		}
	}
}
