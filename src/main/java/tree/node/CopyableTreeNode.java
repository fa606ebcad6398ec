package tree.node;

import rbvs.copy.IDeepCopy;

public class CopyableTreeNode<NODETYPE extends IDeepCopy> extends GenericTreeNode<NODETYPE>
{	
	public CopyableTreeNode(String label, NODETYPE value)
	{
		super(label, value);
	}
	
	/**
	 * Unlike GenericTreeNode, this copies the value too; a null value throws NullPointerException.
	 */
	public CopyableTreeNode<NODETYPE> deepCopy()
	{
		CopyableTreeNode<NODETYPE> copiedTreeNode = null;
		IDeepCopy copiedObject;
		
		//Create a deep copy of the node value.
		copiedObject = this.nodeValue().deepCopy();
		
		//Make sure the deep copied object is of the same type as the object the method was called on.
		if (this.nodeValue().getClass().equals(copiedObject.getClass()))
		{	
			copiedTreeNode = new CopyableTreeNode<NODETYPE>(new String(this.getLabel()), (NODETYPE)copiedObject);
			
			//Make a deep copy of all the childnodes
			for (ITreeNode<NODETYPE> node : this.getChildren())
			{
				copiedTreeNode.getChildren().add(node.deepCopy());
			}	
		}
		else
		{
			// Raised when the value's deepCopy returns an object of another class.
			throw new ClassCastException();
		}

		return copiedTreeNode;
	}
}
