/*
 * Swing window that shows one cash register's product tree, shopping carts and invoice records in
 * four tabs, and passes the user's actions (create a cart, add a product, pay a cart) on to the
 * ICashRegister it was built with. The cart list and both cart combo boxes share one
 * ShoppingCartsModel, so choosing a cart in any of them moves the shared selection, and
 * updateShoppingCartDisplays then redraws both cart text areas. The register sends data in through
 * the ICashRegisterUI methods, and the Refresh button asks it to display products, carts and
 * records again. Cancel and window closing both unregister this window from the register before
 * disposing it.
 */
package cashregister.ui;

import cashregister.ICashRegister;
import cashregister.IShoppingCart;
import cashregister.ShoppingCartNotFoundException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import paymentprovider.BankCardProvider;

import rbvs.product.IProduct;
import rbvs.product.IShoppingCartElement;
import rbvs.product.Product;
import rbvs.record.IInvoice;
import rbvs.record.PaymentTransaction;

import tree.ITree;
import tree.node.ITreeNode;

/**
 * This class provides a GUI to interact with a cash register instance.
 * 
 * Multiple GUIs can run on the same instance without any side-effects. The GUI
 * access the cashregister only via the interface and cannot make any changes
 * directly in any data structure, thus providing controlled access.
 * 
 * 
 */
public class CashRegisterGUI extends JFrame implements ICashRegisterUI {
	private static final long serialVersionUID = -7226625138039160706L;
	/**
	 * Every user action is forwarded to this register; it is assigned once, in the constructor.
	 */
	private ICashRegister cashRegister = null;

	private JButton cancelButton;
	private JTree productTree;
	private JButton refreshButton;
	private JTextArea shoppingCartInfoTextArea;
	private JList<IShoppingCart> shoppingCartList;
	private JSpinner addCartProductCount;
	private JTextArea payCartDisplay;
	private JComboBox<IShoppingCart> addCartSelector;
	private JComboBox<IShoppingCart> payCartSelector;
	/**
	 * This one instance backs the cart list and both combo boxes, so the selected index stored in
	 * it is the single cart selection for the whole window.
	 */
	private ShoppingCartsModel cartsModel = new ShoppingCartsModel();
	private JTextArea recordsDisplayArea;
	private JButton createShoppingCartButton;

	/**
	 * Construct an instance with the internal cash register as parent and all UI
	 * accessible components
	 * 
	 * @param cashRegister
	 *            parent
	 */
	public CashRegisterGUI(ICashRegister cashRegister) {
		this.cashRegister = cashRegister;
		setTitle(cashRegister.toString());
		// init must run first: it creates addCartSelector and payCartSelector, which
		// attachModelListeners then dereferences. Note that init already makes the window visible
		// before those listeners exist.
		init();
		attachModelListeners();
	}

	/**
	 * Initialize JFrame related components
	 */
	private void init() {
		try {
			// The Windows look and feel is used only when it is installed; otherwise the default
			// stays. A failure is logged and the window is still built.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Windows".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
			Logger.getLogger(CashRegisterGUI.class.getName()).log(Level.SEVERE, null, ex);
		}

		// Closing only disposes this frame; the window listener below also unregisters it from the
		// register first.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setLocation(new Point(300, 200));
		setMinimumSize(new Dimension(450, 500));
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		initComponents();
		// pack sizes the frame to the preferred sizes of its components before it is shown.
		pack();
		setVisible(true);
	}


	private void initComponents() {
		final JTabbedPane tabs = new JTabbedPane();
		// 0 - VIEW PRODUCTS SORTIMENT
		JPanel productSortimentTab = initializeProductSortimentTab();
		tabs.addTab("Product Sortiment", null, productSortimentTab, null);

		// 1 - SHOW SHOPPING CARTS
		JSplitPane shoppingCartsTab = initializeCartsTab();
		tabs.addTab("Shopping Carts", shoppingCartsTab);
		
		// 2 - PAY SHOPPING CART
		JPanel payShoppingCartsTab = initializePayShoppingCartTab();
		tabs.addTab("Pay Shopping Cart", null, payShoppingCartsTab, null);

		// 3 - RECORDS
		JScrollPane recordsDisplayAreaScrollPane = initializeRecordsTab();

		tabs.addTab("Records", null, recordsDisplayAreaScrollPane, null);

		// 4 - Main panel as footer
		initializeMainPanel(tabs);
		// Passing null shows the placeholder tree until the register supplies a product tree.
		displayProducts(null);
	}

