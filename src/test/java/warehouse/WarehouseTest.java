/*
 * Checks how the singleton warehouse reports adds, updates and removals to its two kinds of
 * listener, and that refused actions stay silent. Because every test shares one instance, the
 * listeners are attached and detached around each test and the product named Cola is removed
 * afterwards.
 */
package warehouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rbvs.product.IProduct;
import rbvs.product.SimpleProduct;

class WarehouseTest {

	private final IWarehouse warehouse = Warehouse.GET_INSTANCE();
	private final List<String> events = new ArrayList<>();
	/**
	 * A plain listener only has notifyChange, so it hears every action as a change.
	 */
	private final IListener<IProduct> plainListener = product -> events.add("plain change " + product.getName());
	private final IWarehouseListener warehouseListener = new IWarehouseListener() {
		@Override
		public void productAdded(IProduct product) {
			events.add("added " + product.getName());
		}

		@Override
		public void productRemoved(IProduct product) {
			events.add("removed " + product.getName());
		}

		@Override
		public void notifyChange(IProduct product) {
			events.add("change " + product.getName() + " " + product.getPrice());
		}
	};

	/**
	 * The warehouse listener is registered first, and the expected list below puts its event
	 * before the plain one for each action.
	 */
	@BeforeEach
	void listen() {
		((IWarehouseObservable) warehouse).registerListener(warehouseListener);
		((IWarehouseObservable) warehouse).registerListener(plainListener);
	}

	@AfterEach
	void stopListening() {
		((IWarehouseObservable) warehouse).unregisterListener(warehouseListener);
		((IWarehouseObservable) warehouse).unregisterListener(plainListener);
		// Removal matches by name here, so a probe priced 0 removes whatever Cola the test stored.
		warehouse.removeProduct(new SimpleProduct("Cola", 0f));
	}

	@Test
	void listenersHearEachActionInTheirOwnWay() {
		assertTrue(warehouse.addProduct(new SimpleProduct("Cola", 1f)));
		assertTrue(warehouse.updateProduct(new SimpleProduct("Cola", 2f)));
		assertTrue(warehouse.removeProduct(new SimpleProduct("Cola", 0f)));
		// Each action yields one typed event for the warehouse listener and one change for the
		// plain listener; the update event already carries the new price 2.0.
		assertEquals(List.of("added Cola", "plain change Cola", "change Cola 2.0", "plain change Cola", "removed Cola",
				"plain change Cola"), events);
	}

	@Test
	void refusedActionsAnnounceNothing() {
		assertTrue(warehouse.addProduct(new SimpleProduct("Cola", 1f)));
		events.clear();
		assertFalse(warehouse.addProduct(new SimpleProduct("Cola", 5f)));
		assertFalse(warehouse.updateProduct(new SimpleProduct("Water", 1f)));
		assertFalse(warehouse.removeProduct(new SimpleProduct("Water", 1f)));
		assertEquals(List.of(), events);
		// The rejected duplicate left the first Cola, priced 1, in place; reading the iterator's
		// first item relies on Cola being the only stored product.
		assertEquals(1f, warehouse.iterator().next().getPrice());
	}
}
