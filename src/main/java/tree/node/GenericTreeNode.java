/*
 * Implements a general tree node holding a label, an optional value and a collection of child
 * nodes, with every operation recursing depth-first through the children. Lookups return the first
 * match in pre-order, removals detach the first matching descendant, and filter search collects
 * every match. Console output and deep copies are built by the same recursion, with each child
 * handling its own subtree.
 */
package tree.node;

import container.Container;

import java.util.Collection;
import java.util.Iterator;

import util.searchable.ISearchFilter;

public class GenericTreeNode<NODETYPE> implements ITreeNode<NODETYPE>
{
	/**
	 * The constructor creates this collection and getChildren hands it out directly, so callers
	 * such as deepCopy add to it in place.
	 */
	private Collection<ITreeNode<NODETYPE>> children = null;
	private NODETYPE nodeValue = null;
	private String label = null;
	
	public GenericTreeNode(String label, NODETYPE value)
	{
		this.label = label;
		nodeValue = value;
		children = new Container<ITreeNode<NODETYPE>>();
	}

	public Collection<ITreeNode<NODETYPE>> getChildren() 
	{
		return children;
	}
	
	public boolean isLeaf()
	{
		if (children.isEmpty())
		{
			return true;
		}
		
		return false;
	}
	
	public NODETYPE nodeValue()
	{
		return nodeValue;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public ITreeNode<NODETYPE> findNodeByValue(NODETYPE searchValue) 
	{
		if (checkNodeByValue(searchValue))
		{
			return this;
		}
		
		if (!this.isLeaf())
		{
			ITreeNode<NODETYPE> retNode = null;
			
			for (ITreeNode<NODETYPE> child : children)
			{
				retNode = child.findNodeByValue(searchValue);
				if (retNode != null)
				{
					return retNode;
				}
			}
	
		}
		return null;
	}
	
	public ITreeNode<NODETYPE> findNodeByNode(ITreeNode<NODETYPE> searchNode) 
	{
		// GenericTreeNode does not override equals, so unless a node class does, this matches only
		// the very same node instance.
		if (this.equals(searchNode))
		{
			return this;
		}
		
		ITreeNode<NODETYPE> retNode = null;
		
		for (ITreeNode<NODETYPE> child : children)
		{
			retNode = child.findNodeByNode(searchNode);
			if (retNode != null)
			{
				return retNode;
			}
		}
		
		return null;
	}
	
	public boolean removeNodeByNode(ITreeNode<NODETYPE> removeNode)
	{
		// The node this is called on is never removed itself, only a descendant. The loop returns
		// right after removing, so it never keeps iterating the changed collection.
		for (ITreeNode<NODETYPE> child : children)
		{
			if (child.equals(removeNode))
			{
				children.remove(child);
				return true;
			}
			else
			{
				if (child.removeNodeByNode(removeNode))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean removeNodeByValue(NODETYPE removeValue)
	{
		for (ITreeNode<NODETYPE> child : children)
		{
			if (child.checkNodeByValue(removeValue))
			{
				children.remove(child);
				return true;
			}
			else
			{
				if (child.removeNodeByValue(removeValue))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean checkNodeByValue(NODETYPE value)
	{
		// A null value never matches, so nodes without a value, such as category nodes, cannot be
		// found or removed by value.
		if (this.nodeValue() != null)
		{
			return this.nodeValue().equals(value);
		}
		
		return false;
	}
	
	public String generateConsoleView(String spacer, String preamble)
	{
		String output = "";
		// Example with spacer "  " and preamble "": a root with one leaf child prints "+root" and
		// then "  -child", each on its own line.
		String newpreamble = preamble + spacer;
		
		if (!isLeaf())
		{
			output += preamble + "+" + this.toString() + "\n";
			for (ITreeNode<NODETYPE> childNodes : children)
			{
				output += childNodes.generateConsoleView(spacer, newpreamble);
			}
		}
		else
		{
			output += preamble + "-" + this.toString() + "\n";
		}
		
		return output;
	}
	
	public String toString()
	{
		return getLabel();
	}

	public GenericTreeNode<NODETYPE> deepCopy()
	{
		// Only the structure and the label are copied; the copy refers to the same value object as
		// this node.
		GenericTreeNode<NODETYPE> copiedTreeNode = new GenericTreeNode<NODETYPE>(new String(this.getLabel()), nodeValue);
			
		for (ITreeNode<NODETYPE> node : this.getChildren())
		{
			copiedTreeNode.getChildren().add(node.deepCopy());
		}	
		
		return copiedTreeNode;
	}
	
	@Override
	public Collection<ITreeNode<NODETYPE>> searchByFilter(ISearchFilter filter, Object compareObject)
	{
		Collection<ITreeNode<NODETYPE>> foundList = new Container<ITreeNode<NODETYPE>>();
		
		if (filter != null)
		{
			if (filter.searchFilterFunction(this, compareObject))
			{
				foundList.add(this);
			}
			else if ((nodeValue != null) && (filter.searchFilterFunction(nodeValue(), compareObject)))
			{
				foundList.add(this);
			}
			
			if (children != null && children.size() > 0)
			{
				children.forEach(child -> foundList.addAll(child.searchByFilter(filter, compareObject)));
			}
		}
		
		return foundList;
	}
}
