/*
 * Represents one news list entry that is also mapped to the "news" table through the library's
 * @Table, @Column and @Id annotations. Most fields carry @Column, but timepoint, thumbs, isReaded
 * and rootMenuId do not. Instances are built either through one of several constructors of growing
 * width or through the no-argument one plus setters. equals(NewItem) compares entries by content
 * id, url, title, app id, poster id and site id.
 */
package com.drabetro.cloud.entities;

import com.cmstopcloud.librarys.db.Column;
import com.cmstopcloud.librarys.db.Transient;
import com.cmstopcloud.librarys.db.Id;
import com.cmstopcloud.librarys.db.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 稿件列表
 */
@Table(name = "news")
public class NewItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public NewItem() {
        super();
    }


    @Column
    private String commonid;

    @Column
    private String video;
    @Column
    private String created;
    @Column
	@Id(autoIncrement = false)
	private int newsid;
    @Column
	private String personalid;

    @Column
    private String audio_url;
    
    @Column
    @Transient
	private int menuid;
    
    @Column
	private String wapurl;
    
    
    @Column
    private String contentid;
    
    @Column
    private String title;
    
    @Column
	private String summary;

    @Column
    private String thumb;

    @Column
	private int ontop;
    
    @Column
	private int appid;
    
    @Column
	private int comments;
    
    @Column
	private int pv;
    
    
    @Column
    private int poster_id;

    @Column
	private int type;
	private String timepoint;

    @Column
    private String images;
    
    @Column
	private int live_stat;
	
	@Column
	private String live_starttime;
	
	/**
	 * Starts at -1 rather than 0 in every constructor, because field initializers run before each
	 * constructor body and no constructor overwrites this field.
	 */
	@Column
	private int live_is_start = -1;
	
    @Column
    private String url;
    @Column
    private String source;
    
    @Column
	private String palytime;
	
    /**
     * thumbs is a list held apart from the single thumb and the images string. Setters store each
     * one as given, and none is derived from another.
     */
    private List<String> thumbs;
    
    private int isReaded;//是否已读
    
    /**
     * Starts at 1 in every construction path, for the same reason live_is_start starts at -1.
     */
    @Column
    private int thumb_ratio = 1;
    @Column
	private String siteid;
    private int rootMenuId;

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getLive_stat() {
        return live_stat;
    }

    public void setLive_stat(int live_stat) {
        this.live_stat = live_stat;
    }

    public String getLive_starttime() {
        return live_starttime;
    }

    public void setLive_starttime(String live_starttime) {
        this.live_starttime = live_starttime;
    }

    public int getLive_is_start() {
        return live_is_start;
    }

    public void setLive_is_start(int live_is_start) {
        this.live_is_start = live_is_start;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getOntop() {
		return ontop;
	}

	public void setOntop(int ontop) {
		this.ontop = ontop;
	}

	public String getPersonalid() {
		return personalid;
	}

	public void setPersonalid(String personalid) {
		this.personalid = personalid;
	}

	public String getTimepoint() {
		return timepoint;
	}

	public void setTimepoint(String timepoint) {
		this.timepoint = timepoint;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

	public String getCommonid() {
		return commonid;
	}

	public void setCommonid(String commonid) {
		this.commonid = commonid;
	}
	
	public int getPv() {
		return pv;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }
    
    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * A second accessor pair over menuid, so a value set through getMenuid/setMenuid or through
     * this pair is seen by both.
     */
    public int getMenuID() {
        return menuid;
    }

    public void setMenuID(int menuID) {
        this.menuid = menuID;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPalytime() {
        return palytime;
    }

    public void setPalytime(String palytime) {
        this.palytime = palytime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public int getThumb_ratio() {
        return thumb_ratio;
    }

    public void setThumb_ratio(int thumb_ratio) {
        this.thumb_ratio = thumb_ratio;
    }

    /**
     * Returns true only when every check passes, in this order: item is non-null; its contentid is
     * non-null and equals this one; both urls are null or they are equal; its title is non-null
     * and equals this one; appid and poster_id match; both siteids are null or equal. Example: two
     * items with contentid "7", null url, title "A", appid 3, poster_id 0 and null siteid are
     * equal, but giving one of them url "u" makes the result false. The NewItem parameter makes
     * this an overload of Object.equals, so it is chosen only when the argument's static type is
     * NewItem.
     */
    public boolean equals(NewItem item) {
    	// result stays false unless the innermost branch is reached, so two null titles or two
    	// null contentids still give false.
    	boolean result = false;
    	if(item!=null){
    		if(item.getContentid() != null && item.getContentid().equals(contentid)) {
    			// && binds tighter than ||, so this reads as (both urls null) or (item url
    			// non-null and equal), and two null urls pass this check.
    			if(item.getUrl() == null && url==null || item.getUrl() != null && item.getUrl().equals(url)) {
    				if(item.getTitle() != null && item.getTitle().equals(title)) {
    					// The conditional lets a null siteid on item match only a null siteid
    					// here, instead of throwing.
    					if(item.getAppid() == appid && item.getPoster_id() == poster_id
    							&& (item.getSiteid() == null ? siteid == null : item.getSiteid().equals(siteid))) {
    						result = true;
    					}
    				}
    			}
    		}
    	}
        return result;
    }

    /**
     * Sets only contentid and appid. Every other field keeps its default, including newsid 0,
     * live_is_start -1 and thumb_ratio 1.
     */
    public NewItem(String contentid, int appid) {
        this.contentid = contentid;
        this.appid = appid;
    }

    /**
     * Same as the two-argument form, plus siteid.
     */
    public NewItem(String contentid, int appid, String siteid) {
        this.contentid = contentid;
        this.appid = appid;
        this.siteid = siteid;
    }

    /**
     * Fills the text and count fields of a list row. menuid, url, siteid and the other fields stay
     * at their defaults.
     */
    public NewItem(String contentid, String title, String summary, String thumb,
                   int appid, int comments) {
        this.contentid = contentid;
        this.title = title;
        this.summary = summary;
        this.thumb = thumb;
        this.appid = appid;
        this.comments = comments;
    }

    /**
     * Stores thumbs as the given list reference rather than a copy, so later changes to that list
     * show through getThumbs.
     */
    public NewItem(String contentid, String title, String summary, String thumb, int appid, int comments, int menuID,
                   String images, String url, String palytime, List<String> thumbs) {
        this.contentid = contentid;
        this.title = title;
        this.summary = summary;
        this.thumb = thumb;
        this.appid = appid;
        this.comments = comments;
        this.menuid = menuID;
        this.images = images;
        this.url = url;
        this.palytime = palytime;
        this.thumbs = thumbs;
    }

    /**
     * Matches the eleven-argument constructor field for field and also sets siteid, which
     * equals(NewItem) compares.
     */
    public NewItem(String contentid, String title, String summary, String thumb, int appid, int comments, int menuID,
                   String images, String url, String palytime, List<String> thumbs, String siteid) {
        this.contentid = contentid;
        this.title = title;
        this.summary = summary;
        this.thumb = thumb;
        this.appid = appid;
        this.comments = comments;
        this.menuid = menuID;
        this.images = images;
        this.url = url;
        this.palytime = palytime;
        this.thumbs = thumbs;
        this.siteid = siteid;
    }


	public int getRootMenuId() {
		return rootMenuId;
	}

	public void setRootMenuId(int rootMenuId) {
		this.rootMenuId = rootMenuId;
	}
}
