package lanvizo;

import managementserver.ManagementServer;

import warehouse.IWarehouse;
import warehouse.IWarehouseObservable;
import warehouse.Warehouse;
import warehouse.ui.WarehouseManager;

/**
 * Starts the program: the warehouse, the management server listening to it, and their windows.
 */
public class Main {

	public static void main(String[] args) {
		IWarehouse warehouse = Warehouse.GET_INSTANCE();
		ManagementServer server = new ManagementServer();
		((IWarehouseObservable) warehouse).registerListener(server);
		new WarehouseManager(warehouse);
		new ManagementServerViewer(server);
	}
}
