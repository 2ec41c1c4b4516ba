/*
 * Holds one query string, final and set only by the constructor.
 */
package com.dranovio.gofindp.events;

public class QueryEvent {
    private final String query;

    public String getQuery() {
        return query;
    }

    public QueryEvent(String query) {
        this.query = query;
    }
}
