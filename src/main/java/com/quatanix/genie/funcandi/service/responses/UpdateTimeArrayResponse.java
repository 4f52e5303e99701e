package com.quatanix.genie.funcandi.service.responses;

/**
 * A time part of an update time. No part is read by the app yet.
 */
public class UpdateTimeArrayResponse {
}
