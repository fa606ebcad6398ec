/*
 * Builds a tabbed Swing window over an IManagementServer: one tab lists the server's cash
 * registers with buttons to create, register, unregister and open a GUI for them, the other shows
 * the product sortiment as a tree with buttons to reload and propagate it. Button handlers call
 * the server, then reload the matching model. The list's selection is copied into
 * CashRegisterModel, and the per-register actions read it back from there. Construction builds
 * both tabs, loads data from the server, then shows the window.
 */
package lanvizo;

import cashregister.CashRegisterFactory;
import cashregister.ICashRegister;
import cashregister.IObserver;
import cashregister.ui.CashRegisterGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import managementserver.IManagementServer;
import managementserver.ISubjectManagementServer;

public class ManagementServerViewer extends JFrame {
	
	private static final long serialVersionUID = 3524206671343396680L;
	
	private IManagementServer managementServer = null;

	private JTree productSortimentTree = new JTree();
	private JList<ICashRegister> cashRegisterList = new JList<>();
	
	/**
	 * Serves both as the JList's data and as the store of the current selection read by the
	 * register actions.
	 */
	private CashRegisterModel cashRegisterModel = new CashRegisterModel();
	/**
	 * Its placeholder "Products" root stays shown until the server returns a sortiment that has a
	 * root.
	 */
	private SortimentTreeModel treeModel = new SortimentTreeModel(new DefaultMutableTreeNode("Products"));
	
