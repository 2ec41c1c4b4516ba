/*
 * Carries one name string, stored unchecked and fixed at construction.
 */
package com.dranovio.gofindp.events;

public class NameEvent {
    private final String name;

    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
