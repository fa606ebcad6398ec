/*
 * Kinds of change the warehouse reports to its listeners: add, delete and update.
 */
package warehouse;

public enum ActionType {
	ADD,
	DELETE,
	UPDATE;
}
