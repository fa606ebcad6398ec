/*
 * Drives a real WarehouseManager window against the shared warehouse singleton, making changes
 * either through the warehouse or through the window's tabs, buttons and table context menu, then
 * compares the stored products with the table's rows. Component access goes through the Swing
 * helpers so it runs on the event dispatch thread. Lookups by position (text field 0 for name, 1
 * for price, combo boxes by index) depend on the layout's component order. Each test starts with a
 * fresh window and ends by emptying the warehouse, unregistering and disposing the window.
 */
package warehouse.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Swing.all;
import static testsupport.Swing.button;
import static testsupport.Swing.click;
import static testsupport.Swing.closeMessageDialog;
import static testsupport.Swing.find;
import static testsupport.Swing.onEdt;
import static testsupport.Swing.run;
import static testsupport.Swing.tab;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.ProductCategory;
import rbvs.product.ProductType;
import rbvs.product.SimpleProduct;
import warehouse.IWarehouse;
import warehouse.Warehouse;

class WarehouseManagerTest {

	private final IWarehouse warehouse = Warehouse.GET_INSTANCE();
	private WarehouseManager manager;
	private JTable table;

	@BeforeEach
	void open() throws Exception {
		// The window is built on the event dispatch thread, and find takes the first JTable in its
		// component tree as the product table.
		manager = onEdt(() -> new WarehouseManager(warehouse));
		table = find(manager, JTable.class);
	}

	@AfterEach
	void close() throws Exception {
		// stored() hands over a snapshot, so removing products doesn't touch the collection being
		// iterated.
		run(() -> stored().forEach(warehouse::removeProduct));
		// Unregistering before dispose detaches the window from the singleton; the last test shows
		// that an unregistered window no longer reflects warehouse changes.
		click(manager, "Unregister");
		run(manager::dispose);
	}

	private List<IProduct> stored() {
		List<IProduct> products = new ArrayList<>();
		for (Iterator<IProduct> it = warehouse.iterator(); it.hasNext();) {
			products.add(it.next());
		}
		return products;
	}

	private IProduct stored(String name) {
		// Returns null when no product has this name, so callers such as
		// stored("Chips").getPrice() would then throw.
		return stored().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
	}