	public ManagementServerViewer(IManagementServer server){
		this.managementServer = server;
		
		this.setTitle("ManagementServer Tool");
		// chooses the Windows look and feel if available
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			if ("Windows".equals(info.getName())) {
				try {
					UIManager.setLookAndFeel(info.getClassName());
				} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
					// ignore exception nothing happens
				}
				break;
			}
		}
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		// Tab order follows call order: CashRegisters first, Sortiment second.
		initializeCashRegisterPanel(tabbedPane);
		initializeProductSortimentPanel(tabbedPane);
		
		this.setMinimumSize(new Dimension(500, 500));
		
		// Data is fetched only after both models are attached to their views, so the first load
		// shows without more wiring.
		this.initialize();
		
		this.setVisible(true);
	}

	private void initializeProductSortimentPanel(JTabbedPane tabbedPane) {
		
		JPanel sortimentTab = new JPanel();
		tabbedPane.addTab("Sortiment", null, sortimentTab, null);
		// Vertical stack: the scrolling tree takes the free space, with 20-pixel struts around the
		// button row.
		sortimentTab.setLayout(new BoxLayout(sortimentTab, BoxLayout.Y_AXIS));
		
		JScrollPane scrollPane = new JScrollPane();
		sortimentTab.add(scrollPane);
		
		productSortimentTree.setModel(this.treeModel);
		
		scrollPane.setViewportView(productSortimentTree);
		
		Component strutAboveButtons = Box.createVerticalStrut(20);
		sortimentTab.add(strutAboveButtons);
		
		JPanel panel = new JPanel();
		panel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		panel.setAlignmentX(Component.RIGHT_ALIGNMENT);
		sortimentTab.add(panel);
		
		JButton updateSortimentButton = new JButton("Update Sortiment");
		updateSortimentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateSortiment();
			}
		});
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(updateSortimentButton);
		
		JButton propagateProductButton = new JButton("Propagate Products");
		propagateProductButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				propagateProducts();
			}
		});
		panel.add(propagateProductButton);

		Component strutBelowButtons = Box.createVerticalStrut(20);
		sortimentTab.add(strutBelowButtons);
		
	}

	private void initializeCashRegisterPanel(JTabbedPane tabbedPane) {
		
		JPanel cashRegisterTab = new JPanel();
		cashRegisterTab.setLayout(new BorderLayout(15, 15));
		cashRegisterTab.setBorder(BorderFactory.createEmptyBorder(15, 15, 15 , 15));
		
		
		

		JPanel cashRegisterListPanel = new JPanel(new BorderLayout(5, 5));
		JLabel cashRegisterListLabel = new JLabel("CashRegister List");
		cashRegisterListLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		cashRegisterListPanel.add(cashRegisterListLabel, BorderLayout.PAGE_START);
		cashRegisterListPanel.add(cashRegisterList, BorderLayout.CENTER);

		
		cashRegisterList.setMinimumSize(new Dimension(200, 400));
		cashRegisterList.setBorder(new LineBorder(new Color(0, 0, 0)));
		cashRegisterList.setModel(this.cashRegisterModel);
		cashRegisterList.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		// Copies each selection change into the model, since the actions read the selection from
		// CashRegisterModel and not from the JList; a cleared selection passes null and so sets
		// -1.
		cashRegisterList.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				cashRegisterModel.setSelectedItem(cashRegisterList.getSelectedValue());				
			}
		});

		cashRegisterTab.add(cashRegisterListPanel, BorderLayout.CENTER);
		
		JPanel menuActionsPanel = new JPanel();
		menuActionsPanel.setLayout(new BorderLayout(5, 5));
		// BorderLayout keeps EAST at its preferred width, so the action column stays 200 pixels
		// wide while its height fills the tab.
		menuActionsPanel.setPreferredSize(new Dimension(200, 10));
		cashRegisterTab.add(menuActionsPanel, BorderLayout.EAST);
		
		JPanel cashRegisterActionPanel = new JPanel();
		menuActionsPanel.add(cashRegisterActionPanel, BorderLayout.PAGE_START);
		cashRegisterActionPanel.setLayout(new GridBagLayout());

		
		// One column: gridx stays 0 and each addition sets the next gridy, while HORIZONTAL fill
		// with weightx 1 stretches every button to the column width.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.weighty = 0.0;
		c.gridx = 0;
		c.insets = new Insets(0,0,0,0);

		
		JLabel actionsLabel = new JLabel("Actions");
		actionsLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		cashRegisterActionPanel.add(actionsLabel, c);
		JButton updateCashRegisterListButton = new JButton("Update List");
		updateCashRegisterListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateCashRegisterList();
			}
		});
		updateCashRegisterListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateCashRegisterList();
			}
		});
		// Buttons get a 5-pixel top and left inset; the label above them has none.
		c.insets = new Insets(5,5,0,0);
		c.gridy = 1;
		cashRegisterActionPanel.add(updateCashRegisterListButton, c);
		
		JButton createCashRegisterButton = new JButton("Create CashRegister");
		createCashRegisterButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				createNewCashRegister();
			}
		});
		c.gridy = 2;
		cashRegisterActionPanel.add(createCashRegisterButton, c);
		
		JButton createGuiButton = new JButton("Create GUI");
		createGuiButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				createCashRegisterGui();
			}
		});
		c.gridy = 3;
		cashRegisterActionPanel.add(createGuiButton, c);
		
		JButton registerCashRegisterButton = new JButton("Register CashRegister");
		registerCashRegisterButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				registerCashRegister();
			}
		});
		c.gridy = 4;
		cashRegisterActionPanel.add(registerCashRegisterButton, c);
		
		JButton unregisterCashRegisterButton = new JButton("Unregister CashRegister");
		unregisterCashRegisterButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				unregisterCashRegister();
			}
		});
		c.gridy = 5;
		cashRegisterActionPanel.add(unregisterCashRegisterButton, c);
		
		tabbedPane.addTab("CashRegisters", null, cashRegisterTab, null);
	}

	private void initialize() {
		this.updateSortiment();
		this.updateCashRegisterList();
	}

	private void createNewCashRegister() {
		// The server receives a fresh register from CashRegisterFactory, then the list is reloaded
		// so the new entry appears.
		this.managementServer.addCashRegister(CashRegisterFactory.createCashRegister());
		this.updateCashRegisterList();
	}
	
	private void registerCashRegister() {
		// If the list was never clicked this is the first register; it is null when the list is
		// empty or the selection was cleared.
		ICashRegister cashRegister = (ICashRegister) this.cashRegisterModel.getSelectedItem();
		// The server must also implement ISubjectManagementServer and the register IObserver, or
		// these casts throw ClassCastException; the list is not reloaded afterwards.
		if(cashRegister!=null) {
			((ISubjectManagementServer)this.managementServer).register((IObserver)cashRegister);
		}
	}
	
	private void unregisterCashRegister() {
		ICashRegister cashRegister = (ICashRegister) this.cashRegisterModel.getSelectedItem();
		if(cashRegister!=null) {
			((ISubjectManagementServer)this.managementServer).unregister((IObserver)cashRegister);
		}
	}
	
	private void createCashRegisterGui() {
		ICashRegister cashRegister = (ICashRegister) this.cashRegisterModel.getSelectedItem();
		if(cashRegister!=null) {
			// Each click builds a new CashRegisterGUI bound to the selected register and passes it
			// to that register.
			cashRegister.registerCashRegisterUI(new CashRegisterGUI(cashRegister));
		}
	}
	
	private void updateSortiment() {
		// A null sortiment or one without a root leaves the tree unchanged, since
		// SortimentTreeModel checks both.
		this.treeModel.updateTreeFromITree(managementServer.retrieveProductSortiment());
	}
	
	private void updateCashRegisterList() {
		// Replaces the model's contents with the server's current registers; a null collection
		// empties the list.
		this.cashRegisterModel.updataData(managementServer.retrieveRegisteredCashRegisters());
	}
	
	private void propagateProducts() {
		// Goes through the server only; nothing in this window is refreshed.
		this.managementServer.propagateProducts();
	}
}
