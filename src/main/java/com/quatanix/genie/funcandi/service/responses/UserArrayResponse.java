package com.quatanix.genie.funcandi.service.responses;

/**
 * The user of a MomentsResponse. No part is read by the app yet.
 */
public class UserArrayResponse {
}
