/*
 * Callback that passes a result Intent so profile data can be updated.
 */
package com.renvera.user.engine;

import android.content.Intent;

public interface UpdateEditProfileListener {
    void updateData(Intent data);
}
