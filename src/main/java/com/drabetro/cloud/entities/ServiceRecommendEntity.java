/*
 * Pairs two independently set lists: recommends, holding ServiceTjEntity items, and service_type,
 * holding ServiceNameEntity items. Nothing here links an entry in one list to an entry in the
 * other, and neither list is created by default.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class ServiceRecommendEntity {
    private List<ServiceTjEntity> recommends;
    private List<ServiceNameEntity> service_type;

    public List<ServiceTjEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<ServiceTjEntity> recommends) {
        this.recommends = recommends;
    }

    public List<ServiceNameEntity> getService_type() {
        return service_type;
    }

    public void setService_type(List<ServiceNameEntity> service_type) {
        this.service_type = service_type;
    }

}
