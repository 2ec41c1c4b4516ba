/*
 * Carries one title string, fixed when constructed.
 */
package com.dranovio.gofindp.events;

public class TitleEvent {
    private final String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
