/*
 * Checks Container as a Collection: insertion order in toString and get, the bounds and null
 * checks, removal of the head and middle nodes, and filter search over products.
 */
package container;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;

import org.junit.jupiter.api.Test;

import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.SimpleProduct;
import util.searchable.ProductNameFilter;

class ContainerTest {

	private static Container<String> of(String... values) {
		Container<String> container = new Container<>();
		for (String value : values) {
			container.add(value);
		}
		return container;
	}

	@Test
	void addKeepsOrderAndRefusesNull() {
		Container<String> container = of("a", "b", "c");
		assertEquals("[a, b, c]", container.toString());
		assertEquals(3, container.size());
		assertEquals("b", container.get(1));
		// Index 3 in a three-element container is one past the end.
		assertThrows(IndexOutOfBoundsException.class, () -> container.get(3));
		assertThrows(NullPointerException.class, () -> container.add(null));
	}

	@Test
	void removeUnlinksHeadAndMiddle() {
		Container<String> container = of("a", "b", "c", "d");
		// Removing the head moves the start to b, and removing c afterwards relinks b directly to
		// d.
		assertTrue(container.remove("a"));
		assertEquals("[b, c, d]", container.toString());
		assertTrue(container.remove("c"));
		assertEquals("[b, d]", container.toString());
		assertFalse(container.remove("x"));
		assertTrue(container.contains("d"));
		assertFalse(container.contains("c"));
	}

	@Test
	void searchByFilterReturnsTheMatchesInANewContainer() {
		Container<IProduct> products = new Container<>();
		// Searching an empty container gives an empty result, not null.
		assertTrue(products.searchByFilter(new ProductNameFilter(), "Cola").isEmpty());
		IProduct cola = new SimpleProduct("Cola", 1.5f);
		products.add(new SimpleProduct("Bread", 2f));
		products.add(cola);
		Collection<IProduct> found = products.searchByFilter(new ProductNameFilter(), "Cola");
		// The result is a new Container holding only the matches, so the source still holds both
		// products.
		assertTrue(found instanceof Container);
		assertEquals(1, found.size());
		assertTrue(found.contains(cola));
		IProduct menu = new CompositeProduct("Menu", 0f);
		products.add(menu);
		// toArray follows insertion order, so the menu added last comes last.
		assertArrayEquals(new Object[] { products.get(0), cola, menu }, products.toArray());
	}
}
