package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Each image carries its own commendsImgs list, so the same CommendsImgs entry can repeat across
 * images; nothing here removes duplicates.
 */
public class GalleryDeailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<GalleryImages> images;

    public List<GalleryImages> getImages() {
        return images;
    }

    public void setImages(List<GalleryImages> images) {
        this.images = images;
    }

    /**
     * Static nested, so instances exist and serialize without a GalleryDeailEntity.
     */
    public static class CommendsImgs implements Serializable {
        private static final long serialVersionUID = 1L;
        private String contentid;
        private String thumb;
        private String title;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class GalleryImages implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null until set; the getter returns the stored list, not a copy.
         */
        private List<CommendsImgs> commendsImgs;
        private String image;

        public List<CommendsImgs> getCommendsImgs() {
            return commendsImgs;
        }

        public void setCommendsImgs(List<CommendsImgs> commendsImgs) {
            this.commendsImgs = commendsImgs;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
