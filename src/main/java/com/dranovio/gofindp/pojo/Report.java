/*
 * Builds one report for the server: which object, by id and type string, the kind of problem and a
 * free comment. Only markeable_type can be read back.
 */
package com.dranovio.gofindp.pojo;

/**
 * A player's report on a map object. type: 0 it does not exist, 1 bad picture, 2 anything else.
 */
public class Report {

    private int markeable_id;
    private String markeable_type;
    /**
     * A type that is never set stays 0, the same code as "it does not exist".
     */
    private int type;
    private String comment;

    public void setMarkeable_id(int markeable_id) {
        this.markeable_id = markeable_id;
    }

    public String getMarkeable_type() {
        return markeable_type;
    }

    public void setMarkeable_type(String markeable_type) {
        this.markeable_type = markeable_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
