package com.lornerex.autocallrecorder.calls;

import android.app.role.RoleManager;
import android.content.Intent;

/**
 * The role a call recorder asks for from Q on: call screening, which lets the app see incoming
 * and outgoing calls without becoming the phone app.
 */
public final class RoleIntentHelper {

    public static Intent createRoleRequest(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }
}
