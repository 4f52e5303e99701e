/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package com.quatanix.genie.funcandi.videos;

public class VideoNavigator {
}
