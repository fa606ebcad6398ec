/*
 * Walks a chain of IContainerElement links from a given start, returning each link's data in turn;
 * hasNext stays true while a current link exists.
 */
package container;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Itr<E> implements Iterator<E> {

	private IContainerElement<E> next = null;

	public Itr(IContainerElement<E> firstElement) {
		this.next = firstElement;
	}

	@Override
	public E next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		E retData = this.next.getData();
		this.next = this.next.getNextElement();
		return retData;
	}

	@Override
	public boolean hasNext() {
		if (this.next == null) {
			return false;
		}
		return true;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
