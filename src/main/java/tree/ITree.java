/*
 * Declares a tree over TREETYPE values with a settable root, lookup and removal by value or by
 * node, filter search, spacer-based console output and a typed deep copy.
 */
package tree;

import rbvs.copy.IDeepCopy;

import tree.node.ITreeNode;

import util.searchable.ISearchableByFilter;

public interface ITree<TREETYPE> extends IDeepCopy, ISearchableByFilter<ITreeNode<TREETYPE>>
{
	public void setRoot(ITreeNode<TREETYPE> node);
	
	public ITreeNode<TREETYPE> getRoot();
	
	public ITreeNode<TREETYPE> findNode(TREETYPE searchVal);
	
	public ITreeNode<TREETYPE> findNode(ITreeNode<TREETYPE> searchNode);
	
	public boolean removeNode(ITreeNode<TREETYPE> node);
	
	public boolean removeNode(TREETYPE node);
			
	public String generateConsoleView(String spacer);
	
	public ITree<TREETYPE> deepCopy();
}
