/*
 * Holds the detail data of one news item as a plain bean. Fields marked @Column are mapped by the
 * cmstopcloud db library to the "collect" table, while the fields without it live only on the
 * object. Every getter and setter reads or writes its field directly, with no checks or
 * conversion, so values such as published keep the form the caller supplied. One constructor
 * leaves every field at its Java default, and the other sets only video and title.
 */
package com.drabetro.cloud.entities;

import com.cmstopcloud.librarys.db.Column;
import com.cmstopcloud.librarys.db.Id;
import com.cmstopcloud.librarys.db.Table;

import java.io.Serializable;

@Table(name = "collect")
public class NewsDetailEntity implements Serializable {
    /**
     * Fixed serialization version. Keep it unchanged across compatible field edits so that objects
     * serialized earlier still deserialize. Changing it makes those earlier streams fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This is the key of the "collect" table. As an int it tops out at 2147483647, while topicid
     * below is a long.
     */
    @Column
    @Id(autoIncrement = true)
    private int contentid;
    @Column
    private long topicid;
    @Column
    private int comments;
    @Column
    private int digg;
    /**
     * This is a stored flag. comment_on further down is a separate boolean that is not stored, and
     * nothing in this class keeps the two in step.
     */
    @Column
    private boolean allowcomment;
    @Column
    private String title;
    @Column
    private String summary;
    @Column
    private String share_url;
    @Column
    private String content;
    @Column
    private String wapurl;
    @Column
    private String share_image;
    @Column
    private String content_source;
    /**
     * Kept as text exactly as set. This class does no date parsing or format check on it.
     */
    @Column
    private String published;
    @Column
    private String version;
    @Column
    private String url;
    @Column
    private String type;
    @Column
    private String video;
    /**
     * pv is the last stored column. Note that contentid, comments, digg and pv are stored ints
     * that default to 0 when never set.
     */
    @Column
    private int pv;
    private String audio;
    private String album_thumb;
    private String thumb;
    private int share;
    private boolean finished;
    private String next;
    private String prev;
    private String itemID;
    private String resource_url;
    /**
     * Held as a raw string. Nothing in this class parses it or keeps it in step with content.
     */
    private String jsonContent;
    private String stat_url;
    /**
     * width and height are plain ints that stay 0 until set. No unit or range is enforced here.
     */
    private int width;
    private int height;
    private String videothumb;
    private String videotitle;
    private String videourl;
    private String sharesiteId;
    private int poster_id;
    private String content_url;
    /**
     * This is the only field whose type is another entity. It is neither a stored column nor part
     * of the toString output.
     */
    private VideoQualityEntity file;
    private boolean comment_on;

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public String getSharesiteId() {
        return sharesiteId;
    }

    public void setSharesiteId(String sharesiteId) {
        this.sharesiteId = sharesiteId;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    /**
     * Sets only video and title. Every other field keeps its default of 0, false or null,
     * including contentid.
     */
    public NewsDetailEntity(String video, String title) {
        super();
        this.video = video;
        this.title = title;
    }

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one. All fields start at their defaults.
     */
    public NewsDetailEntity() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public String getStat_url() {
        return stat_url;
    }

    public void setStat_url(String stat_url) {
        this.stat_url = stat_url;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public long getTopicid() {
        return topicid;
    }

    public void setTopicid(long topicid) {
        this.topicid = topicid;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public boolean isAllowcomment() {
        return allowcomment;
    }

    public void setAllowcomment(boolean allowcomment) {
        this.allowcomment = allowcomment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getContent_source() {
        return content_source;
    }

    public void setContent_source(String content_source) {
        this.content_source = content_source;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAlbum_thumb() {
        return album_thumb;
    }

    public void setAlbum_thumb(String album_thumb) {
        this.album_thumb = album_thumb;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }


    /**
     * Concatenates the fields from contentid through height, so null strings print as "null".
     * wapurl, videothumb, videotitle, videourl, sharesiteId, poster_id, content_url, file and
     * comment_on do not appear in the output, and a new field shows up only if it is appended
     * here.
     */
    @Override
    public String toString() {
        return "NewsDetailEntity [contentid=" + contentid + ", topicid=" + topicid + ", comments=" + comments + ", digg=" + digg + ", allowcomment=" + allowcomment + ", title=" + title + ", summary=" + summary + ", share_url=" + share_url + ", content=" + content + ", share_image=" + share_image
                + ", content_source=" + content_source + ", published=" + published + ", version=" + version + ", url=" + url + ", type=" + type + ", video=" + video + ", pv=" + pv + ", audio=" + audio + ", album_thumb=" + album_thumb + ", thumb=" + thumb + ", share=" + share + ", finished="
                + finished + ", next=" + next + ", prev=" + prev + ", itemID=" + itemID + ", resource_url=" + resource_url + ", jsonContent=" + jsonContent + ", stat_url=" + stat_url + ", width=" + width + ", height=" + height + "]";
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideothumb() {
        return videothumb;
    }

    public void setVideothumb(String videothumb) {
        this.videothumb = videothumb;
    }

    public VideoQualityEntity getFile() {
        return file;
    }

    public void setFile(VideoQualityEntity file) {
        this.file = file;
    }

    public boolean isComment_on() {
        return comment_on;
    }

    public void setComment_on(boolean comment_on) {
        this.comment_on = comment_on;
    }
}