	private JScrollPane initializeRecordsTab() {
		recordsDisplayArea = new JTextArea();
		recordsDisplayArea.setLineWrap(true);
		recordsDisplayArea.setWrapStyleWord(true);
		JScrollPane recordsDisplayAreaScrollPane = new JScrollPane(recordsDisplayArea);
		return recordsDisplayAreaScrollPane;
	}

	private void initializeMainPanel(final JTabbedPane tabs) {
		final JPanel mainPanel = new JPanel();
		mainPanel.setBorder(null);

		// The tabs take all free space; the button footer keeps its preferred height of 44 pixels,
		// with a 10 pixel gap above it.
		GroupLayout layout = new GroupLayout(getContentPane());
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(tabs).addComponent(mainPanel));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addComponent(tabs)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, 10)
						.addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)));

		getContentPane().setLayout(layout);

		mainPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

		// The buttons are created here and must exist before they are added to the footer.
		initializeMainPanelButtons();
		mainPanel.add(createShoppingCartButton);
		mainPanel.add(cancelButton);
		mainPanel.add(refreshButton);
	}

	private void initializeMainPanelButtons() {
		createShoppingCartButton = new JButton("Create ShoppingCart");
		createShoppingCartButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				createNewShoppingCart();
			}
		});

		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		refreshButton = new JButton("Refresh");
		refreshButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				refreshButtonActionPerformed(evt);
			}
		});
	}

	private JPanel initializePayShoppingCartTab() {
		JPanel showCartTab = new JPanel();
		showCartTab.setLayout(new BorderLayout(10, 10));
		showCartTab.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

		// Displays the Combo Model and ComboBox with shopping carts
		JPanel payCartSelectorPanel = new JPanel();
		payCartSelectorPanel.setLayout(new BorderLayout(3, 3));

		JLabel lblSelectShoppingCart = new JLabel("Select Shopping Cart");
		payCartSelectorPanel.add(lblSelectShoppingCart, BorderLayout.PAGE_START);

		payCartSelector = new JComboBox<IShoppingCart>();

		payCartSelector.setModel(cartsModel);
		payCartSelectorPanel.add(payCartSelector, BorderLayout.PAGE_END);
		showCartTab.add(payCartSelectorPanel, BorderLayout.PAGE_START);

		// Label and text area for display of selected shopping-cart
		JPanel shoppingCartInfoPanel = new JPanel();
		shoppingCartInfoPanel.setLayout(new BorderLayout(3, 3));
		JLabel lblShoppingcartInformation = new JLabel("ShoppingCart Information");
		shoppingCartInfoPanel.add(lblShoppingcartInformation, BorderLayout.PAGE_START);

		JScrollPane scrollPane = new JScrollPane();
		shoppingCartInfoPanel.add(scrollPane, BorderLayout.CENTER);

		payCartDisplay = new JTextArea();
		scrollPane.setViewportView(payCartDisplay);
		payCartDisplay.setLineWrap(true);
		payCartDisplay.setEditable(false);

		// The button for paying the shopping cart
		JButton payCartButton = new JButton("Pay ShoppingCart");
		payCartButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				paySelectedShoppingCart();
			}
		});

		showCartTab.add(shoppingCartInfoPanel, BorderLayout.CENTER);
		final JPanel payCartButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		payCartButtonPanel.add(payCartButton);
		showCartTab.add(payCartButtonPanel, BorderLayout.PAGE_END);
		
		return showCartTab;
	}

	private JSplitPane initializeCartsTab() {
		final JSplitPane showCartsTab = new JSplitPane();
		JScrollPane listPane = new JScrollPane();
		final JScrollPane infoPane = new JScrollPane();
		shoppingCartInfoTextArea = new JTextArea();

		shoppingCartList = new JList<IShoppingCart>();
		shoppingCartList.setModel(cartsModel);
		shoppingCartList.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent evt) {
				// A list selection is written into the shared model first, so the combo boxes and
				// the text areas follow it. A cleared selection passes null, which sets the model
				// index to -1.
				cartsModel.setSelectedItem(shoppingCartList.getSelectedValue());
				updateShoppingCartDisplays();
			}
		});

		listPane.setViewportView(shoppingCartList);
		
		showCartsTab.setLeftComponent(listPane);

		shoppingCartInfoTextArea.setEditable(false);
		shoppingCartInfoTextArea.setColumns(20);
		shoppingCartInfoTextArea.setRows(5);

		infoPane.setViewportView(shoppingCartInfoTextArea);

		showCartsTab.setRightComponent(infoPane);
		return showCartsTab;
	}

	private JPanel initializeProductSortimentTab() {
		JPanel showProductSortimentTab = new JPanel();
		showProductSortimentTab.setLayout(new BorderLayout());
		JScrollPane productTreeTab = new JScrollPane();
		showProductSortimentTab.add(productTreeTab, BorderLayout.CENTER);

		productTree = new JTree();
		productTreeTab.setViewportView(productTree);

		final JPanel addToCartPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		showProductSortimentTab.add(addToCartPanel, BorderLayout.PAGE_END);
		addCartSelector = new JComboBox<IShoppingCart>();
		addCartSelector.setModel(cartsModel);
		addToCartPanel.add(addCartSelector);
		addCartProductCount = new JSpinner();
		// The count starts at 1 and ranges from 1 to 1000 in steps of 1; its value is read back as
		// an Integer.
		addCartProductCount.setModel(new SpinnerNumberModel(1, 1, 1000, 1));
		addToCartPanel.add(addCartProductCount);
		JButton addCartButton = new JButton("Add to Cart");
		addCartButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addProductToShoppingCart();
			}
		});
		addToCartPanel.add(addCartButton);

		return showProductSortimentTab;
	}

	private void attachModelListeners() {
		final ActionListener selectListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				updateShoppingCartDisplays();
				// getSelectedIndex returns 0 when the model index is -1, so with no selection the
				// list is moved to its first row, and the list listener then makes that cart the
				// model selection.
				shoppingCartList.setSelectedIndex(cartsModel.getSelectedIndex());
			}
		};
		addCartSelector.addActionListener(selectListener);
		payCartSelector.addActionListener(selectListener);
	}

	private void cancelButtonActionPerformed(ActionEvent evt) {
		// Unregistering before dispose keeps the register from pushing updates to a closed window.
		cashRegister.unregisterCashRegisterUI(this);
		dispose();
	}

	private void refreshButtonActionPerformed(ActionEvent evt) {
		cashRegister.displayProducts();
		cashRegister.displayShoppingCarts();
		cashRegister.displayRecords();
	}

	private void formWindowClosing(WindowEvent evt) {
		cashRegister.unregisterCashRegisterUI(this);
		dispose();
	}

	@Override
	public void displayProducts(ITree<IProduct> products) {
		DefaultMutableTreeNode root;

		// A null tree or a tree without a root both show the single placeholder node.
		if (products != null && products.getRoot() != null) {
			root = transformITreeNodeToJTreeNode(products.getRoot());
			// Only the model of this temporary JTree is kept; productTree itself is reused.
			productTree.setModel(new JTree(root).getModel());
		} else {
			root = new DefaultMutableTreeNode("No Product Assortment Available");
			productTree.setModel(new JTree(root).getModel());
		}
	}

	private DefaultMutableTreeNode transformITreeNodeToJTreeNode(ITreeNode<IProduct> treeNode) {
		// The ITreeNode itself, not its product, becomes the user object; addProductToShoppingCart
		// relies on this to unwrap nodeValue, and the label comes from the node's toString.
		DefaultMutableTreeNode guiNode = new DefaultMutableTreeNode(treeNode);
		Collection<ITreeNode<IProduct>> list = treeNode.getChildren();

		// A null child collection makes the node a leaf; the recursion goes as deep as the product
		// tree.
		if (list != null) {
			list.forEach((child) -> {
				guiNode.add(transformITreeNodeToJTreeNode(child));
			});
		}

		return guiNode;
	}

	@Override
	public void displayShoppingCarts(Collection<IShoppingCart> shoppingCarts) {
		// The cart list is replaced, but the selection is kept as a number, so after an update it
		// can point to a different cart at the same position.
		cartsModel.updataData(shoppingCarts);
	}

	@Override
	public void displayShoppingCart(IShoppingCart shoppingCart) {
		// this is in updateShoppingCartDisplays() partially implemented
	}

	@Override
	public void displayRecords(Collection<IInvoice> records) {
		String output = "";

		// records must not be null. Each invoice is followed by a blank line and trim removes the
		// trailing one, so invoices A and B give "A\n\nB".
		for (IInvoice record : records) {
			output = output + record.toString() + "\n\n";
		}

		output = output.trim();

		recordsDisplayArea.setText(output);
	}

	@Override
	public void pushUpdateInformation(ITree<IProduct> products, Collection<IShoppingCart> carts, Collection<IInvoice> records) {
		// Products, then records, then carts; only the cart step changes the shared model.
		displayProducts(products);
		displayRecords(records);
		displayShoppingCarts(carts);
	}

	@Override
	public void displayTransaction(PaymentTransaction transaction) {
	}

	private void createNewShoppingCart() {
		this.cashRegister.addShoppingCart();
	}

	private void paySelectedShoppingCart() {
		// The cast is needed because the combo box model returns Object.
		IShoppingCart cart = (IShoppingCart) cartsModel.getSelectedItem();

		if (cart != null) {
			try {
				// Each click pays with a new BankCardProvider; a ShoppingCartNotFoundException is
				// only printed, and the display refresh below still runs.
				cashRegister.payShoppingCart(cart.getShoppingCartID(), new BankCardProvider("Gui Pay Provider"));
			} catch (ShoppingCartNotFoundException e) {
				e.printStackTrace();
			}
		}

		updateShoppingCartDisplays();
	}

	private void addProductToShoppingCart() {
		// The selected tree node, the selected cart and the spinner count are all read before any
		// check.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) productTree.getLastSelectedPathComponent();
		IShoppingCart cart = (IShoppingCart) cartsModel.getSelectedItem();
		Integer productCound = (Integer) addCartProductCount.getValue();

		if (node != null && cart != null) {
			Object object = node.getUserObject();

			// Only nodes whose value is a Product are added; the placeholder node holds a String
			// and nodes with other values are skipped.
			if (object instanceof tree.node.ITreeNode<?>) {
				if (((tree.node.ITreeNode<?>) object).nodeValue() instanceof Product) {
					// The register is called once per unit, so a count of 3 adds the same product
					// three times with three separate calls.
					for (int i = 0; i < productCound; i++) {
						this.cashRegister.addProductToShoppingCart(cart.getShoppingCartID(), (Product) ((tree.node.ITreeNode<?>) object).nodeValue());
					}
				}
			}

			// This refresh runs only when both a tree node and a cart were selected, even if
			// nothing was added.
			updateShoppingCartDisplays();
		}
	}

	private void updateShoppingCartDisplays() {
		IShoppingCart shoppingCart = (IShoppingCart) cartsModel.getSelectedItem();
		// With no cart selected, both text areas keep their previous text.
		if (shoppingCart != null) {
			String output = "";
			int count = shoppingCart.getNumberOfElements();
			float price = shoppingCart.getTotalPriceOfElements();
			// The text has the cart's toString, the element count, the total price and then one
			// line per element, set between dashed rules.
			output += " " + shoppingCart.toString();
			output += "\n Products: " + count;
			output += "\n Price:    " + price;
			output += "\n ---------------------------";

			for (IShoppingCartElement element : shoppingCart.currentElements()) {
				output += "\n " + element.toString();
			}

			output += "\n ---------------------------\n";

			// The same text goes to the Shopping Carts tab and the Pay Shopping Cart tab, so the
			// two stay the same.
			shoppingCartInfoTextArea.setText(output);
			payCartDisplay.setText(output);
		}
	}
}
