/*
 * Tests ManagementServer against the warehouse singleton. Its sortiment must follow additions,
 * updates and removals in the warehouse, and getChanges must return a separate but equal tree.
 * Cash register lookup and removal must throw NotRegisteredException for unknown registers. Each
 * test registers the server as a warehouse listener and adds a Cola and a Menu holding Cola and
 * Fries; afterwards the listener is removed and both products are taken out again.
 */
package managementserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cashregister.CashRegisterFactory;
import cashregister.ICashRegister;
import cashregister.NotRegisteredException;
import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.ProductCategory;
import rbvs.product.SimpleProduct;
import warehouse.IWarehouse;
import warehouse.IWarehouseObservable;
import warehouse.Warehouse;

class ManagementServerTest {

	private final IWarehouse warehouse = Warehouse.GET_INSTANCE();
	private final ManagementServer server = new ManagementServer();
	private final IProduct cola = new SimpleProduct("Cola", 1.5f, ProductCategory.BEVERAGE);
	private final IProduct menu = new CompositeProduct("Menu", 0f, ProductCategory.FOOD);

	@BeforeEach
	void fillWarehouse() {
		((CompositeProduct) menu).addProduct(new SimpleProduct("Cola", 1.5f, ProductCategory.BEVERAGE));
		((CompositeProduct) menu).addProduct(new SimpleProduct("Fries", 3f, ProductCategory.FOOD));
		((IWarehouseObservable) warehouse).registerListener(server);
		// The listener is registered before the products are added, so the server hears both
		// additions.
		warehouse.addProducts(Arrays.asList(cola, menu));
	}

	@AfterEach
	void emptyWarehouse() {
		((IWarehouseObservable) warehouse).unregisterListener(server);
		warehouse.removeProduct(cola);
		warehouse.removeProduct(menu);
	}

	private String sortiment() {
		return server.retrieveProductSortiment().generateConsoleView(" ");
	}

	@Test
	void sortimentFollowsTheWarehouseAndKeepsTheCompositeParts() {
		// Menu's price of 4.5 is 1.5 + 3 with a discount of 0. In this view, + lines have nodes
		// below them and - lines have none.
		assertEquals("+Products\n"
				+ " +Beverage\n"
				+ "  -Cola [Cola, 1.5]\n"
				+ " +Food\n"
				+ "  +Menu [Menu, 4.5]\n"
				+ "   -Cola [Cola, 1.5]\n"
				+ "   -Fries [Fries, 3.0]\n", sortiment());
		// A different root object with the same console text shows that getChanges is a deep copy,
		// not the live tree.
		assertNotSame(server.retrieveProductSortiment().getRoot(), server.getChanges().getRoot());
		assertEquals(sortiment(), server.getChanges().generateConsoleView(" "));

		// Moving Cola to FOOD moves its node and drops the empty category.
		warehouse.updateProduct(new SimpleProduct("Cola", 2f, ProductCategory.FOOD));
		// The update is handled as a removal plus an addition, so the new Cola lands last under
		// Food, after Menu, while the Cola part inside Menu is left untouched.
		assertEquals("+Products\n"
				+ " +Food\n"
				+ "  +Menu [Menu, 4.5]\n"
				+ "   -Cola [Cola, 1.5]\n"
				+ "   -Fries [Fries, 3.0]\n"
				+ "  -Cola [Cola, 2.0]\n", sortiment());

		// Only the top-level Cola goes, and the part inside Menu stays, because the search looks
		// only at the category nodes' own children.
		warehouse.removeProduct(cola);
		assertEquals("+Products\n"
				+ " +Food\n"
				+ "  +Menu [Menu, 4.5]\n"
				+ "   -Cola [Cola, 1.5]\n"
				+ "   -Fries [Fries, 3.0]\n", sortiment());
	}

	@Test
	void unknownCashRegistersAreNotRegistered() throws Exception {
		ICashRegister register = CashRegisterFactory.createCashRegister();
		server.addCashRegister(register);
		assertSame(register, server.retrieveRegisteredCashRegister(register.getCashRegisterID()));
		// The ID plus one is unknown, since this one register is the only one added.
		assertThrows(NotRegisteredException.class, () -> server.retrieveRegisteredCashRegister(register.getCashRegisterID() + 1));

		server.unregisterCashRegister(register);
		assertThrows(NotRegisteredException.class, () -> server.unregisterCashRegister(register));
		assertThrows(NotRegisteredException.class, () -> server.retrieveRegisteredCashRegister(register.getCashRegisterID()));
	}
}
