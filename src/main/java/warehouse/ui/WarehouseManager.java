/*
 * A Swing frame that lets a user add, update and remove products of an IWarehouse and shows its
 * products in a sortable table. The constructor builds three input tabs, the product table, a
 * status bar and a hidden overlay ProductUpdatePanel, then registers the frame as a warehouse
 * listener. Buttons and the table's context menu build products and call the warehouse. The
 * warehouse reports changes back through notifyChange, productAdded and productRemoved, which
 * update the table model, so the table only changes while the frame is registered. Selecting a row
 * loads that product into the update and remove tabs through currentSelectedProduct.
 */
package warehouse.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.Product;
import rbvs.product.ProductCategory;
import rbvs.product.ProductFactory;
import rbvs.product.ProductType;

import warehouse.ActionType;
import warehouse.IWarehouse;
import warehouse.IWarehouseListener;
import warehouse.IWarehouseObservable;

/**
 * Implementation of the WarehouseManager GUI.
 */
public class WarehouseManager extends JFrame implements IWarehouseListener {

	private static final long serialVersionUID = 4310820379859313176L;
	/**
	 * Target of every add, update and remove call; it must also implement IWarehouseObservable,
	 * since initializeGuiData casts it without a check.
	 */
	private IWarehouse warehouse = null;

	private JPanel contentPane;
	private JTextField newNameText;
	private JTextField newPriceText;
	private JTextField updateNameText;
	private JTextField updatePriceText;
	private JTextField removeNameText;
	private JTextField removePriceText;
	private JComboBox<ProductCategory> newCategoryComboBox = null;
	private JComboBox<ProductCategory> updateCategoryComboBox = null;
	private JComboBox<ProductCategory> removeCategoryComboBox = null;
	private JComboBox<ProductType> productTypeComboBox = null;
	/**
	 * Offers products that can be added to a selected CompositeProduct; selectProduct fills it and
	 * resetUpdateRemovePanel empties and disables it.
	 */
	private JComboBox<IProduct> productsToAdd = null;
	private JButton updateButton = null;
	private JButton removeButton = null;
	/**
	 * Backs the table and is changed only through the listener callbacks and clear(); row indices
	 * passed to it must be model indices, not sorted view indices.
	 */
	private ProductTableModel tableModel = new ProductTableModel();
	private JTable table;
	/**
	 * Product last picked in the table; update and remove act on it, and it is set back to null
	 * after either one so a stale product is not reused.
	 */
	private IProduct currentSelectedProduct = null;
	/**
	 * Tracks whether this frame is listening to the warehouse; it drives the status bar text and
	 * whether registerAtWarehouse clears the table.
	 */
	private boolean currentlyRegisterd = false;
	private JLabel statusInformationLabel;
	private JLabel lblAddProduct;
	/**
	 * Overlay form opened from the context menu; its property change events are forwarded to the
	 * warehouse in the constructor.
	 */
	private ProductUpdatePanel panelUpdate;

	/**
	 * Create the WarehouseManager
	 * 
	 * @wbp.parser.entryPoint
	 */
	public WarehouseManager(IWarehouse warehouse) {

		// Setup order matters: the panels create the table and status label, and initializeGuiData
		// uses both, so it must run after them.
		this.warehouse = warehouse;
		this.setTitle("Warehouse Manager");
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

		// set look of GUI
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			// Only the look and feel named "Windows" is applied; if it is missing or fails to
			// load, the default look and feel stays and the error is ignored.
			if ("Windows".equals(info.getName())) {
				try {
					UIManager.setLookAndFeel(info.getClassName());
				} catch (ClassNotFoundException | InstantiationException
						| IllegalAccessException
						| UnsupportedLookAndFeelException e) {
				}
				break; // no need to traverse longer
			}
		}

		// A layered pane lets the update overlay be drawn on top of the normal content instead of
		// taking part in its layout.
		JLayeredPane layeredPane = new JLayeredPane();
		layeredPane.setLayout(new BorderLayout());

		contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());

		// Created without an action or product; the context menu fills it in with
		// updateProductInformation before showing it.
		this.panelUpdate = new ProductUpdatePanel(null, null);

		panelUpdate.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				// Only Product values are forwarded, so other property changes fired by the panel
				// are ignored; the property name chooses between add and update.
				if (event.getNewValue() instanceof Product) {
					if (event.getPropertyName().equals(
							ProductUpdatePanel.PRODUCT_PROPERTY_ADD)) {
						WarehouseManager.this.warehouse
								.addProduct((IProduct) event.getNewValue());
						// The overlay hides itself only after a product was handed to the
						// warehouse, so it stays open for any other event.
						WarehouseManager.this.panelUpdate.setVisible(false);
					} else if (event.getPropertyName().equals(
							ProductUpdatePanel.PRODUCT_PROPERTY_UPDATE)) {
						WarehouseManager.this.warehouse
								.updateProduct((IProduct) event.getNewValue());
						WarehouseManager.this.panelUpdate.setVisible(false);
					}
				}
			}
		});

		JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);
		// The content panel is a single column: tabs in row 0, the product table in row 1 and the
		// status bar in row 2.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(10, 10, 10, 10);
		contentPane.add(tabbedPane, c);

		// general GUI setup
		initializeAddProductPanel(tabbedPane);
		initializeUpdateProductPanel(tabbedPane);
		initializeRemoveProductPanel(tabbedPane);
		initializeAvailableProductsPanel();
		initializeStatusBar();
		// Runs last because it registers the listener and then writes to statusInformationLabel
		// and repaints the table, which the calls above create.
		initializeGuiData();

		// calculate ui size
		this.contentPane.setSize(new Dimension(635, 510));

		// The overlay is inserted at position 0, which puts it above the content panel, at
		// position 1, within the same layer.
		layeredPane.add(contentPane, 1);
		layeredPane.add(panelUpdate, 0);

		// The overlay stays hidden until an Add or Update entry of the context menu is chosen.
		this.panelUpdate.setVisible(false);

		this.getContentPane().add(layeredPane);
		this.setMinimumSize(new Dimension(650, 550));

		this.setVisible(true);
		// pack() sizes the frame to its preferred size, bounded below by the 650 by 550 minimum
		// set above.
		pack();

		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {
				// The content panel is resized by hand to the frame size minus a fixed margin; for
				// example a 650 by 550 frame gives 635 by 510, the same size set before the first
				// layout.
				Dimension size = WarehouseManager.this.getSize();
				WarehouseManager.this.contentPane.setSize(size.width - 15,
						size.height - 40);
			}
		});
	}

	/**
	 * Builds a left-aligned, lowered status bar in row 2 of the content panel; changeInfoToolbar
	 * later replaces its placeholder text.
	 */
	private void initializeStatusBar() {
		JPanel statusBarPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		statusBarPanel
				.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null,
						null, null));
		this.statusInformationLabel = new JLabel("status information");
		statusBarPanel.add(this.statusInformationLabel);

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.PAGE_END;
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 0;
		c.gridy = 2;
		contentPane.add(statusBarPanel, c);
	}

	/**
	 * Places the product table and the register and unregister buttons in row 1 of the content
	 * panel, which takes the extra vertical space.
	 */
	private void initializeAvailableProductsPanel() {
		JPanel availableProductsPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 1;
		c.weighty = 0.3;
		c.weightx = 1;
		c.insets = new Insets(0, 0, 10, 0);
		contentPane.add(availableProductsPanel, c);

		JLabel availableProductsLabel = new JLabel("Available Products");
		availableProductsLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
		c.gridx = 0;
		c.gridy = 0;
		c.weighty = 1;
		availableProductsPanel.add(availableProductsLabel);

		// The table reads its rows straight from tableModel, so it reflects every listener
		// callback without further code here.
		this.table = new JTable(tableModel);
		JScrollPane scrollPane = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.weighty = 1;
		c.insets = new Insets(10, 10, 10, 10);
		availableProductsPanel.add(scrollPane, c);

		// With sorting enabled, view rows differ from model rows, which is why every lookup below
		// goes through convertRowIndexToModel.
		this.table.setAutoCreateRowSorter(true);

		// Any selection change, including one made by the context menu click, reloads the update
		// and remove tabs from the selected row.
		this.table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						selectProduct();
					}
				});
		this.table.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {
				// The popup trigger comes with the press on some platforms (X11) and with the release on others.
				mouseReleased(e);
			}

			// Opens the context menu only on a popup trigger over an existing row of an enabled
			// table.
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger() && table.isEnabled()) {
					int col, row;
					Point p = new Point(e.getX(), e.getY());
					// rowAtPoint returns -1 for a click below the last row, so no menu opens in
					// empty table space.
					if (table.rowAtPoint(p) < 0)
						return;
					// get position of the mouse
					col = table.convertColumnIndexToModel(table
							.columnAtPoint(p));
					// The view row is converted because createContextMenu looks the product up in
					// the model.
					row = table.convertRowIndexToModel(table.rowAtPoint(p));

					// set selection of click
					table.setRowSelectionInterval(table.rowAtPoint(p),
							table.rowAtPoint(p));

					// do not open menu if no product is selected (header
					// selected)
					if (row < 0 || row >= table.getRowCount())
						return;

					// open the context menu
					JPopupMenu contextMenu = createContextMenu(row, col);
					if ((contextMenu != null)
							&& (contextMenu.getComponentCount() > 0))
						contextMenu.show(table, p.x, p.y);
				}
			}

		});
		// The register and unregister buttons sit side by side in row 2, under the table that
		// spans both columns.
		JButton registerButton = new JButton("Register");
		registerButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				registerAtWarehouse();
			}
		});
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 0);
		availableProductsPanel.add(registerButton, c);
		JButton unregisterButton = new JButton("Unregister");
		unregisterButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				unregisterAtWarehouse();
			}
		});
		c.gridx = 1;
		c.gridy = 2;
		availableProductsPanel.add(unregisterButton, c);
	}

	/**
	 * Initializes the UI for the removal of products.
	 * 
	 * @param tabbedPane
	 *            The tabbedPane to which the remove panel will be added
	 */
	private void initializeRemoveProductPanel(JTabbedPane tabbedPane) {
		// The remove tab only displays the selected product: its fields are read-only and its
		// category box is disabled, so removal always acts on currentSelectedProduct.
		JPanel removeProductPanel = new JPanel(new GridBagLayout());
		tabbedPane.addTab("Remove product", null, removeProductPanel, null);

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.insets = new Insets(10, 10, 10, 10);

		JPanel productInfoPanel = new JPanel(new GridBagLayout());
		removeProductPanel.add(productInfoPanel, c);

		JLabel lblremoveProductName = new JLabel("Name:");
		lblremoveProductName.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.insets = new Insets(0, 0, 0, 0);
		productInfoPanel.add(lblremoveProductName, c);

		removeNameText = new JTextField();
		removeNameText.setEditable(false);
		c.gridx = 0;
		c.gridy = 1;
		productInfoPanel.add(removeNameText, c);

		JLabel lblremoveProductPrice = new JLabel("Price/Discount Percentage:");
		lblremoveProductPrice.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 2;
		productInfoPanel.add(lblremoveProductPrice, c);

		removePriceText = new JTextField();
		removePriceText.setEditable(false);
		c.gridx = 0;
		c.gridy = 3;
		productInfoPanel.add(removePriceText, c);

		JLabel lblProductCategory = new JLabel("Category:");
		lblProductCategory.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 4;
		productInfoPanel.add(lblProductCategory, c);

		this.removeCategoryComboBox = new JComboBox<ProductCategory>(
				ProductCategory.values());
		// Shows the category of the selected product without letting it be changed.
		this.removeCategoryComboBox.setEnabled(false);
		c.gridx = 0;
		c.gridy = 5;
		productInfoPanel.add(this.removeCategoryComboBox, c);

		this.removeButton = new JButton("Remove Product");

		this.removeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				removeProduct();
			}
		});
		// Stays disabled until selectProduct loads a product, and resetUpdateRemovePanel disables
		// it again.
		this.removeButton.setEnabled(false);
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 10);
		removeProductPanel.add(this.removeButton, c);

	}

	/**
	 * Initializes the UI for the modification of products.
	 * 
	 * @param tabbedPane
	 *            The tabbedPane to which the update panel will be added
	 */
	private void initializeUpdateProductPanel(JTabbedPane tabbedPane) {
		JPanel updateProductPanel = new JPanel(new GridBagLayout());
		tabbedPane.addTab("Update Product", null, updateProductPanel, null);

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.insets = new Insets(10, 10, 10, 10);

		JPanel productInfoPanel = new JPanel(new GridBagLayout());
		updateProductPanel.add(productInfoPanel, c);

		JLabel lblupdateProductName = new JLabel("Name:");
		lblupdateProductName.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.insets = new Insets(0, 0, 0, 0);
		productInfoPanel.add(lblupdateProductName, c);

		updateNameText = new JTextField();
		// The name cannot be changed through an update; only price, category and, for composites,
		// an added product can.
		updateNameText.setEditable(false);
		c.gridx = 0;
		c.gridy = 1;
		productInfoPanel.add(updateNameText, c);

		JLabel lblupdateProductPrice = new JLabel(
				"Price/Discount Percentage:");
		lblupdateProductPrice.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 2;
		productInfoPanel.add(lblupdateProductPrice, c);

		// Editable by default; selectProduct makes it read-only for a CompositeProduct and
		// editable again for other products.
		updatePriceText = new JTextField();
		c.gridx = 0;
		c.gridy = 3;
		productInfoPanel.add(updatePriceText, c);

		JLabel lblProductCategory = new JLabel("Category:");
		lblProductCategory.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 4;
		productInfoPanel.add(lblProductCategory, c);

		updateCategoryComboBox = new JComboBox<ProductCategory>(
				ProductCategory.values());
		c.gridx = 0;
		c.gridy = 5;
		productInfoPanel.add(updateCategoryComboBox, c);

		lblAddProduct = new JLabel("Add Product:");
		lblAddProduct.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 6;
		productInfoPanel.add(lblAddProduct, c);

		// Starts empty and is filled only when a CompositeProduct is selected.
		productsToAdd = new JComboBox<IProduct>();
		c.gridx = 0;
		c.gridy = 7;
		productInfoPanel.add(productsToAdd, c);

		this.updateButton = new JButton("Update Product");

		this.updateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateProduct();
			}
		});
		// Disabled until a product is selected, because updateProduct needs currentSelectedProduct
		// to be set.
		this.updateButton.setEnabled(false);
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 10);
		updateProductPanel.add(this.updateButton, c);

	}

	/**
	 * Initialize the UI for the addition of new products.
	 * 
	 * @param tabbedPane
	 *            The tabbedPane to which the add panel will be added
	 */
	private void initializeAddProductPanel(JTabbedPane tabbedPane) {
		JPanel addProductPanel = new JPanel(new GridBagLayout());
		tabbedPane.addTab("Add Product", null, addProductPanel, null);

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.insets = new Insets(10, 10, 10, 10);

		JPanel productInfoPanel = new JPanel(new GridBagLayout());
		addProductPanel.add(productInfoPanel, c);

		JLabel lbladdProductName = new JLabel("Name:");
		lbladdProductName.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.insets = new Insets(0, 0, 0, 0);
		productInfoPanel.add(lbladdProductName, c);

		newNameText = new JTextField();
		c.gridx = 0;
		c.gridy = 1;
		productInfoPanel.add(newNameText, c);

		JLabel lblnewProductPrice = new JLabel("Price/Discount Percentage:");
		lblnewProductPrice.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 2;
		productInfoPanel.add(lblnewProductPrice, c);

		newPriceText = new JTextField();
		c.gridx = 0;
		c.gridy = 3;
		productInfoPanel.add(newPriceText, c);

		JLabel lblProductCategory = new JLabel("Category:");
		lblProductCategory.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 4;
		productInfoPanel.add(lblProductCategory, c);

		newCategoryComboBox = new JComboBox<ProductCategory>(
				ProductCategory.values());
		c.gridx = 0;
		c.gridy = 5;
		productInfoPanel.add(newCategoryComboBox, c);

		JLabel lblProductType = new JLabel("Type:");
		lblProductType.setFont(new Font("Tahoma", Font.PLAIN, 13));
		c.gridx = 0;
		c.gridy = 6;
		productInfoPanel.add(lblProductType, c);

		// The selected type is passed to ProductFactory along with name, price and category to
		// choose which product class is built.
		productTypeComboBox = new JComboBox<ProductType>(ProductType.values());
		c.gridx = 0;
		c.gridy = 7;
		productInfoPanel.add(productTypeComboBox, c);

		JButton addProductButton = new JButton("Add Product");

		addProductButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addProduct();
			}
		});
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 10);
		// The button sits in column 1 of the tab, next to the input fields in column 0, and does
		// not stretch.
		addProductPanel.add(addProductButton, c);
		
	}

	/**
	 * Initializes the listener and model data of the GUI.
	 */
	private void initializeGuiData() {
		((IWarehouseObservable) warehouse).registerListener(this);
		// Set right after registration so the status bar shows the registered state from the
		// start.
		this.currentlyRegisterd = true;
		changeInfoToolbar();
		this.table.repaint();
	}

	/**
	 * Invoked when the add part of the GUI is used.
	 */
	private void addProduct() {
		// Stays null whenever input is rejected, which keeps the warehouse call below from
		// running.
		IProduct product = null;
		// try to convert the entered price into a float
		try {
			// compile product from entered data
			// Empty or non-numeric text throws NumberFormatException, which shows the conversion
			// dialog. Leading and trailing whitespace is accepted.
			Float convertedPrice = Float.parseFloat(newPriceText
					.getText());

			// Both checks must pass: name "Tea" with price "-1" shows the name dialog, "abc" as
			// price shows the conversion dialog, and "NaN" parses but fails the >= 0 test.
			if (!newNameText.getText().isEmpty() && (convertedPrice >= 0)) {
				product = ProductFactory.createProduct(newNameText.getText(),
						convertedPrice,
						(ProductCategory) newCategoryComboBox.getSelectedItem(),
						(ProductType) this.productTypeComboBox.getSelectedItem());
			} else {
				showProductNameErrorDialog();
			}
		} catch (NumberFormatException exception) {
			showConversionErrorDialog();
		}
		// inform the warehouse
		if (product != null) {
			// The table is not changed here; the row appears when the warehouse calls
			// productAdded.
			warehouse.addProduct(product);
			resetAddPanel();
		}
	}

	/**
	 * Invoked when the update part of the GUI is used.
	 */
	private void updateProduct() {

		// NumberFormatException is a subclass of IllegalArgumentException, so a bad price and any
		// IllegalArgumentException from the setters or addProduct all end in the conversion
		// dialog.
		try {
			// compile product from entered data

			IProduct product = this.currentSelectedProduct.deepCopy();
			// The edits go to the deepCopy result, not to the selected product object, and that
			// new object is what the warehouse receives.
			product.setPrice(Float.parseFloat(this.updatePriceText.getText()));
			product.setCategory((ProductCategory) this.updateCategoryComboBox
					.getSelectedItem());
			// The first combo entry is null, so a composite gets a new component only when a real
			// product was picked.
			if (product instanceof CompositeProduct
					&& this.productsToAdd.getSelectedItem() != null) {
				((CompositeProduct) product)
						.addProduct((Product) this.productsToAdd
								.getSelectedItem());
			}
			product.getPrice();
			// inform the warehouse
			if (product != null) {
				warehouse.updateProduct(product);
				resetUpdateRemovePanel();
			}
		} catch (IllegalArgumentException e) {
			// On error the form is left filled so the user can correct the price and try again.
			showConversionErrorDialog();
		}

	}

	/**
	 * Invoked when the remove part of the GUI is used.
	 */
	private void removeProduct() {
		// Works only after a row was selected; the table row goes away when the warehouse calls
		// productRemoved.
		IProduct product = currentSelectedProduct;

		// inform warehouse
		if (product != null) {
			warehouse.removeProduct(product);
			resetUpdateRemovePanel();
		}
	}

	/**
	 * Resets the entered values after a product has been updated or removed.
	 */
	private void resetUpdateRemovePanel() {
		// The table selection itself is left as it is; only the stored product, the buttons and
		// the text fields are reset.
		this.currentSelectedProduct = null;

		this.removeButton.setEnabled(false);
		this.updateButton.setEnabled(false);

		// Emptying the combo box also drops the products listed for the previous composite.
		this.productsToAdd.removeAllItems();
		this.productsToAdd.setEnabled(false);
		this.updateNameText.setText("");
		this.updatePriceText.setText("");

		this.removeNameText.setText("");
		this.removePriceText.setText("");

	}

	/**
	 * Resets the input values of the add field to their default values.
	 */
	private void resetAddPanel() {
		newPriceText.setText("");
		newNameText.setText("");
		// FOOD and SIMPLE are the defaults the add form returns to after a successful add.
		this.newCategoryComboBox.setSelectedItem(ProductCategory.FOOD);
		this.productTypeComboBox.setSelectedItem(ProductType.SIMPLE);
	}

	/**
	 * Invoked when a new product was selected in the product table.
	 */
	private void selectProduct() {
		// getSelectedRow returns -1 when nothing is selected, for example after the table is
		// cleared, and then the tabs keep their old content.
		int row = table.getSelectedRow();
		if (row >= 0) {
			// The selected row is a view index in the sorted table and must be converted before
			// the model lookup.
			currentSelectedProduct = tableModel.getProductFromRow(table
					.convertRowIndexToModel(row));
			String name = currentSelectedProduct.getName();
			Float price = currentSelectedProduct.getPrice();
			ProductCategory category = currentSelectedProduct.getCategory();
			
			// A composite's price is not typed in, so the price field becomes read-only and the
			// component combo box is enabled instead.
			if (currentSelectedProduct instanceof CompositeProduct) {
				this.productsToAdd.setEnabled(true);
				this.updatePriceText.setEditable(false);

				// add available products to combo box
				this.productsToAdd.removeAllItems();
				// A leading null entry means "add nothing", which updateProduct checks for.
				this.productsToAdd.addItem(null);
				for (IProduct product : tableModel.getProducts()) {
					// The product itself is left out so a composite is not offered as its own
					// component.
					if (!this.currentSelectedProduct.equals(product)) {
						this.productsToAdd.addItem(product);
					}
				}
			} else {
				this.productsToAdd.setEnabled(false);
				this.updatePriceText.setEditable(true);
			}
			updateNameText.setText(name);
			// Price is shown with Float.toString, for example 2.5 as "2.5", and updateProduct
			// parses it back from this field.
			updatePriceText.setText(price.toString());
			this.updateCategoryComboBox.setSelectedItem(category);

			removeNameText.setText(name);
			removePriceText.setText(price.toString());
			this.removeCategoryComboBox.setSelectedItem(category);

			// Enabling both buttons here is what makes updateProduct and removeProduct safe to
			// call, since currentSelectedProduct is now set.
			removeButton.setEnabled(true);
			this.updateButton.setEnabled(true);
		}
	}

	@Override
	public void notifyChange(IProduct product) {
		// The three callbacks below are called by the warehouse while this frame is registered and
		// only forward the change to the table model.
		tableModel.productUpdated(product);
	}

	@Override
	public void productAdded(IProduct product) {
		tableModel.productAdded(product);
	}

	@Override
	public void productRemoved(IProduct product) {
		tableModel.productRemoved(product);
	}

	/**
	 * Creates the context menu for the selected product.
	 * 
	 * @param rowIndex
	 *            The index of the row to display in the context menu
	 * @param columnIndex
	 *            The index of the column to display in the context menu
	 * @return The opened context menu
	 */
	private JPopupMenu createContextMenu(final int rowIndex,
			final int columnIndex) {
		// Builds the same three entries for every row: add through the overlay, update through the
		// overlay, and direct removal.
		JPopupMenu contextMenu = new JPopupMenu();
		// The product is looked up when the menu is built, so a later change of the table does not
		// shift the clicked row to another product.
		final IProduct rowProduct = this.tableModel.getProductFromRow(rowIndex);
		// add product
		JMenuItem addProductMenuItem = new JMenuItem();
		addProductMenuItem.setText("Add Product");
		addProductMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Adding does not depend on the clicked row, so the overlay is opened with no
				// product.
				WarehouseManager.this.panelUpdate.updateProductInformation(
						ActionType.ADD, null);
				WarehouseManager.this.panelUpdate.setVisible(true);
			}
		});
		contextMenu.add(addProductMenuItem);

		JMenuItem updateProductMenuItem = new JMenuItem();
		updateProductMenuItem.setText("Update Product");
		updateProductMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The overlay is preloaded with the clicked row's product; its update event later
				// reaches the warehouse through the listener set in the constructor.
				WarehouseManager.this.panelUpdate.updateProductInformation(
						ActionType.UPDATE, rowProduct);
				WarehouseManager.this.panelUpdate.setVisible(true);
			}
		});
		contextMenu.add(updateProductMenuItem);

		// remove
		JMenuItem removeMenuItem = new JMenuItem();
		removeMenuItem.setText("Remove Product");
		removeMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Removes directly through the warehouse without opening the overlay; the table
				// updates through productRemoved.
				if (rowProduct != null) {
					WarehouseManager.this.warehouse.removeProduct(rowProduct);
				}
			}
		});
		contextMenu.add(removeMenuItem);

		return contextMenu;
	}

	/**
	 * Invoked when the register button was clicked in the GUI.
	 */
	private void registerAtWarehouse() {
		// Clearing only when not yet registered keeps a repeated click while registered from
		// emptying the table.
		if (!currentlyRegisterd) {
			tableModel.clear();
		}
		// register
		if (this.warehouse instanceof IWarehouseObservable) {
			((IWarehouseObservable) warehouse).registerListener(this);
		}
		// Set even when the warehouse is not observable, so the status bar then shows a
		// registration that has no listener behind it.
		currentlyRegisterd = true;
		changeInfoToolbar();
	}

	/**
	 * Invoked when the unregister button was clicked in the GUI.
	 */
	private void unregisterAtWarehouse() {
		// unregister
		if (this.warehouse instanceof IWarehouseObservable) {
			((IWarehouseObservable) warehouse).unregisterListener(this);
		}
		currentlyRegisterd = false;
		changeInfoToolbar();
		// The table is emptied after unregistering so no rows remain that would no longer receive
		// updates.
		tableModel.clear();
	}

	/**
	 * Changes the status bar information depending on the current registration
	 * state in the GUI.
	 */
	private void changeInfoToolbar() {
		// The registered text includes warehouse.toString() to show which warehouse the frame
		// listens to.
		if (this.currentlyRegisterd) {
			statusInformationLabel
					.setText("Currently registered at warehouse:  "
							+ warehouse.toString());
		} else {
			statusInformationLabel.setText("Currently not registered at warehouse");
		}

	}

	/**
	 * Displays an error dialog that indicates inability to convert the number
	 * in the text field properly.
	 */
	private void showConversionErrorDialog() {
		// A null parent means the dialog is not tied to this frame's position.
		JOptionPane
				.showMessageDialog(
						null,
						"Please enter a valid number in the price field.",
						"Conversion Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Displays an error dialog that indicates that the entered name of a
	 * product is not accepted.
	 */
	private void showProductNameErrorDialog() {
		// Shown for both an empty name and a negative or NaN price, since addProduct checks both
		// in one condition.
		JOptionPane.showMessageDialog(null,
				"Please enter a valid name for the product.\n"
						+ " The name must not be empty!\n"
						+ " The price should not be negative.",
				"Conversion Error", JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public String toString() {
		// Includes the hash code so different manager windows can be told apart, for example in
		// warehouse status or log output.
		return "WarehouseManager - HashCode: " + this.hashCode();
	}
}
