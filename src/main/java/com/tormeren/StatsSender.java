/*
 * Takes any number of statistics events to send.
 */
package com.tormeren;

public interface StatsSender {
    void send(StatsEvent... events);
}
