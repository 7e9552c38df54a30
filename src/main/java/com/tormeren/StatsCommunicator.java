/*
 * Sends one statistics event with a user agent and reports success as a boolean.
 */
package com.tormeren;

import java.io.IOException;

public interface StatsCommunicator {
    boolean send(StatsEvent event, String userAgent) throws IOException;
}
