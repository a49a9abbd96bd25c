package com.drabetro.cloud.entities;

import java.io.Serializable;

public class IntegarlSetting implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * credit is a string, not a number; any arithmetic needs parsing and handling of null or
     * non-numeric values.
     */
    private String credit;
    private String description;
    private String name;
    private String statement;

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
