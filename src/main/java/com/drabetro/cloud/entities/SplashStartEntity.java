package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Root of a nested settings tree. Each section below is a static nested class with its own
 * serialVersionUID, so each section's serialized form is versioned on its own.
 */
public class SplashStartEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All four sections start null. Walking into about, config, display or supersetting before it
     * is set throws NullPointerException.
     */
    private About about;
    private Config config;
    private Display display;
    private Supersetting supersetting;

    public About getAbout() {
        return about;
    }

    public void setAbout(About about) {
        this.about = about;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Replaces the whole section; nothing is merged with the previous value.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public Supersetting getSupersetting() {
        return supersetting;
    }

    public void setSupersetting(Supersetting supersetting) {
        this.supersetting = supersetting;
    }

    /**
     * Two free-text strings, both null until set.
     */
    public static class About implements Serializable {
        private static final long serialVersionUID = 1L;
        private String introduction;
        private String privacy;

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }
    }

    /**
     * Groups the appkey list and the global flags. Neither is created by default.
     */
    public static class Config implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * A list of Appkey pairs held by reference. Duplicate appid or name entries are kept
         * exactly as given.
         */
        private List<Appkey> appkey;
        private Global global;

        public List<Appkey> getAppkey() {
            return appkey;
        }

        public void setAppkey(List<Appkey> appkey) {
            this.appkey = appkey;
        }

        public Global getGlobal() {
            return global;
        }

        public void setGlobal(Global global) {
            this.global = global;
        }

        /**
         * Both fields are strings, so appid keeps any text verbatim. It is a different type from
         * the int appid in SlideNewItem and SpecialSlideEntity.
         */
        public static class Appkey implements Serializable {
            private static final long serialVersionUID = 1L;
            private String appid;
            private String name;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The three int settings read 0 when unset, so 0 cannot be told apart from a missing
         * value.
         */
        public static class Global implements Serializable {
            private static final long serialVersionUID = 1L;
            private int changyan;
            private int comment;
            /**
             * Reuses MenuEntity, the element type SplashMenuEntity holds in menu. Serializing a
             * non-null kit therefore also needs MenuEntity to be Serializable.
             */
            private List<MenuEntity> kit;
            private int membercert;

            public int getChangyan() {
                return changyan;
            }

            public void setChangyan(int changyan) {
                this.changyan = changyan;
            }

            public int getComment() {
                return comment;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public List<MenuEntity> getKit() {
                return kit;
            }

            public void setKit(List<MenuEntity> kit) {
                this.kit = kit;
            }

            public int getMembercert() {
                return membercert;
            }

            public void setMembercert(int membercert) {
                this.membercert = membercert;
            }
        }
    }

    /**
     * Visual settings made of layout, logo and style. The two nested objects default to null.
     */
    public static class Display implements Serializable {
        private static final long serialVersionUID = 1L;
        private Layout layout;
        private String logo;
        private Style style;

        public Layout getLayout() {
            return layout;
        }

        public void setLayout(Layout layout) {
            this.layout = layout;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        /**
         * Four int settings plus a Model. Each int reads 0 when unset.
         */
        public static class Layout implements Serializable {
            private static final long serialVersionUID = 1L;
            private int liststyle;
            private Model model;
            private int nav;
            private int template;
            /**
             * A plain int setting, unrelated to serialVersionUID. It reads 0 when unset.
             */
            private int version;

            public int getListstyle() {
                return liststyle;
            }

            public void setListstyle(int liststyle) {
                this.liststyle = liststyle;
            }

            public Model getModel() {
                return model;
            }

            public void setModel(Model model) {
                this.model = model;
            }

            public int getNav() {
                return nav;
            }

            public void setNav(int nav) {
                this.nav = nav;
            }

            public int getTemplate() {
                return template;
            }

            public void setTemplate(int template) {
                this.template = template;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Seven per-content-type slots, each a separate class holding one int key. An unset
             * slot is null, not a key of 0.
             */
            public static class Model implements Serializable {
                private static final long serialVersionUID = 1L;
                private Article article;
                private Audio audio;
                private Gallery gallery;
                private Link link;
                private Live live;
                private Special special;
                private Video video;

                public Article getArticle() {
                    return article;
                }

                public void setArticle(Article article) {
                    this.article = article;
                }

                public Audio getAudio() {
                    return audio;
                }

                public void setAudio(Audio audio) {
                    this.audio = audio;
                }

                public Gallery getGallery() {
                    return gallery;
                }

                public void setGallery(Gallery gallery) {
                    this.gallery = gallery;
                }

                public Link getLink() {
                    return link;
                }

                public void setLink(Link link) {
                    this.link = link;
                }

                public Live getLive() {
                    return live;
                }

                public void setLive(Live live) {
                    this.live = live;
                }

                public Special getSpecial() {
                    return special;
                }

                public void setSpecial(Special special) {
                    this.special = special;
                }

                public Video getVideo() {
                    return video;
                }

                public void setVideo(Video video) {
                    this.video = video;
                }

                /**
                 * Article, Audio, Gallery, Link, Live, Special and Video share this exact shape.
                 * They are distinct types, so one cannot be stored in another's slot.
                 */
                public static class Article implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    /**
                     * key is primitive, so a slot that exists but was never assigned reads 0.
                     */
                    public void setKey(int key) {
                        this.key = key;
                    }
                }

                public static class Audio implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }
                }

                public static class Gallery implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }
                }

                public static class Link implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }
                }

                public static class Live implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }
                }

                public static class Special implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }
                }

                public static class Video implements Serializable {
                    private static final long serialVersionUID = 1L;
                    private int key;

                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }
                }
            }
        }

        /**
         * Style carries its own bgimage plus a Weather holding a second bgimage. The two fields
         * are independent.
         */
        public static class Style implements Serializable {
            private static final long serialVersionUID = 1L;
            private String bgimage;
            private String color;
            private Weather weather;

            public String getBgimage() {
                return bgimage;
            }

            public void setBgimage(String bgimage) {
                this.bgimage = bgimage;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public Weather getWeather() {
                return weather;
            }

            public void setWeather(Weather weather) {
                this.weather = weather;
            }

            /**
             * Nested only under Style. Its bgimage does not fall back to Style's bgimage when
             * null.
             */
            public static class Weather implements Serializable {
                private static final long serialVersionUID = 1L;
                private String bgimage;

                public String getBgimage() {
                    return bgimage;
                }

                public void setBgimage(String bgimage) {
                    this.bgimage = bgimage;
                }
            }
        }
    }

    /**
     * One shortname string, null until set.
     */
    public static class Supersetting implements Serializable {
        private static final long serialVersionUID = 1L;
        private String shortname;

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }
    }
}
