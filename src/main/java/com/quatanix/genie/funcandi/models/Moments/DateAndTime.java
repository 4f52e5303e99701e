package com.quatanix.genie.funcandi.models.Moments;

import java.io.Serializable;

/**
 * A moment's creation time. No part is read by the app yet. Serializable because Moment, which
 * holds it, travels in an Intent.
 */
public class DateAndTime implements Serializable {
}
