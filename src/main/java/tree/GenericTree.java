/*
 * Wraps a single root node and forwards finding, removal, console output, copying and filter
 * search to it. When the root is null, each method answers itself instead: null, false, an empty
 * string, an empty copy or an empty Container.
 */
package tree;

import container.Container;

import java.util.Collection;

import tree.node.ITreeNode;

import util.searchable.ISearchFilter;

/**
 * Hands every call on to the root node. An empty tree (null root) finds nothing.
 */
public class GenericTree<TREETYPE> implements ITree<TREETYPE>
{
	protected ITreeNode<TREETYPE> root = null;

	public GenericTree()
	{
	}

	@Override
	public void setRoot(ITreeNode<TREETYPE> node)
	{
		this.root = node;
	}

	@Override
	public ITreeNode<TREETYPE> getRoot()
	{
		return root;
	}

	@Override
	public ITreeNode<TREETYPE> findNode(TREETYPE searchVal)
	{
		return root == null ? null : root.findNodeByValue(searchVal);
	}

	@Override
	public ITreeNode<TREETYPE> findNode(ITreeNode<TREETYPE> searchNode)
	{
		return root == null ? null : root.findNodeByNode(searchNode);
	}

	@Override
	public boolean removeNode(ITreeNode<TREETYPE> node)
	{
		if (root == null)
		{
			return false;
		}
		// The nodes only remove their descendants, so the root itself is removed here.
		if (root.equals(node))
		{
			root = null;
			return true;
		}
		return root.removeNodeByNode(node);
	}

	@Override
	public boolean removeNode(TREETYPE node)
	{
		if (root == null)
		{
			return false;
		}
		// Removal by value mirrors removal by node: if the root holds the value, the whole tree is
		// emptied.
		if (root.checkNodeByValue(node))
		{
			root = null;
			return true;
		}
		return root.removeNodeByValue(node);
	}

	@Override
	public String generateConsoleView(String spacer)
	{
		return root == null ? "" : root.generateConsoleView(spacer, "");
	}

	@Override
	public ITree<TREETYPE> deepCopy()
	{
		// The copy is a plain GenericTree whatever the runtime class of this tree. A null root
		// gives an empty new tree rather than null.
		GenericTree<TREETYPE> clonedTree = new GenericTree<TREETYPE>();
		if (root != null)
		{
			clonedTree.setRoot(root.deepCopy());
		}
		return clonedTree;
	}

	@Override
	public Collection<ITreeNode<TREETYPE>> searchByFilter(ISearchFilter filter, Object compareObject)
	{
		return root == null ? new Container<ITreeNode<TREETYPE>>() : root.searchByFilter(filter, compareObject);
	}
}
