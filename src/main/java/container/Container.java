/*
 * Keeps elements in a singly linked chain of IContainerElement links reached from one head
 * reference, and serves the Collection interface on top of it. Reads, size() included, walk the
 * chain from the head through an Itr, so size, get and contains cost a traversal. Additions go to
 * the tail, removals unlink matching links, and null elements are refused by add and remove.
 */
package container;

import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;

import util.searchable.ISearchFilter;
import util.searchable.ISearchableByFilter;

public class Container<E> implements Collection<E>, ISearchableByFilter<E> {

	/**
	 * Head of the chain; null means empty, and clear() only drops this reference.
	 */
	private IContainerElement<E> firstElement = null;

	@Override
	public boolean add(E e) {
		if (e == null) {
			throw new NullPointerException("Insertion of NULL elements is not allowed");
		}
		// New elements go after the last link, found by walking the whole chain, so insertion
		// order is kept and add is linear in size.
		IContainerElement<E> searchElement = this.firstElement;
		IContainerElement<E> insertElement = new ContainerElement<E>(e);
		if (this.firstElement == null) {
			this.firstElement = insertElement;
			return true;
		}
		while (searchElement.getNextElement() != null) {
			searchElement = searchElement.getNextElement();
		}
		searchElement.setNextElement(insertElement);
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		Iterator<? extends E> itr = c.iterator();
		while (itr.hasNext()) {
			this.add(itr.next());
		}
		return true;
	}

	@Override
	public void clear() {
		this.firstElement = null;
	}

	@Override
	public boolean contains(Object o) {
		Iterator<E> itr = this.iterator();
		while (itr.hasNext()) {
			E data = itr.next();
			// Matching calls the stored element's equals with o, so contains(null) returns false
			// rather than throwing.
			if ((data != null) && (data.equals(o))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		if (c == null) {
			return false;
		}
		// An empty c gives true because the loop never runs; an empty container with a non-empty c
		// gives false at once.
		if (this.isEmpty() && !c.isEmpty()) {
			return false;
		}
		Iterator<?> cIt = c.iterator();
		while (cIt.hasNext()) {
			Object cData = cIt.next();
			Iterator<E> itr = this.iterator();
			boolean found = false;
			while (itr.hasNext()) {
				E data = itr.next();
				if ((data != null) && (data.equals(cData))) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	public E get(int index) throws IndexOutOfBoundsException {
		// Valid indices run from 0 to size()-1; with 3 elements get(2) returns the tail and get(3)
		// throws.
		if (index < 0 || this.size() <= index) {
			throw new IndexOutOfBoundsException();
		}
		int i = 0;
		Iterator<E> itr = this.iterator();
		while (itr.hasNext()) {
			E temp = itr.next();
			if (index == i) {
				return temp;
			}
			i++;
		}
		return null;
	}

	@Override
	public boolean isEmpty() {
		if (this.firstElement == null) {
			return true;
		}
		return false;
	}

	@Override
	public Iterator<E> iterator() {
		return new Itr<E>(this.firstElement);
	}

	@Override
	public boolean remove(Object o) {
		if (o == null) {
			throw new NullPointerException();
		}

		IContainerElement<E> currentSearch = this.firstElement;
		IContainerElement<E> lastSearch = null;

		int sizeContainer = this.size();
		if (sizeContainer == 0) {
			return false;
		}
		// if the object to remove is the first element in the by this container
		// managed list
		if (o.equals(this.firstElement.getData())) {
			// Removing the head just moves the head reference to the second link, or to null if it
			// was the only one.
			this.firstElement = this.firstElement.getNextElement();
			return true;
		}

		// Walks with a trailing reference so the link before the match is known; reaching the tail
		// without a match returns false.
		do {
			if (currentSearch.getNextElement() == null) {
				return false;
			}
			lastSearch = currentSearch;
			currentSearch = currentSearch.getNextElement();
		} while (!o.equals(currentSearch.getData()));

		// Bypasses the matched link, so one call removes only the first occurrence; chain a, b, a
		// minus a leaves b, a.
		lastSearch.setNextElement(currentSearch.getNextElement());
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		boolean retVal = false;
		for (Object obj : c) {
			// remove drops one occurrence per call, so looping until it returns false removes
			// every occurrence of obj; the result is true if anything went.
			while (this.remove(obj)) {
				retVal = true;
			}
		}
		return retVal;
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("Not supported by Container");
	}

	@Override
	public int size() {
		int size = 0;
		Iterator<E> itr = this.iterator();
		while (itr.hasNext()) {
			itr.next();
			size++;
		}
		return size;
	}

	@Override
	public Object[] toArray() {
		if (this.size() == 0) {
			return new Object[0];
		}
		Object[] retArray = new Object[this.size()];
		IContainerElement<E> current = this.firstElement;
		for (int i = 0; i < this.size(); i++) {
			retArray[i] = current.getData();
			current = current.getNextElement();
		}
		return retArray;
	}

	@Override
	public <T> T[] toArray(T[] a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		String retVal = "";
		retVal += "[";
		IContainerElement<E> current = this.firstElement;
		for (int i = 0; i < this.size(); i++) {
			retVal += current.getData().toString();
			if (current.getNextElement() != null) {
				retVal += ", ";
			}
			current = current.getNextElement();
		}
		retVal += "]";
		return retVal;
	}

	@Override
	public Collection<E> searchByFilter(ISearchFilter filter, Object filterObject) {

		// An empty container yields an empty Container; otherwise the elements for which
		// filter.searchFilterFunction(element, filterObject) holds are collected into a new
		// Container through its add.
		Collection<E> filtered = new Container<>();
		if (this.firstElement != null) {
			filtered = this.stream().filter(element -> filter.searchFilterFunction(element, filterObject))
					.collect(Collectors.toCollection(Container<E>::new));
		}
		return filtered;
	}

}
