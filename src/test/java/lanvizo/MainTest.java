/*
 * Runs the whole program from main and sells a warehouse product through the windows it opens. The
 * product is added in the warehouse manager, then a cash register is created, registered and given
 * a GUI in the viewer. Products are propagated, and three units are bought and paid. Afterwards
 * the Tea product is removed from the shared warehouse singleton and every window is closed.
 */
package lanvizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Swing.click;
import static testsupport.Swing.find;
import static testsupport.Swing.run;
import static testsupport.Swing.tab;
import static testsupport.Swing.waitForWindow;

import java.awt.Window;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import cashregister.ui.CashRegisterGUI;
import rbvs.product.SimpleProduct;
import testsupport.Swing;
import warehouse.Warehouse;

class MainTest {

	@AfterEach
	void close() throws Exception {
		Warehouse.GET_INSTANCE().removeProduct(new SimpleProduct("Tea", 0f));
		run(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	void aWarehouseProductIsSoldAtARegisteredCashRegister() throws Exception {
		run(() -> Main.main(new String[0]));
		JFrame warehouseManager = waitForWindow(JFrame.class, f -> "Warehouse Manager".equals(f.getTitle()));
		JFrame viewer = waitForWindow(JFrame.class, f -> "ManagementServer Tool".equals(f.getTitle()));

		List<JTextField> fields = Swing.all(tab(warehouseManager, "Add Product"), JTextField.class);
		run(() -> {
			fields.get(0).setText("Tea");
			fields.get(1).setText("2.5");
		});
		click(warehouseManager, "Add Product");

		click(viewer, "Create CashRegister");
		run(() -> find(viewer, JList.class).setSelectedIndex(0));
		click(viewer, "Register CashRegister");
		click(viewer, "Create GUI");
		CashRegisterGUI gui = waitForWindow(CashRegisterGUI.class, g -> true);
		// Propagation must follow registration, since only registered observers receive products;
		// without it the GUI's tree would hold no Tea.
		click(viewer, "Propagate Products");

		click(gui, "Create ShoppingCart");
		JTree products = find(gui, JTree.class);
		run(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) products.getModel().getRoot();
			for (Object node : Collections.list(root.depthFirstEnumeration())) {
				// The match is on the label prefix, because a product node's label carries its
				// price after the name.
				if (node.toString().startsWith("Tea")) {
					products.setSelectionPath(new TreePath(((DefaultMutableTreeNode) node).getPath()));
				}
			}
			find(gui, JSpinner.class).setValue(3);
		});
		click(gui, "Add to Cart");
		click(gui, "Pay ShoppingCart");

		String records = find(tab(gui, "Records"), JTextArea.class).getText();
		// Splitting around the product text and subtracting one counts its occurrences, so three
		// spinner units give three invoice entries.
		assertEquals(3, records.split("Product \\[name=Tea, price=2.5\\]", -1).length - 1, records);
		// Three units at 2.5 give a paid total of 7.5.
		assertTrue(records.contains("TotalPrice: 7.5]"), records);
	}
}
