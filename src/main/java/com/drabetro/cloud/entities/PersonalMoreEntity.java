package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class PersonalMoreEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The underscore in the field name carries into getService_type and setService_type. It is
     * also the name used in the serialized form.
     */
    private List<PersonalMoreItemEntity> service_type;

    public List<PersonalMoreItemEntity> getService_type() {
        return service_type;
    }

    public void setService_type(List<PersonalMoreItemEntity> service_type) {
        this.service_type = service_type;
    }
}
