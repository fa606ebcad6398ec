package container;

/**
 * One node of Container's chain, made with its data. Its next element is null at the tail.
 */
public class ContainerElement<E> implements IContainerElement<E> {

	private E data = null;
	private IContainerElement<E> nextElement = null;

	public ContainerElement(E data) {
		this.data = data;
	}

	@Override
	public void setNextElement(IContainerElement<E> nextElement) {
		this.nextElement = nextElement;
	}

	@Override
	public boolean hasNextElement() {
		return this.nextElement != null;
	}

	@Override
	public IContainerElement<E> getNextElement() {
		return this.nextElement;
	}

	@Override
	public E getData() {
		return this.data;
	}
}
