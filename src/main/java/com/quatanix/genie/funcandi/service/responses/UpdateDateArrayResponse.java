package com.quatanix.genie.funcandi.service.responses;

/**
 * A date part of an update time. No part is read by the app yet.
 */
public class UpdateDateArrayResponse {
}
