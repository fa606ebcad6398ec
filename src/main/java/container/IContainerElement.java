/*
 * One link of a singly linked chain, holding data and the next link.
 */
package container;

public interface IContainerElement<E> {

	public void setNextElement(IContainerElement<E> nextElement);

	public boolean hasNextElement();

	public IContainerElement<E> getNextElement();

	public E getData();
}
