package com.quatanix.genie.funcandi.Notifications;

import com.quatanix.genie.funcandi.models.Notifications;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.List;

/**
 * Contains methods which have to be implemented by Activities.
 */
public interface NotificationViewAction extends BaseViewAction {
    /**
     * Receives the list to show; each call replaces the rows shown before.
     */
    void setNotificationsRecyclerView(List<Notifications> notifications);
    void clearRecyclerView();
}