	/** The table's rows as "name price category type". */
	private List<String> rows() throws Exception {
		// Read on the dispatch thread, so the rows include table updates already queued there; the
		// price shows as a Float's text, so a price entered as 3 becomes 3.0.
		return onEdt(() -> {
			List<String> rows = new ArrayList<>();
			for (int row = 0; row < table.getRowCount(); row++) {
				rows.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 1) + " " + table.getValueAt(row, 2) + " "
						+ table.getValueAt(row, 3));
			}
			return rows;
		});
	}

	private int rowOf(String name) throws Exception {
		return onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (name.equals(table.getValueAt(row, 0))) {
					return row;
				}
			}
			// An AssertionError is not an Exception, so onEdt doesn't catch it; invokeAndWait
			// reports it as an InvocationTargetException, which fails the test.
			throw new AssertionError(name + " is not in the table");
		});
	}

	private void select(String name) throws Exception {
		int row = rowOf(name);
		// Selecting a single row is how the Update and Remove tabs learn which product to act on.
		run(() -> table.setRowSelectionInterval(row, row));
	}

	private void fillAddTab(String name, String price, ProductType type) throws Exception {
		Component addTab = tab(manager, "Add Product");
		run(() -> {
			List<JTextField> fields = all(addTab, JTextField.class);
			fields.get(0).setText(name);
			fields.get(1).setText(price);
			// Combo box 1 is the product type; the category box at index 0 is left unchanged.
			all(addTab, JComboBox.class).get(1).setSelectedItem(type);
		});
	}

	/** Clicks a button whose action opens a modal dialog, and returns the dialog's message once closed. */
	private String clickIntoDialog(Component root, String text) throws Exception {
		// invokeLater rather than run: the modal dialog blocks the click's action until it is
		// closed, so waiting for that action here would never return.
		SwingUtilities.invokeLater(() -> button(root, text).doClick());
		String message = closeMessageDialog("Conversion Error");
		// This empty task queues behind the rest of the click's action, so it returns only after
		// that action has finished past the dialog.
		run(() -> {
		});
		return message;
	}

	/** A right-click press on the row, as X11 delivers the popup trigger, then a click on the menu item. */
	private void contextMenu(String name, String item) throws Exception {
		int row = rowOf(name);
		run(() -> {
			Rectangle cell = table.getCellRect(row, 0, true);
			// The popup-trigger flag and button 3 make this press open the table's context menu;
			// the point lies 5 pixels inside the row's first cell, so the menu targets that row.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		// The open popup is the first element of the current menu selection path.
		JPopupMenu menu = onEdt(() -> (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
		run(() -> {
			find(menu, JMenuItem.class, i -> item.equals(i.getText())).doClick();
			// The popup is hidden explicitly so it isn't left open after the item's action.
			menu.setVisible(false);
		});
	}

	@Test
	void addProductTabAddsValidProductsOnly() throws Exception {
		fillAddTab("Juice", "3", ProductType.EXTENDED);
		click(tab(manager, "Add Product"), "Add Product");
		// FOOD in the expected row comes from the category box's untouched default.
		assertEquals(List.of("Juice 3.0 FOOD EXTENDED"), rows());

		fillAddTab("Tea", "cheap", ProductType.SIMPLE);
		// A non-numeric price and an empty name each bring up a Conversion Error dialog, and
		// neither product is stored or listed.
		assertTrue(clickIntoDialog(tab(manager, "Add Product"), "Add Product").contains("valid number"));
		fillAddTab("", "2", ProductType.SIMPLE);
		assertTrue(clickIntoDialog(tab(manager, "Add Product"), "Add Product").contains("valid name"));
		assertEquals(1, stored().size());
		assertEquals(1, rows().size());
	}

	@Test
	void updateProductTabChangesPriceCategoryAndCompositeParts() throws Exception {
		run(() -> warehouse.addProduct(new SimpleProduct("Chips", 2f, ProductCategory.FOOD)));
		run(() -> warehouse.addProduct(new CompositeProduct("Combo", 0f, ProductCategory.FOOD)));
		Component updateTab = tab(manager, "Update Product");

		select("Chips");
		run(() -> {
			// In the Update tab, field 1 is the price and box 0 the category; box 1 picks a
			// product to add to a composite.
			all(updateTab, JTextField.class).get(1).setText("4.5");
			all(updateTab, JComboBox.class).get(0).setSelectedItem(ProductCategory.BEVERAGE);
		});
		click(updateTab, "Update Product");
		assertEquals(4.5f, stored("Chips").getPrice());
		assertEquals(ProductCategory.BEVERAGE, stored("Chips").getCategory());
		assertTrue(rows().contains("Chips 4.5 BEVERAGE SIMPLE"), rows().toString());

		select("Combo");
		run(() -> all(updateTab, JComboBox.class).get(1).setSelectedItem(stored("Chips")));
		click(updateTab, "Update Product");
		assertTrue(((CompositeProduct) stored("Combo")).getProducts().contains(stored("Chips")));
		// Combo was stored at price 0, so 4.5 is the price of its one part, Chips, while its own
		// category stays FOOD.
		assertTrue(rows().contains("Combo 4.5 FOOD COMPOSITE"), rows().toString());
	}

	@Test
	void removeProductTabRemovesTheSelectedProduct() throws Exception {
		run(() -> warehouse.addProduct(new SimpleProduct("Chips", 2f)));
		run(() -> warehouse.addProduct(new SimpleProduct("Nuts", 3f)));
		select("Nuts");
		// The tab title has a lowercase p and the button a capital one; both lookups match the
		// text exactly.
		click(tab(manager, "Remove product"), "Remove Product");
		assertEquals(List.of("Chips"), stored().stream().map(IProduct::getName).toList());
		// Chips was added without a category, so its row shows DEFAULT.
		assertEquals(List.of("Chips 2.0 DEFAULT SIMPLE"), rows());
	}

	@Test
	void contextMenuAddsUpdatesAndRemovesThroughTheOverlay() throws Exception {
		run(() -> warehouse.addProduct(new SimpleProduct("Chips", 2f, ProductCategory.FOOD)));
		// The overlay panel is looked up once and reused for every context-menu action below.
		ProductUpdatePanel overlay = find(manager, ProductUpdatePanel.class);

		contextMenu("Chips", "Add Product");
		assertTrue(overlay.isVisible());
		run(() -> {
			List<JTextField> fields = all(overlay, JTextField.class);
			fields.get(0).setText("Nuts");
			fields.get(1).setText("3");
		});
		click(overlay, "Save Changes");
		assertFalse(overlay.isVisible());
		assertEquals(3f, stored("Nuts").getPrice());

		contextMenu("Chips", "Update Product");
		assertTrue(overlay.isVisible());
		run(() -> all(overlay, JTextField.class).get(1).setText("2.75"));
		click(overlay, "Save Changes");
		assertFalse(overlay.isVisible());
		assertEquals(2.75f, stored("Chips").getPrice());
		assertTrue(rows().contains("Chips 2.75 FOOD SIMPLE"), rows().toString());

		contextMenu("Chips", "Add Product");
		run(() -> {
			List<JTextField> fields = all(overlay, JTextField.class);
			fields.get(0).setText("Olives");
			fields.get(1).setText("5");
		});
		// Discarding hides the overlay without storing Olives, so only Chips and Nuts remain.
		click(overlay, "Discard Changes");
		assertFalse(overlay.isVisible());
		assertEquals(2, stored().size());

		contextMenu("Nuts", "Remove Product");
		assertEquals(List.of("Chips"), stored().stream().map(IProduct::getName).toList());
		assertEquals(List.of("Chips 2.75 FOOD SIMPLE"), rows());

		run(() -> warehouse.addProduct(new CompositeProduct("Combo", 0f, ProductCategory.FOOD)));
		contextMenu("Combo", "Update Product");
		click(overlay, "Discard Changes");
		contextMenu("Chips", "Add Product");
		// After a discarded Combo update, an Add from the menu must leave the price field editable
		// again.
		assertTrue(onEdt(() -> all(overlay, JTextField.class).get(1).isEditable()));
	}

	@Test
	void unregisterEmptiesTheTableAndRegisterFillsItAgain() throws Exception {
		run(() -> warehouse.addProduct(new SimpleProduct("Chips", 2f)));
		// The status label is the one whose text starts with Currently, which holds in both
		// states.
		JLabel status = find(manager, JLabel.class, l -> l.getText().startsWith("Currently"));
		click(manager, "Unregister");
		assertEquals(0, rows().size());
		assertEquals("Currently not registered at warehouse", status.getText());

		run(() -> warehouse.addProduct(new SimpleProduct("Nuts", 3f)));
		// While unregistered, a new warehouse product does not reach the table; Register then
		// loads both products in the order they were added.
		assertEquals(0, rows().size());
		click(manager, "Register");
		assertEquals(List.of("Chips 2.0 DEFAULT SIMPLE", "Nuts 3.0 DEFAULT SIMPLE"), rows());
		assertTrue(status.getText().startsWith("Currently registered at warehouse:"), status.getText());
	}
}
