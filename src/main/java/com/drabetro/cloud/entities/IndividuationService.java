package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Four plain strings, none checked; from, ico, local and name are kept exactly as set and may be
 * null.
 */
public class IndividuationService implements Serializable {
    private static final long serialVersionUID = 1L;
    private String from;
    private String ico;
    private String local;
    private String name;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
