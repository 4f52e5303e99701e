/*
 * Read-only holder of a notifications reply; code and notifications have getters only, and an
 * unassigned list stays null.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.Notifications;

import java.util.List;

/**
 * {"code":200,"notifications":[...]}.
 */
public class NotificationResponse {

    int code;
    List<Notifications> notifications;

    public int getCode() {
        return code;
    }

    public List<Notifications> getNotifications() {
        return notifications;
    }
}
