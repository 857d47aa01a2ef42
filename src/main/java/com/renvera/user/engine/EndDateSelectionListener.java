/*
 * Callback that delivers the EndDateData the user selected.
 */
package com.renvera.user.engine;

import com.renvera.user.models.EndDateModel.EndDateData;

public interface EndDateSelectionListener {
    void getSelectedEndDate(EndDateData endDateData);
}
