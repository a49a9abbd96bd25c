/*
 * Carries two PersonalServiceItemEntity lists, service and recommends, which share an element type
 * but are set independently. The getters return the stored list references themselves, or null if
 * a list was never set.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class PersonalServiceListEntity {

    private List<PersonalServiceItemEntity> service;
    private List<PersonalServiceItemEntity> recommends;

    public List<PersonalServiceItemEntity> getService() {
        return service;
    }

    public void setService(List<PersonalServiceItemEntity> service) {
        this.service = service;
    }

    public List<PersonalServiceItemEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<PersonalServiceItemEntity> recommends) {
        this.recommends = recommends;
    }
}
