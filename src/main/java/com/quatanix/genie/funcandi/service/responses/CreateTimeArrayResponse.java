package com.quatanix.genie.funcandi.service.responses;

/**
 * A time of day. No part is read by the app yet, so none is mapped.
 */
public class CreateTimeArrayResponse {
}
