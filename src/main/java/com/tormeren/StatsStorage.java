/*
 * Stores statistics events, hands them out one at a time and records each id's attempts.
 */
package com.tormeren;

public interface StatsStorage {
    StatsEvent nextEvent();

    void saveEvent(StatsEvent event);

    boolean removeEvent(int id);

    void incrementAttempts(int id);

    void markFailed(int id);
}
