/*
 * Declares a predicate that tests one object against a comparison object.
 */
package util.searchable;

public interface ISearchFilter {
	boolean searchFilterFunction(Object originalObject, Object compareObject);
}
