/*
 * Checks the ManagementServerViewer buttons against a fresh ManagementServer that listens to the
 * shared warehouse singleton. Each test registers the server with the warehouse before building
 * the viewer. Afterwards it unregisters the server, removes every product the tests add and
 * disposes the viewer. The tests cover the register list, product propagation to a register's GUI
 * depending on whether the register is registered, and the sortiment tree shown by category.
 */
package lanvizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static testsupport.Swing.click;
import static testsupport.Swing.find;
import static testsupport.Swing.onEdt;
import static testsupport.Swing.outline;
import static testsupport.Swing.run;
import static testsupport.Swing.waitForWindow;

import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cashregister.ui.CashRegisterGUI;
import managementserver.ManagementServer;
import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.ProductCategory;
import rbvs.product.SimpleProduct;
import tree.ITree;
import warehouse.IWarehouse;
import warehouse.IWarehouseObservable;
import warehouse.Warehouse;

class ManagementServerViewerTest {

	private final IWarehouse warehouse = Warehouse.GET_INSTANCE();
	private final ManagementServer server = new ManagementServer();
	private final IProduct water = new SimpleProduct("Water", 1f, ProductCategory.BEVERAGE);
	private final IProduct soup = new SimpleProduct("Soup", 4f, ProductCategory.FOOD);
	private ManagementServerViewer viewer;

	@BeforeEach
	void open() throws Exception {
		((IWarehouseObservable) warehouse).registerListener(server);
		viewer = onEdt(() -> new ManagementServerViewer(server));
	}

	@AfterEach
	void close() throws Exception {
		((IWarehouseObservable) warehouse).unregisterListener(server);
		warehouse.removeProduct(water);
		warehouse.removeProduct(soup);
		warehouse.removeProduct(new SimpleProduct("Lunch", 0f));
		run(viewer::dispose);
	}

	private JList<?> registerList() {
		return find(viewer, JList.class);
	}

	@Test
	void createCashRegisterThenUpdateListShowsIt() throws Exception {
		click(viewer, "Create CashRegister");
		click(viewer, "Update List");
		assertEquals(1, registerList().getModel().getSize());
		assertEquals(server.retrieveRegisteredCashRegisters().iterator().next().toString(),
				registerList().getModel().getElementAt(0).toString());
	}

	@Test
	void onlyARegisteredCashRegisterReceivesPropagatedProducts() throws Exception {
		warehouse.addProduct(water);
		click(viewer, "Create CashRegister");
		run(() -> registerList().setSelectedIndex(0));
		// The title is read before the GUI exists, so the wait below can pick this register's
		// window among any others.
		String title = registerList().getSelectedValue().toString();
		click(viewer, "Create GUI");
		CashRegisterGUI gui = waitForWindow(CashRegisterGUI.class, g -> title.equals(g.getTitle()));
		JTree products = find(gui, JTree.class);

		click(viewer, "Propagate Products");
		// Before registration the register has received no tree, so the GUI shows its placeholder
		// text.
		assertEquals("No Product Assortment Available\n", outline(products.getModel()));

		click(viewer, "Register CashRegister");
		click(viewer, "Propagate Products");
		// Once the register is registered, the server's copy of the sortiment reaches the GUI: one
		// category holding Water.
		assertEquals("Products\n  Beverage\n    Water [Water, 1.0]\n", outline(products.getModel()));

		click(viewer, "Unregister CashRegister");
		// Soup reaches the server but not the unregistered register, whose tree stays as it was
		// last propagated.
		warehouse.addProduct(soup);
		click(viewer, "Propagate Products");
		assertFalse(outline(products.getModel()).contains("Soup"));
		run(gui::dispose);
	}

	@Test
	void aServerWithoutSortimentKeepsTheInitialTree() throws Exception {
		// A server that returns a null sortiment must leave the viewer's initial lone root in
		// place.
		ManagementServerViewer empty = onEdt(() -> new ManagementServerViewer(new ManagementServer() {
			@Override
			public ITree<IProduct> retrieveProductSortiment() {
				return null;
			}
		}));
		click(empty, "Update Sortiment");
		assertEquals("Products\n", outline(find(empty, JTree.class).getModel()));
		run(empty::dispose);
	}

	@Test
	void updateSortimentShowsTheProductsByCategory() throws Exception {
		warehouse.addProducts(Arrays.asList(water, soup,
				new CompositeProduct("Lunch", 50f, Arrays.asList(new SimpleProduct("Soup", 4f), new SimpleProduct("Water", 1f)))));
		JTree sortiment = find(viewer, JTree.class);
		// The viewer shows only the root until Update Sortiment is clicked, even though the server
		// already holds the products.
		assertEquals("Products\n", outline(sortiment.getModel()));

		click(viewer, "Update Sortiment");
		String shown = outline(sortiment.getModel());
		// Categories appear in the order their first product arrived, and the composite Lunch,
		// with no category given, lists its parts below it. Its price of 2.5 is the parts' sum of
		// 4 + 1 = 5 with a 50 percent discount.
		assertEquals("Products\n"
				+ "  Beverage\n"
				+ "    Water [Water, 1.0]\n"
				+ "  Food\n"
				+ "    Soup [Soup, 4.0]\n"
				+ "  Default\n"
				+ "    Lunch [Lunch, 2.5]\n"
				+ "      Soup [Soup, 4.0]\n"
				+ "      Water [Water, 1.0]\n", shown);
	}
}
