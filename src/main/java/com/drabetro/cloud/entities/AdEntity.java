/*
 * Serializable holder for an ad setting: a Banner with three AdContent slots, begin, pause and
 * end, each carrying an enable value, a display length held as a string, a resource, a link and a
 * type code. Banner and AdContent are inner, not static, classes, so each instance is bound to an
 * enclosing instance, and Java serialization writes that enclosing object along with it.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * 广告对象
 *
 */
public class AdEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private Banner banner;

	/**
	 * Groups the three ad slots; any slot may be null if it was never set.
	 */
	public class Banner implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * One ad slot's settings; enable and restype are plain ints with no checks on their range.
		 */
		public class AdContent implements Serializable {

			private static final long serialVersionUID = 1L;
			/**
			 * 是否有效
			 */
			private int enable;
			/**
			 * 显示时长
			 */
			private String len;
			/**
			 * 广告内容
			 */
			private String ressource;
			/**
			 * 广告link
			 */
			private String url;
			/**
			 * 广告类型
			 */
			private int restype;

			public int getEnable() {
				return enable;
			}

			public void setEnable(int enable) {
				this.enable = enable;
			}

			public String getLen() {
				return len;
			}

			public void setLen(String len) {
				this.len = len;
			}

			public String getRessource() {
				return ressource;
			}

			public void setRessource(String ressource) {
				this.ressource = ressource;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public int getRestype() {
				return restype;
			}

			public void setRestype(int restype) {
				this.restype = restype;
			}

			@Override
			public String toString() {
				return "AdContent [enable=" + enable + ", len=" + len
						+ ", ressource=" + ressource + ", url=" + url
						+ ", restype=" + restype + "]";
			}

		}

		/**
		 * Slots for the begin, pause and end positions, each independent of the others.
		 */
		private AdContent begin;
		private AdContent pause;
		private AdContent end;

		public AdContent getBegin() {
			return begin;
		}

		public void setBegin(AdContent begin) {
			this.begin = begin;
		}

		public AdContent getPause() {
			return pause;
		}

		public void setPause(AdContent pause) {
			this.pause = pause;
		}

		public AdContent getEnd() {
			return end;
		}

		public void setEnd(AdContent end) {
			this.end = end;
		}

	}

	public Banner getBanner() {
		return banner;
	}

	public void setBanner(Banner banner) {
		this.banner = banner;
	}
}
