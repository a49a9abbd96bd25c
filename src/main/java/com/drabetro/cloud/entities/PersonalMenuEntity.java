/*
 * Groups the data for a personal-centre menu: a list of PersonalNewsList, one slide block and one
 * service block. Each is stored and returned by reference through plain accessors, with no copying
 * or null checks.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * 个人中心菜单的实体
 *
 */
public class PersonalMenuEntity {

    private List<PersonalNewsList> lists;
    private PersonalSlideEntity slides;
    private PersonalServiceEntity service;


    public List<PersonalNewsList> getLists() {
        return lists;
    }

    public void setLists(List<PersonalNewsList> lists) {
        this.lists = lists;
    }

    public PersonalSlideEntity getSlides() {
        return slides;
    }

    public void setSlides(PersonalSlideEntity slides) {
        this.slides = slides;
    }

    public PersonalServiceEntity getService() {
        return service;
    }

    public void setService(PersonalServiceEntity service) {
        this.service = service;
    }
}
