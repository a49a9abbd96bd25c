package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Cities grouped under a name; list is null until set.
 */
public class CityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CityGroup> list;

    public List<CityGroup> getList() {
        return list;
    }

    public void setList(List<CityGroup> list) {
        this.list = list;
    }

    /**
     * Static, like City, so both can be made without an enclosing instance.
     */
    public static class CityGroup implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<City> citys;
        private String name;

        public List<City> getCitys() {
            return citys;
        }

        public void setCitys(List<City> citys) {
            this.citys = citys;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class City implements Serializable {
            private static final long serialVersionUID = 1L;
            private String name;
            /**
             * A text id kept beside the name; nothing here checks it.
             */
            private String weatherid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWeatherid() {
                return weatherid;
            }

            public void setWeatherid(String weatherid) {
                this.weatherid = weatherid;
            }
        }
    }
}
