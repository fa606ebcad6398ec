/*
 * Models a grouping node keyed by a category object rather than a value. Its value is always null,
 * its label is the category's text, and deep copies share the same category while copying the
 * children recursively. Filter searches test the node, then the category, then recurse into every
 * child.
 */
package tree.node;

import container.Container;

import java.util.Collection;

import util.searchable.ISearchFilter;

public class CategoryTreeNode<NODETYPE, CATEGORY> extends GenericTreeNode<NODETYPE>
{
	private CATEGORY category = null;
	
	public CategoryTreeNode(CATEGORY category)
	{
		// A null category fails here with a NullPointerException from toString.
		super(category.toString(), null);
		this.category = category;
		
	}
	
	public CATEGORY getCategory()
	{
		return category;
	}
	
	@Override
	public NODETYPE nodeValue()
	{
		//Category nodes carry no value of their own.
		return null;
	}


	public String getLabel()
	{
		return category.toString();
	}

	public CategoryTreeNode<NODETYPE, CATEGORY> deepCopy()
	{
		CategoryTreeNode<NODETYPE, CATEGORY> copiedTreeNode = new CategoryTreeNode<NODETYPE, CATEGORY>(this.getCategory());
		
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
			// The category is tested only when the node itself does not match, so a node is added
			// at most once.
			if (filter.searchFilterFunction(this, compareObject))
			{
				foundList.add(this);
			}
			else if ((category != null) && (filter.searchFilterFunction(category, compareObject)))
			{
				foundList.add(this);
			}
			
			if (this.getChildren() != null && this.getChildren().size() > 0)
			{
				this.getChildren().forEach(child -> foundList.addAll(child.searchByFilter(filter, compareObject)));
			}
		}
		
		return foundList;
	}
}
