/*
 * Holds a clicked link's URL together with its title.
 */
package com.tormeren;

final class ClickEvent {
    final String url;
    final String title;

    ClickEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
