/*
 * Declares a search that returns the elements a filter accepts against a comparison value.
 */
package util.searchable;

import java.util.Collection;

public interface ISearchableByFilter<T>{
	Collection<T> searchByFilter(ISearchFilter filter, Object compareObject);
}
