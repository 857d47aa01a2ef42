/*
 * Callback that passes a filter name and value to apply to data.
 */
package com.renvera.user.engine;

public interface FilterListener {
    void filterData(String filterName, String filterValue);
}
