/*
 * Stand-in for the Facebook SDK: the answer to a Graph request.
 */
package com.facebook;

public final class GraphResponse {

    private final String body;
    private final FacebookRequestError error;

    GraphResponse(String body, FacebookRequestError error) {
        this.body = body;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return error == null ? body : error.getErrorMessage();
    }
}
