/*
 * Declares the node operations that GenericTree forwards to: child access, lookup and removal by
 * value or by node, a value check, indented console output and a deep copy typed as a node.
 */
package tree.node;

import java.util.Collection;

import rbvs.copy.IDeepCopy;

import util.searchable.ISearchableByFilter;

/**
 * The node type of every tree: a label, an optional value and its child nodes.
 */
public interface ITreeNode<NODETYPE> extends IDeepCopy, ISearchableByFilter<ITreeNode<NODETYPE>>
{
	public Collection<ITreeNode<NODETYPE>> getChildren();

	public boolean isLeaf();

	public NODETYPE nodeValue();

	public String getLabel();

	public ITreeNode<NODETYPE> findNodeByValue(NODETYPE searchValue);

	public ITreeNode<NODETYPE> findNodeByNode(ITreeNode<NODETYPE> searchNode);

	public boolean removeNodeByNode(ITreeNode<NODETYPE> removeNode);

	public boolean removeNodeByValue(NODETYPE removeValue);

	public boolean checkNodeByValue(NODETYPE value);

	/**
	 * preamble is the text placed before this node's line, and the tree passes an empty one at the
	 * root.
	 */
	public String generateConsoleView(String spacer, String preamble);

	public ITreeNode<NODETYPE> deepCopy();
}
