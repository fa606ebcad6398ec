package cashregister;

import managementserver.ISubjectManagementServer;

/**
 * Used to decouple active control logic that fetches information about any
 * changes in monitored IObservable and passive control-logic that is notified
 * on certain subject state change.
 */
public interface IObserver {
	/**
	 * Receives the server whose state changed, so the observer can query that server directly.
	 */
	public void notifyChange(ISubjectManagementServer server);

	public void deactivateNotifications(ISubjectManagementServer server);

	public void activateNotifications(ISubjectManagementServer server);
}
